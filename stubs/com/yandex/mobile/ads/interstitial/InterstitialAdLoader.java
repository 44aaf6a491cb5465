// Stand-in for the Yandex Mobile Ads SDK: interstitial loader.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;

/**
 * loadAd ignores the configuration; the SDK requests ads for its unit id.
 */
public class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        MobileAds.main.post(() -> {
            if (MobileAds.failLoads) {
                listener.onAdFailedToLoad(new AdRequestError(4, "Ad request completed successfully, but there are no ads available."));
            } else {
                listener.onAdLoaded(new InterstitialAd());
            }
        });
    }
}
