package app.dialog2;

import android.view.View;

/**
 * Close control of SettingsDialog2. It does the same job as SettingsCloseListener.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final SettingsDialog2 dialog;

    public CloseClickListener(SettingsDialog2 settingsDialog2) {
        this.dialog = settingsDialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
