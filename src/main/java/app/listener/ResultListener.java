package app.listener;

/**
 * Told how a dialog ended: its result and whether it went well.
 */
public interface ResultListener {
    void onResult(int result, boolean success);
}
