/*
 * A Runnable that dismisses the PercentDialog it holds when it runs.
 */
package app.dialog2;

public final class PercentDismissTask implements Runnable {
    public final PercentDialog dialog;
    public PercentDismissTask(PercentDialog dialog) {
        this.dialog  = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
