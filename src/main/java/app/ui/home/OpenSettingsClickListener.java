/*
 * Opens the app settings dialog when the owner fragment's view is tapped.
 */
package app.ui.home;

import android.view.View;

import app.dialog2.AppSettingsDialog;

public final class OpenSettingsClickListener implements View.OnClickListener {

    public final MineFragment owner;

    public OpenSettingsClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Each tap builds a new dialog from the owner's current activity, and no reference to it
        // is kept.
        AppSettingsDialog settingDialog = new AppSettingsDialog(owner.getActivity());
        settingDialog.show();
    }
}
