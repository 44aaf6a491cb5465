/*
 * Receives a loaded native ad and either caches it, when there is no container, or shows it in the
 * container and then tops up the cache.
 */
package ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import adpool.AdCallback;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdCallback callback;
    public final Activity activity;
    public final FrameLayout container;
    public final int layoutRes;
    public final String adUnitId;

    public NativeAdLoadListener(int layoutRes, Activity activity, AdCallback callback, FrameLayout container, String adUnitId) {
        this.activity = activity;
        this.container = container;
        this.layoutRes = layoutRes;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        Activity activityRef = this.activity;
        // An ad that arrives for a missing or destroyed activity is destroyed at once instead of
        // being kept.
        if (activityRef == null || activityRef.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        // without a container the ad is only cached for later use
        if(container == null) {
            NativeAdCache.adQueue.add(nativeAd);
            return;
        }
        NativeAdView adView = (NativeAdView) this.activity.getLayoutInflater().inflate(layoutRes, null);
        NativeAdBinder.populateAdView(nativeAd, adView);
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        // Preloads while the cache holds 0 to 2 ads, so it can reach three. The preload passes a
        // null container, so it lands in the cache branch and does not chain further.
        if (NativeAdCache.adQueue.size() <= 2) {
            NativeAdLoader.loadNativeAd(layoutRes, activity, callback, null, adUnitId);
        }
    }
}
