package app.dialog2;

import android.widget.CompoundButton;

import app.util.PrefsStore;

/**
 * AppSettingsDialog vibration toggle. It writes the same key that SettingsDialog reads with a
 * default of true.
 */
public final class VibratorSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final AppSettingsDialog dialog;

    public VibratorSwitchListener(AppSettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsStore.putBoolean(this.dialog.activity, "p_vibrator_open", isChecked);
    }
}
