package ad;

import android.app.Activity;

import adpool.AdCallback;

public final class InterstitialRetryCallback extends AdCallback {
    public final int adSlot;
    public final Activity activity;
    public final String adUnit;
    public final boolean retryEnabled = true;

    public InterstitialRetryCallback(int slot, Activity activity, String adUnit) {
        this.activity = activity;
        this.adSlot = slot;
        this.adUnit = adUnit;
    }

    @Override
    public final void onAdFailed(int adFormat, String placement) {
        if(retryEnabled) {
            final int retries = AdController.showRetryCount;
            // Counts 0 through 3 pass, so there are four retries at most. adSlot goes back in as
            // the delay, so each retry waits as long as the first request did.
            if (retries <= 3) {
                AdController.showRetryCount++;
                AdController.showInterstitialDelayed(adSlot, activity, adUnit);
            }
        }
    }

    @Override
    public final void onAdClicked(String placement) {
        AdController.showRetryCount = 0;
    }
}
