/*
 * Plain holder for one goods entry: sku, type, quantity, a coin-exchange discount kept as a
 * String, and a message. ShopItem refers to it through its asset field. All fields are public and
 * also exposed through getters and setters.
 */
package com.game.coloringbook.item;

public class AssetsItem {

    // 货品编号
    public String sku;
    // 货品类型
    public int type;
    // 货品数量
    public int quantity;
    // 货品兑换金币折扣
    public String discount;
    // 提示信息
    public String msg;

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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
