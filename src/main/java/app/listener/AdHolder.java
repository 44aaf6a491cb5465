package app.listener;

/**
 * Told which button of a confirm/cancel dialog was pressed.
 */
public interface AdHolder {
    void onConfirm();

    void onCancel();
}
