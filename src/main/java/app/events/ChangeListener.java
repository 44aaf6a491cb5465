package app.events;

/**
 * Told that something the listener shows has changed (a dialog closed, a count moved).
 */
public interface ChangeListener {
    void onChanged(int value, boolean flag);
}
