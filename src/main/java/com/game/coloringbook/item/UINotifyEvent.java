/*
 * UI notification carrying an int type and an optional untyped params object. The one-argument
 * constructor leaves params null, and both constructors go through the setters.
 */
package com.game.coloringbook.item;

public class UINotifyEvent {
    public int type;
    // 附加参数
    public Object params;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public UINotifyEvent(int type) {
        setType(type);
    }

    public UINotifyEvent(int type, Object params) {
        setType(type);
        setParams(params);
    }
}
