package premium;

import android.content.Context;

import app.util.PrefsStore;
import app.util.UserPrefs;

/**
 * The premium flag: bought ("premium" SKU, kept for good) or won for a while through the quests
 * (UserPrefs' "sk:premium" expiry).
 */
public final class PremiumUtils {

    public static boolean isPremium(Context context) {
        return PrefsStore.getBoolean2(context, "sp:premium", false) || UserPrefs.isPremiumActive();
    }

    /** Called once a premium purchase is confirmed. */
    public static void setPremium(Context context) {
        PrefsStore.putBoolean(context, "sp:premium", true);
    }
}
