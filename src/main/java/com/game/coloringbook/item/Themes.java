/*
 * Describes one theme: id, group, type, title, link and package name, fee, tag, elevation, and its
 * list of CommonData pictures. setLink can split a combined value into package name and link, and
 * setDatas ignores null. compareTo orders themes by tag, highest first.
 */
package com.game.coloringbook.item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Themes implements Serializable, Comparable {
    private String id;
    private int groupId;
    private int type = 1;
    private String title;
    private String link;
    private String packageName;
    private int fee = 0;
    /**
     * 扩展标签
     */
    private int tag = 0;
    private int elevation = 0;
    private List<CommonData> datas = new ArrayList<>();

    @Override
    public final int compareTo(Object o) {
        Themes tmp = (Themes) o;
        // Other tag minus this tag: a theme with tag 5 compared with one of tag 2 yields 2-5 = -3
        // and sorts first.
        return tmp.getTag() - this.tag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getElevation() {
        return elevation;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public List<CommonData> getDatas() {
        return datas;
    }

    public void setDatas(List<CommonData> datas) {
        // A null argument keeps the current list, so getDatas does not return null after this
        // call.
        if (datas != null) {
            this.datas = datas;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        try {
            // A value like pkg|url stores pkg as packageName and url as link, and parts after the
            // second are ignored. Without a pipe, the whole value becomes link and packageName is
            // unchanged. A null link throws inside the try, is printed, and leaves both fields as
            // they were.
            String[] linkStr = link.split("\\|");
            if (linkStr.length < 2) {
                this.link = link;
            } else {
                this.link = linkStr[1];
                this.packageName = linkStr[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }


}
