package app.ui.home;

import android.view.View;

import app.dialog2.AppSettingsDialog;

public final class OpenTipClickListener implements View.OnClickListener {

    public final MineFragment owner;

    public OpenTipClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AppSettingsDialog settingDialog = new AppSettingsDialog(owner.getActivity());
        settingDialog.show();
    }
}
