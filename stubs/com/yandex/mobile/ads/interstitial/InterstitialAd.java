// Stand-in for the Yandex Mobile Ads SDK: interstitial ad.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

import com.yandex.mobile.ads.common.MobileAds;

/**
 * show draws nothing and ignores its activity, only posting events.
 */
public class InterstitialAd {
    private InterstitialAdEventListener listener;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        MobileAds.main.post(() -> {
            if (listener == null) return;
            listener.onAdShown();
            listener.onAdImpression(() -> "{}");
            listener.onAdDismissed();
        });
    }
}
