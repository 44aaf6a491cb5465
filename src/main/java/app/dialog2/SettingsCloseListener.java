package app.dialog2;

import android.view.View;

/**
 * Close control of SettingsDialog. Dismissing it runs that dialog's palette-change check.
 */
public final class SettingsCloseListener implements View.OnClickListener {

    public final SettingsDialog dialog;

    public SettingsCloseListener(SettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
