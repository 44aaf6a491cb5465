package ad;

import android.app.Activity;

import adpool.AdCallback;
import app.util.UserPrefs;
import app.state.AdState;

/**
 * Interstitial load callback. It retries failed loads, reloads after each show and counts
 * dismissals in preferences.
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
        // showLoadedInterstitial sets pendingCallback. Clearing it after one use means only the
        // first show reaches it, and only that show advances lastShownTime for the interval check.
        if(AdController.pendingCallback != null) {
            AdController.pendingCallback.onAdShown(adFormat, placement);
            AdController.lastShownTime = System.currentTimeMillis();
            AdController.pendingCallback = null;
        }
        if(!retryEnabled) return;
        // The reload uses the shown placement, not adUnit, so the next ad is ready in advance.
        AdController.loadInterstitial(activity, callback, placement);
    }

    @Override
    public final void onAdFailed(int adFormat, String placement) {
        if(retryEnabled) {
            final int retries = AdController.loadRetryCount;
            // Counts 0 through 3 pass, so up to four reloads run before callback hears of the
            // failure.
            if (retries <= 3) {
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
    public final void onAdDismissed(String placement) {
        if(AdController.pendingCallback != null) {
            AdController.pendingCallback.onAdDismissed(placement);
        }
        AdState.adShowing = false;
        int adCounter = 0;
        // the interstitial counter is only kept while ad events are not switched off
        boolean allowCounting = UserPrefs.prefs == null || !UserPrefs.prefs.getBoolean("sp:remove:ads:events:ex", false);
        if (!allowCounting) return;
        if (UserPrefs.prefs != null) {
            if (UserPrefs.prefs != null) {
                adCounter = UserPrefs.prefs.getInt("sp:inter:imp:counter", 0);
            }
            adCounter++;
            UserPrefs.prefs.edit().putInt("sp:inter:imp:counter", adCounter).apply();
        }
    }

    @Override
    public final void onAdClicked(String placement) {
        if(callback != null) {
            callback.onAdClicked(placement);
        }
    }
}
