/*
 * Decides whether the network or SIM country code starts with "ru", checking the network first. It
 * caches the answer in preferences as 1 or 0 under "is_russia".
 */
package app.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.game.coloringbook.GameApp;

import java.util.Locale;

public final class RussiaDetector {

    public static boolean isRussianUser(GameApp application) {
        try {
            int russia_ind = PrefsStore.getIntWithFallback(application, -1, "is_russia");
            // Any cached value other than -1 is returned as is, so the phone is queried only until
            // a result has been stored.
            if (russia_ind != -1) {
                return (russia_ind == 1);
            }
            TelephonyManager manager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            String iso = manager.getNetworkCountryIso();
            String simIso = manager.getSimCountryIso();
            if (!TextUtils.isEmpty(iso) && iso.toLowerCase(Locale.ROOT).startsWith("ru")) {
                PrefsStore.putInt(application, 1, "is_russia");
                return true;
            }
            if (!TextUtils.isEmpty(simIso) && simIso.toLowerCase(Locale.ROOT).startsWith("ru")) {
                PrefsStore.putInt(application, 1, "is_russia");
                return true;
            }
            PrefsStore.putInt(application, 0, "is_russia");
        } catch (Exception ignored) {
        }
        // An exception also ends here with false, and nothing is cached when it is thrown before a
        // write.
        return false;
    }
}
