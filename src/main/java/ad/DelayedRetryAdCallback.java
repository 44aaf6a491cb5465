/*
 * Native ad load callback that starts a reload into the cache after each show and retries failed
 * loads with growing delays, using AdController.nativeRetryCount as the shared counter. Each
 * reload or retry builds a new instance with the same layout, activity and callback, and shown,
 * failed and clicked events are also passed on to AdController.nativeCallback.
 */
package ad;

import android.app.Activity;
import android.os.Handler;

import adpool.AdCallback;

public final class DelayedRetryAdCallback extends AdCallback {
    public final Activity activity;
    public final AdCallback callback;
    public final int layoutRes;
    public final boolean retryEnabled = true;

    public DelayedRetryAdCallback(int layoutRes, Activity activity, AdCallback callback) {
        this.activity = activity;
        this.layoutRes = layoutRes;
        this.callback = callback;
    }

    @Override
    public final void onAdDismissed(String placement) {
    }

    @Override
    public final void onAdShown(int adFormat, String placement) {
        if(retryEnabled) {
            // The null container sends the new ad to the cache instead of a view.
            NativeAdLoader.loadNativeAd(layoutRes, activity, new DelayedRetryAdCallback(layoutRes, activity, callback), null, "ca-app-pub-0000000000000000/0000000000");
        }
        if(AdController.nativeCallback != null) {
            AdController.nativeCallback.onAdShown(adFormat, placement);
        }
    }

    @Override
    public final void onAdFailed(int adFormat, String placement) {
        // Retries run while nativeRetryCount is 0 to 3. Once it passes 3, the failure goes to
        // callback instead.
        if(!retryEnabled || AdController.nativeRetryCount > 3) {
            if(callback != null) {
                callback.onAdFailed(adFormat, placement);
            }
        } else {
            // The count is raised before the delay is computed. Starting from 0, the waits are 2,
            // 4, 6 and 8 seconds for counts 1 to 4; at 4 the next failure goes to callback.
            AdController.nativeRetryCount++;
            // the delay grows with each retry
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NativeAdLoader.loadNativeAd(layoutRes, activity, new DelayedRetryAdCallback(layoutRes, activity, callback), null, "ca-app-pub-0000000000000000/0000000000");
                }
            }, AdController.nativeRetryCount * 2000L);
        }
        // nativeCallback hears every failure, including one that still has a retry pending.
        if(AdController.nativeCallback != null) {
            AdController.nativeCallback.onAdFailed(adFormat, placement);
        }
    }

    @Override
    public final void onAdClicked(String placement) {
        // A click starts the retry budget over from 0.
        AdController.nativeRetryCount = 0;
        if(AdController.nativeCallback != null) {
            AdController.nativeCallback.onAdClicked(placement);
        }
    }
}
