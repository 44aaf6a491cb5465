package ad;

import android.app.Activity;

import com.game.coloringbook.item.UINotifyEvent;

import org.greenrobot.eventbus.EventBus;

import adpool.AdCallback;
import app.util.UserPrefs;
import app.state.AdState;

/**
 * Interstitial load callback. It retries failed loads, reloads after each show and counts
 * dismissals in preferences; the third starts the limited remove-ads offer.
 */
public final class RetryingAdCallback extends AdCallback {
    public final Activity activity;
    public final String adUnit;
    public final AdCallback callback;
    public final boolean retryEnabled = true;

    public RetryingAdCallback(Activity activity, AdCallback callback, String adUnit) {
        this.activity = activity;
        this.adUnit = adUnit;
        this.callback = callback;
    }

    @Override
    public final void onAdShown(int adFormat, String placement) {
        if (callback != null) {
            callback.onAdShown(adFormat, placement);
        }
        AdState.adShowing = true;
        // showLoadedInterstitial sets pendingCallback. Only a show that it asked for reaches it,
        // and only that show advances lastShownTime for the interval check.
        if(AdController.pendingCallback != null) {
            AdController.pendingCallback.onAdShown(adFormat, placement);
            AdController.lastShownTime = System.currentTimeMillis();
        }
        if(!retryEnabled) return;
        // The reload uses the shown placement, not adUnit, so the next ad is ready in advance.
        AdController.loadInterstitial(activity, callback, placement);
    }

    @Override
    public final void onAdFailed(int adFormat, String placement) {
        if(retryEnabled) {
            // Counts 0 through 3 pass, so up to four reloads run before callback hears of the
            // failure.
            if (AdController.loadRetryCount <= 3) {
                AdController.loadRetryCount++;
                AdController.loadInterstitial(activity, callback, adUnit);
                return;
            }
        }
        if(callback != null) {
            callback.onAdFailed(adFormat, placement);
        }
    }

    @Override
    public final void onAdLoaded(String placement) {
        if (callback != null) {
            callback.onAdLoaded(placement);
        }
    }

    @Override
    public final void onAdResult(int result, String placement) {
        if(AdController.pendingCallback != null) {
            AdController.pendingCallback.onAdResult(result, placement);
        }
    }

    @Override
    public final void onAdDismissed(String placement) {
        // Cleared after one use, so the next show reaches only the callback that asks for it.
        if(AdController.pendingCallback != null) {
            AdController.pendingCallback.onAdDismissed(placement);
            AdController.pendingCallback = null;
        }
        AdState.adShowing = false;
        int adCounter = 0;
        // the interstitial counter is only kept while ad events are not switched off
        boolean allowCounting = UserPrefs.prefs == null || !UserPrefs.prefs.getBoolean("sp:remove:ads:events:ex", false);
        if (!allowCounting) return;
        if (UserPrefs.prefs != null) {
            adCounter = UserPrefs.prefs.getInt("sp:inter:imp:counter", 0);
            adCounter++;
            UserPrefs.prefs.edit().putInt("sp:inter:imp:counter", adCounter).apply();
            if (adCounter >= 3) EventBus.getDefault().post(new UINotifyEvent(12));
        }
    }

    @Override
    public final void onAdClicked(String placement) {
        if(callback != null) {
            callback.onAdClicked(placement);
        }
    }
}
