/*
 * Opens a new PurchaseDialog over the settings dialog's activity on each click, and leaves the
 * settings dialog open.
 */
package app.dialog2;

import android.view.View;

public final class OpenPurchaseClickListener implements View.OnClickListener {

    public final AppSettingsDialog dialog;

    public OpenPurchaseClickListener(AppSettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        new PurchaseDialog(this.dialog.activity).show();
    }
}
