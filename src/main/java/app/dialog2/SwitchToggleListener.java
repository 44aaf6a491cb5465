/*
 * Saves a settings switch to preferences by kind: 0 stores the vibrator setting through a
 * SettingsDialog owner, and any other kind stores the hide-colored setting through an
 * AppSettingsDialog owner and adds pending flags 1 and 2.
 */
package app.dialog2;

import android.widget.CompoundButton;

import app.util.PendingFlags;
import app.util.PrefsStore;

public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public final BaseDialog owner;

    public SwitchToggleListener(BaseDialog dlg, int kind) {
        this.kind = kind;
        owner = dlg;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The owner must be the dialog type that matches its kind, or the cast throws.
        switch (kind) {
            case 0:
                PrefsStore.putBoolean(((SettingsDialog) owner).activity, "p_vibrator_open", isChecked);
                break;
            default:
                PrefsStore.putBoolean(((AppSettingsDialog) owner).activity, "p_hide_colored_open", isChecked);
                PendingFlags.getInstance().addFlag(1);
                PendingFlags.getInstance().addFlag(2);
                break;
        }
    }
}
