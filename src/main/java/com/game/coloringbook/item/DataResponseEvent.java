/*
 * Carries the outcome of a data request as an event: a command code, a success flag that starts
 * true, and optional message, target and dotName strings. Both constructors set cmd, the second
 * also sets target, and success stays true until setSuccess(false) is called.
 */
package com.game.coloringbook.item;

public class DataResponseEvent {
    public int cmd;
    public boolean success = true;
    public String msg;
    public String target;
    public String dotName;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getDotName() {
        return dotName;
    }

    public void setDotName(String dotName) {
        this.dotName = dotName;
    }

    public DataResponseEvent(int cmd) {
        setCmd(cmd);
    }

    public DataResponseEvent(int cmd, String target) {
        setCmd(cmd);
        setTarget(target);
    }
}
