package app.ui.home;

import android.view.View;

import app.dialog2.SettingsDialog2;

public final class OpenTipClickListener implements View.OnClickListener {

    public final MineFragment owner;

    public OpenTipClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SettingsDialog2 settingDialog = new SettingsDialog2(owner.getActivity());
        settingDialog.show();
    }
}
