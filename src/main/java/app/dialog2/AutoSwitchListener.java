package app.dialog2;

import android.widget.CompoundButton;

import app.util.PrefsStore;

/**
 * Stores the auto-switch-color switch state for whichever settings dialog created it.
 */
public final class AutoSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final BaseDialog dialog;
    // 0 for SettingsDialog, anything else for AppSettingsDialog
    public final int type;

    public AutoSwitchListener(BaseDialog baseDialog, int type) {
        this.type = type;
        this.dialog = baseDialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The cast follows type, so a 0 must come with a SettingsDialog and any other value with a
        // AppSettingsDialog. Either branch writes the same key.
        switch (type) {
            case 0:
                PrefsStore.putBoolean(((SettingsDialog) dialog).activity, "p_auto_switch_color", isChecked);
                break;
            default:
                PrefsStore.putBoolean(((AppSettingsDialog) dialog).activity, "p_auto_switch_color", isChecked);
                break;
        }
    }
}
