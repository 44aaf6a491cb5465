// Stand-in for the Google Mobile Ads SDK (AdMob): initialization. Ads here never reach a network;
// loads report loaded and shows report shown and dismissed, unless a test sets failLoads/failShows.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Set by a test: every load answers "no fill". */
    public static boolean failLoads;
    /** Set by a test: every show answers "failed to show". */
    public static boolean failShows;

    static final Handler main = new Handler(Looper.getMainLooper());

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        main.post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
