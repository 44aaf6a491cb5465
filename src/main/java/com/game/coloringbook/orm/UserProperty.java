/*
 * Holds the user's balances in the ObjectBox store: hints, buckets, diamonds, gold and a vip flag,
 * all as ints. A new object starts from the DEFAULT_ constants, so one hint, one bucket, no
 * diamonds or gold, and vip 0. UserPropertyCursor writes these five fields.
 */
package com.game.coloringbook.orm;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 用户资产
 */
@Entity
public class UserProperty {
    public static final int VIP = 1;
    /**
     * The vip field holds this value or VIP.
     */
    public static final int DEFAULT_NOT_VIP = 0; //表示不是VIP
    public static final int DEFAULT_HINT = 1, VIP_DAILY_HINT = 6, FINISH_PIC_REWARD_HINT = 4;
    public static final int DEFAULT_BUCKET = 1, VIP_DAILY_BUCKET = 1, GAME_PROGRESS_REWARD = 3;
    public static final int DEFAULT_DIAMOND = 0, SHARE_APP_DIAMOND = 50, VIP_DAILY_DIAMOND = 50, SHARE_PIC_DIAMOND = 5;
    public static final int DEFAULT_GOLD = 0;
    /**
     * An id of 0 means the record is not stored yet. UserPropertyCursor.put replaces it with the
     * assigned id.
     */
    @Id
    private long id;
    /**
     * These defaults are what gets saved if a new object is stored before any setter runs.
     */
    private int hint = DEFAULT_HINT;
    private int bucket = DEFAULT_BUCKET;
    private int diamond = DEFAULT_DIAMOND;
    private int gold = DEFAULT_GOLD;
    private int vip = DEFAULT_NOT_VIP;

    public UserProperty() {
    }

    public int getBucket() {
        return bucket;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getGold() {
        return gold;
    }

    public int getHint() {
        return hint;
    }

    public long getId() {
        return id;
    }

    public int getVip() {
        return vip;
    }

    public void setBucket(int bucket) {
        this.bucket = bucket;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

}
