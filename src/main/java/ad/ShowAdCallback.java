/*
 * Wraps the caller's callback for a rewarded show. It forwards each event, keeps AdState.adShowing
 * true from show to dismissal, and after a dismissal queues an interstitial show two seconds
 * later.
 */
package ad;

import android.app.Activity;

import adpool.AdCallback;
import app.state.AdState;

public final class ShowAdCallback extends AdCallback {
    public final Activity activity;
    public final AdCallback callback;

    public ShowAdCallback(Activity activity, AdCallback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onAdShown(int adFormat, String placement) {
        if (callback != null) {
            callback.onAdShown(adFormat, placement);
        }
        AdState.adShowing = true;
    }

    @Override
    public final void onAdFailed(int adFormat, String placement) {
        if (callback != null) {
            callback.onAdFailed(adFormat, placement);
        }
    }

    @Override
    public final void onAdResult(int result, String placement) {
        if (callback != null) {
            callback.onAdResult(result, placement);
        }
    }

    @Override
    public final void onAdDismissed(String placement) {
        if (callback != null) {
            callback.onAdDismissed(placement);
            // Queued only when a caller callback exists; with a null callback no follow-up
            // interstitial is requested.
            AdController.showInterstitialDelayed(2000, activity, placement);
        }
        AdState.adShowing = false;
    }
}
