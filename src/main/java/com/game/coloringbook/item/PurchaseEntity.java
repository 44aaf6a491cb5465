/*
 * Event payload for a purchase step: an int code plus an optional untyped params object, which the
 * one-argument constructor leaves null.
 */
package com.game.coloringbook.item;

public class PurchaseEntity {
    public int code;
    // 附加参数
    public Object params;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public PurchaseEntity(int code) {
        this.code = code;
    }

    public PurchaseEntity(int code, Object params) {
        this.code = code;
        this.params = params;
    }
}
