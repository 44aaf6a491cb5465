/*
 * Builds and starts a single native ad request for a placement. The loaded ad goes to
 * NativeAdLoadListener, which receives the layout, activity, callback and parent frame, while load
 * and impression events go to NativeAdListener.
 */
package ad;

import android.app.Activity;
import android.widget.FrameLayout;

import adpool.AdCallback;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class NativeAdLoader {

    public static void loadNativeAd(int layoutId, Activity activity, AdCallback callback, FrameLayout parent, String placementId) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, placementId)
                .forNativeAd(new NativeAdLoadListener(layoutId, activity, callback, parent, placementId));
        // Video in the native ad starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        // A new AdLoader and AdRequest are built on each call, so every call issues one fresh
        // request.
        builder.withAdListener(new NativeAdListener(callback, placementId)).build().loadAd(new AdRequest.Builder().build());
    }
}
