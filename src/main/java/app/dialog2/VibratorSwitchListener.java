package app.dialog2;

import android.widget.CompoundButton;

import app.util.PrefsStore;

/**
 * SettingsDialog2 vibration toggle. It writes the same key that SettingsDialog reads with a
 * default of true.
 */
public final class VibratorSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsDialog2 dialog;

    public VibratorSwitchListener(SettingsDialog2 settingsDialog2) {
        this.dialog = settingsDialog2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsStore.putBoolean(this.dialog.activity, "p_vibrator_open", isChecked);
    }
}
