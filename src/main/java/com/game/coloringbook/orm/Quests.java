/*
 * Holds one quest row in the ObjectBox store: a quest type, a completion state, a received flag, a
 * target, a reward type and quantity, a dot flag, a text content and a long date. The constant
 * groups name the values for the int fields. state, receive and dot start at their first constant,
 * and rewardType starts at 2. QuestsCursor.put reads the getters when writing, and toString prints
 * most fields for logging.
 */
package com.game.coloringbook.orm;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Quests {
    public static final int STATE_NORMAL = 0, STATE_COMPLETED = 1;
    public static final int QUESTS_TYPE_PAINT = 0, QUESTS_TYPE_SHARE = 1, QUESTS_TYPE_USE = 2;
    public static final int NO_RECEIVED = 0, RECEIVED = 1;
    public static final int NO_DOT = 0, DOT = 1;
    /**
     * An id of 0 means the quest is not stored yet. QuestsCursor.put replaces it with the assigned
     * id.
     */
    @Id
    private long id;
    private int type;
    private int state = STATE_NORMAL;
    private int receive = NO_RECEIVED;
    private int target;
    /**
     * Starts at 2 unless setRewardType changes it, and that value is stored when put runs.
     */
    private int rewardType = 2;
    private int quantity;
    private int dot = NO_DOT;
    private String content;
    /**
     * Has no default, so it stays 0 until setDate is called.
     */
    private long date;

    public Quests() {
    }

    public String getContent() {
        return content;
    }

    public long getDate() {
        return date;
    }

    public int getDot() {
        return dot;
    }

    public long getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getReceive() {
        return receive;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getState() {
        return state;
    }

    public int getTarget() {
        return target;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDot(int dot) {
        this.dot = dot;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints id, type, state, target, rewardType, quantity, content and date. The receive and dot
     * flags are left out, so they do not appear in log output.
     */
    @Override
    public final String toString() {
        return "Quests{" +
                "id=" + id +
                ", type=" + type +
                ", state=" + state +
                ", target=" + target +
                ", rewardType=" + rewardType +
                ", quantity=" + quantity +
                ", content='" + content + '\'' +
                ", date=" + date +
                '}';
    }
}
