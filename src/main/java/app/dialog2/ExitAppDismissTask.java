package app.dialog2;

public final class ExitAppDismissTask implements Runnable {
    public final PercentDialog dialog;
    public ExitAppDismissTask(PercentDialog dialog) {
        this.dialog  = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
