package app.util;

/**
 * Time of the last accepted click, shared by the views that ignore rapid repeat clicks.
 */
public final class ClickGuard {
    public static long lastClickTime;
}
