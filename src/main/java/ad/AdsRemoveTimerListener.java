/*
 * Connects the shared countdown to an ads-removal dialog. Each tick writes a string resource
 * followed by the remaining time into the dialog's status text. When the countdown ends, the
 * stored "sp:remove:ads:ts" entry is removed and the dialog is closed.
 */
package ad;

import android.content.SharedPreferences;

import app.util.UserPrefs;

public final class AdsRemoveTimerListener implements CountdownManager.TimerListener {
    public final AdsRemoveDialog dialog;

    public AdsRemoveTimerListener(AdsRemoveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTimeUpdate(String timeStr) {
        AdsRemoveDialog owner = dialog;
        try {
            String message = owner.activity.getString(2131886580) + timeStr;
            owner.statusText.setText(message);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFinish() {
        SharedPreferences store = UserPrefs.prefs;
        if (store != null) {
            store.edit().remove("sp:remove:ads:ts").apply();
        }
        dialog.dismiss();
    }
}
