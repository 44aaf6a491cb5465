// Stand-in for the Google Mobile Ads SDK (AdMob): what the interstitial and rewarded stand-ins
// share. A load answers on the main thread; a show reports shown, impression, the reward
// (rewarded only) and dismissed, in the SDK's order.
package com.google.android.gms.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected static <T extends FullScreenAd> void answer(T ad, AdLoadCallback<T> callback) {
        MobileAds.main.post(() -> {
            if (MobileAds.failLoads) {
                callback.onAdFailedToLoad(MobileAds.noFill());
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback cb = callback != null ? callback : new FullScreenContentCallback() {};
        MobileAds.main.post(() -> {
            if (MobileAds.failShows || activity == null) {
                cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad can not be shown.", "com.google.android.gms.ads"));
                return;
            }
            cb.onAdShowedFullScreenContent();
            cb.onAdImpression();
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem() {
                    public int getAmount() {
                        return 1;
                    }

                    public String getType() {
                        return "reward";
                    }
                });
            }
            cb.onAdDismissedFullScreenContent();
        });
    }
}
