/*
 * Event data naming the picture to open for painting. The constructor sets itemId and an empty
 * flagId, so flagId starts non-null.
 */
package com.game.coloringbook.item;

/**
 * 跳转画画界面的事件数据
 */
public class UIGOToPaint {
    public String itemId;
    public String flagId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getFlagId() {
        return flagId;
    }

    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }

    public UIGOToPaint(String itemId) {
        setItemId(itemId);
        setFlagId("");
    }

}
