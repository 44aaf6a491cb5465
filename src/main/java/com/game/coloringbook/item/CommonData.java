/*
 * Describes one picture entry: its yyyyMMdd date, id, tag class, source, xtag, sort index, diamond
 * count, and the similarity score that AllFactory.rebuildFrom assigns. compareTo orders entries by
 * index, highest first.
 */
package com.game.coloringbook.item;

import java.io.Serializable;

public class CommonData implements Serializable, Comparable {

    /**
     * date: yyyyMMdd
     */
    private String date;
    /**
     * rebuildFrom calls substring(5) on this id, so it needs at least five characters there.
     */
    private String itemId;
    private String flag;
    private String msg;
    /**
     * 0:普通数据  1:置顶数据  2:置隐数据  3:随机数据 4:Editor's Choice数据
     */
    private int tag;
    /**
     * 来源
     */
    private int src = 2;

    private String xtag;

    private int index = 0;

    private int diamond = 0;

    /**
     * rebuildFrom fills this with the first similarity above 50 against an owned id; unmatched
     * entries keep the float default 0.
     */
    private float acq;

    public float getAcq() {
        return acq;
    }

    public void setAcq(float acq) {
        this.acq = acq;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public String getXtag() {
        return xtag;
    }

    public void setXtag(String xtag) {
        this.xtag = xtag;
    }

    @Override
    public final int compareTo(Object o) {
        CommonData tmp = (CommonData) o;
        // Subtracts this index from the other entry's, giving descending order: an entry with
        // index 3 compared with one of index 1 yields 1-3 = -2 and sorts first. A non-CommonData
        // argument throws ClassCastException at the cast.
        return tmp.getIndex() - this.index;
    }
}
