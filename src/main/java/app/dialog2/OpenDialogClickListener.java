package app.dialog2;

import android.view.View;

/**
 * Each click creates and shows a new PurchaseDialog, so repeated taps open stacked dialogs.
 */
public final class OpenDialogClickListener implements View.OnClickListener {

    public final SettingsDialog2 dialog;

    public OpenDialogClickListener(SettingsDialog2 settingsDialog2) {
        this.dialog = settingsDialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        new PurchaseDialog(this.dialog.activity).show();
    }
}
