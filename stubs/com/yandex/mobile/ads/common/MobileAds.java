// Stand-in for the Yandex Mobile Ads SDK: initialization. Ads here never reach a network: loads report loaded
// and shows report shown, impression, the reward (rewarded only) and dismissed, unless a test sets
// failLoads.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    /** Set by a test: every load answers "no fill". */
    public static boolean failLoads;

    public static final Handler main = new Handler(Looper.getMainLooper());

    public static void initialize(Context context, InitializationListener listener) {
        main.post(listener::onInitializationCompleted);
    }
}
