/*
 * Dismisses a MessageDialog when run, so the dismissal can be posted to a Handler with a delay.
 */
package app.dialog2;

public final class DismissRunnable implements Runnable {

    public final MessageDialog dialog;

    public DismissRunnable(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dialog.dismiss();
    }
}
