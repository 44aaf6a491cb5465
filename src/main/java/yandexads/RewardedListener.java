/*
 * Forwards the SDK events of one shown rewarded ad to an optional AdCallback, which sees format 2
 * and the fixed AD_UNIT. A failure to show, or a dismissal, ends with a result and then a
 * dismissal, followed by a new rewarded load with no callback. The reward is passed through the
 * static AdManager.rewardGranted, which is set in one callback and read in another.
 */
package yandexads;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import adpool.AdCallback;
import app.state.AdState;

/**
 * Reports a shown Yandex rewarded ad to the caller's AdCallback: on closing, onAdResult(1) when
 * the reward was earned (AdManager.rewardGranted), 0 otherwise. The next rewarded ad is loaded
 * then.
 */
public final class RewardedListener implements RewardedAdEventListener {
    /**
     * Used for every report and every reload, whatever unit the ad was loaded from.
     */
    public static final String AD_UNIT = "R-M-0000000-3";
    public final AdCallback callback;
    public final Activity activity;
    public final RewardedAd rewardedAd;

    public RewardedListener(AdCallback callback, Activity activity, RewardedAd rewardedAd) {
        this.callback = callback;
        this.activity = activity;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onAdShown() {
        AdState.adShowing = true;
        if (callback != null) callback.onAdShown(2, AD_UNIT);
    }

    @Override
    public void onAdFailedToShow(AdError error) {
        if (callback != null) {
            callback.onAdResult(0, AD_UNIT);
            callback.onAdDismissed(AD_UNIT);
        }
        // The failure path still reloads, so the queue is refilled even when this ad could not be
        // shown.
        AdManager.loadRewardedAd(activity, null, AD_UNIT);
    }

    @Override
    public void onRewarded(Reward reward) {
        // Only the flag is recorded; the reward's own type and amount are not read.
        AdManager.rewardGranted = true;
    }

    @Override
    public void onAdDismissed() {
        AdState.adShowing = false;
        if (callback != null) {
            // The reward flag is read at dismissal, not when the reward is granted, so the caller
            // gets one result after the ad is gone.
            callback.onAdResult(AdManager.rewardGranted ? 1 : 0, AD_UNIT);
            callback.onAdDismissed(AD_UNIT);
        }
        AdManager.loadRewardedAd(activity, null, AD_UNIT);
    }

    @Override
    public void onAdClicked() {
        if (callback != null) callback.onAdClicked(AD_UNIT);
    }

    @Override
    public void onAdImpression(ImpressionData data) {
        if (callback != null) callback.onAdImpression(AD_UNIT);
    }
}
