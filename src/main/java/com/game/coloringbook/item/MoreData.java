/*
 * Describes one promoted entry with id, name, tag, image, link, package name and a pipe-separated
 * xtag that MoreDataFactory checks for exp.
 */
package com.game.coloringbook.item;

public class MoreData implements IItemBase {

    public int id;
    public String name;
    public int tag = 0;
    public String image;
    public String link;
    public String packageName;
    /**
     * 扩展标签
     */
    public String xtag;

    @Override
    public String getVersion() {
        // Returns null for every call; MoreData carries no version of its own.
        return null;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * MoreDataFactory keeps this entry only when one pipe-separated part equals exp exactly.
     */
    public String getXtag() {
        return xtag;
    }

    public void setXtag(String xtag) {
        this.xtag = xtag;
    }
}
