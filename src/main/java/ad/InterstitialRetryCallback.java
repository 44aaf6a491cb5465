package ad;

import android.app.Activity;

import adpool.AdCallback;

public final class InterstitialRetryCallback extends AdCallback {
    public final int delayMs;
    public final Activity activity;
    public final String adUnit;
    public final boolean retryEnabled = true;

    public InterstitialRetryCallback(int delayMs, Activity activity, String adUnit) {
        this.activity = activity;
        this.delayMs = delayMs;
        this.adUnit = adUnit;
    }

    @Override
    public final void onAdFailed(int adFormat, String placement) {
        if(retryEnabled) {
            // Counts 0 through 3 pass, so there are four retries at most. Each retry waits delayMs,
            // as long as the first request did.
            if (AdController.showRetryCount <= 3) {
                AdController.showRetryCount++;
                AdController.showInterstitialDelayed(delayMs, activity, adUnit);
            }
        }
    }

    @Override
    public final void onAdClicked(String placement) {
        AdController.showRetryCount = 0;
    }
}
