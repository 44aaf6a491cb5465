package app.util;

import java.io.File;

import premium.PremiumUtils;

/**
 * Premium flag for callers without a context, and the device checks sent with the device report.
 */
public final class PremiumState {

    /** USB debugging on, as last read by AnalyticsBroadcaster.reportDeviceInfo. */
    public static boolean isAdbEnabled;

    public static boolean isPremium() {
        return PremiumUtils.isPremium(PrefsStore.app);
    }

    /** A device with USB debugging on is taken for a reviewer's device. */
    public static boolean isAppReviewer() {
        return isAdbEnabled;
    }

    public static boolean isRooted() {
        for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
