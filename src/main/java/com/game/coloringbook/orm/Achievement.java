/*
 * Holds one achievement row in the ObjectBox store: an achievement id, a type, a title and message
 * to display, a target count, a reward type and quantity, and two int flags for whether the target
 * was reached and whether the reward was received. The constant groups name the values these int
 * fields are compared against. AchievementCursor.put reads each getter when it writes a row.
 */
package com.game.coloringbook.orm;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Achievement {
    public static final int TYPE_COLORING = 0, TYPE_RETURN = 1;
    public static final int NO_REACH = 0, REACH = 1;
    public static final int NO_RECEIVED = 0, RECEIVED = 1;
    public static final int MODEL_LOOP = 1, MODEL_INCREASE = 2;
    /**
     * An id of 0 means the row is not stored yet. put replaces it with the id the store assigns.
     */
    @Id
    private long id;
    private int aid;
    private int type;
    private String title;
    private String message;
    private int target;
    private int rewardType;
    private int rewardQuantity;
    /**
     * Holds NO_REACH or REACH, but nothing in this class limits it to those two values.
     */
    private int reach;
    private int receive;
    /**
     * The store needs this no-argument constructor to create instances when it reads rows.
     */
    public Achievement() {
    }

    public int getAid() {
        return aid;
    }

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getReach() {
        return reach;
    }

    public int getReceive() {
        return receive;
    }

    public int getRewardQuantity() {
        return rewardQuantity;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReach(int reach) {
        this.reach = reach;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public void setRewardQuantity(int rewardQuantity) {
        this.rewardQuantity = rewardQuantity;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
