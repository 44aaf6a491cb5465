/*
 * Forwards the SDK events of one shown interstitial to an optional AdCallback, which sees format 1
 * and the holder's unit. Both ends of a display, dismissal or failure to show, report a result and
 * then a dismissal, and start a reload of the same unit with no callback.
 */
package yandexads;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import ad.AdController;
import adpool.AdCallback;
import app.state.AdState;

/**
 * Reports a shown Yandex interstitial to the caller's AdCallback and loads the next one for the
 * same unit once it is closed or could not be shown.
 */
public final class InterstitialListener implements InterstitialAdEventListener {
    public final AdCallback callback;
    public final InterstitialHolder holder;
    public final Activity activity;

    public InterstitialListener(AdCallback callback, InterstitialHolder holder, Activity activity) {
        this.callback = callback;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        AdState.adShowing = true;
        // This timestamp feeds AdController's minimum gap between interstitials.
        AdController.lastShownTime = System.currentTimeMillis();
        // The unit stops counting as loaded once its ad appears.
        AdManager.loadedAds.remove(holder.adUnit);
        if (callback != null) callback.onAdShown(1, holder.adUnit);
    }

    @Override
    public void onAdFailedToShow(AdError error) {
        AdManager.loadedAds.remove(holder.adUnit);
        if (callback != null) {
            // A result of 0 tells the caller nothing was seen, and the following dismissal still
            // lets the caller move on.
            callback.onAdResult(0, holder.adUnit);
            callback.onAdDismissed(holder.adUnit);
        }
        // A null callback means the caller hears nothing about this replacement load.
        AdManager.loadInterstitial(activity, null, holder.adUnit);
    }

    @Override
    public void onAdDismissed() {
        AdState.adShowing = false;
        if (callback != null) {
            // Closing an interstitial counts as a completed showing, so the result is 1.
            callback.onAdResult(1, holder.adUnit);
            callback.onAdDismissed(holder.adUnit);
        }
        AdManager.loadInterstitial(activity, null, holder.adUnit);
    }

    @Override
    public void onAdClicked() {
        if (callback != null) callback.onAdClicked(holder.adUnit);
    }

    @Override
    public void onAdImpression(ImpressionData data) {
        if (callback != null) callback.onAdImpression(holder.adUnit);
    }
}
