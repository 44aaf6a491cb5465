/*
 * Holds one saved coloring record in the ObjectBox store: the fill percent, the picture version, a
 * status, the picture's item id, and strings for the filled ids, the selected color, the full
 * sorted color list and the save path, plus a timestamp. Every string may be null, and
 * MyArtCursor.put then writes no value for it. The getters and setters give plain access to the
 * fields.
 */
package com.game.coloringbook.orm;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class MyArt {
    /**
     * An id of 0 means the record is not stored yet. MyArtCursor.put replaces it with the id the
     * store assigns.
     */
    @Id
    private long id;
    // 百分比
    private int percent;
    // 图片版本
    private String pic_version;
    // 状态
    private String status;
    // 图片id
    private String itemId;
    // 已使用颜色
    private String filledIds;
    // 选中颜色
    private String pickColor;
    // 所有颜色
    private String allSortColor;
    // 保存路径
    private String savePath;
    // 创建时间
    private long date = System.currentTimeMillis();

    public String getAllSortColor() {
        return allSortColor;
    }

    public long getDate() {
        return date;
    }

    public String getFilledIds() {
        return filledIds;
    }

    public long getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public int getPercent() {
        return percent;
    }

    public String getPic_version() {
        return pic_version;
    }

    public String getPickColor() {
        return pickColor;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getStatus() {
        return status;
    }

    public void setAllSortColor(String allSortColor) {
        this.allSortColor = allSortColor;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setFilledIds(String filledIds) {
        this.filledIds = filledIds;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPic_version(String pic_version) {
        this.pic_version = pic_version;
    }

    public void setPickColor(String pickColor) {
        this.pickColor = pickColor;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
