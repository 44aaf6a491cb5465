/*
 * Runnable that dismisses an ExitGameDialog; the dialog's confirm callback posts it with a 100 ms
 * delay.
 */
package app.dialog2;

public final class ExitGameDismissTask implements Runnable {
    public final ExitGameDialog dialog;
    public ExitGameDismissTask(ExitGameDialog dialog) {
        this.dialog  = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
