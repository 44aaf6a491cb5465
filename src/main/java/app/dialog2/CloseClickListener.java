package app.dialog2;

import android.view.View;

/**
 * Close control of AppSettingsDialog. It does the same job as SettingsCloseListener.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final AppSettingsDialog dialog;

    public CloseClickListener(AppSettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
