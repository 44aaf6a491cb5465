// Stand-in for the Yandex Mobile Ads SDK: rewarded ad.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

import com.yandex.mobile.ads.common.MobileAds;

/**
 * show draws nothing and grants a fixed reward, not the unit's configured one.
 */
public class RewardedAd {
    private RewardedAdEventListener listener;

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        MobileAds.main.post(() -> {
            if (listener == null) return;
            listener.onAdShown();
            listener.onAdImpression(() -> "{}");
            listener.onRewarded(new Reward() {
                public int getAmount() {
                    return 1;
                }

                public String getType() {
                    return "reward";
                }
            });
            listener.onAdDismissed();
        });
    }
}
