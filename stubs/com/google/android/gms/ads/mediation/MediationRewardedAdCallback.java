// Stand-in for the Google Mobile Ads SDK (AdMob) mediation API: events an adapter reports for its rewarded ad.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onVideoStart();

    void reportAdImpression();

    void reportAdClicked();

    void onVideoComplete();

    void onUserEarnedReward(RewardItem reward);

    void onAdClosed();

    void onAdFailedToShow(AdError error);
}
