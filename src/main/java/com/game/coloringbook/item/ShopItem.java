/*
 * Describes a shop entry by sku, type and an int discount, and links an AssetsItem through asset.
 * AssetsItem keeps its own discount as a String, unlike the int here.
 */
package com.game.coloringbook.item;

public class ShopItem {

    public String sku;
    public int type;
    public int discount;
    public AssetsItem asset;

    public AssetsItem getAsset() {
        return asset;
    }

    public void setAsset(AssetsItem asset) {
        this.asset = asset;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }
}
