/*
 * Ad listener that passes load success, load failure and impression events for one native ad
 * placement on to an optional AdCallback. Each event is dropped when the callback is null. A
 * failed load is always reported as code 1, and the LoadAdError details are not passed on. Unlike
 * the other two events, a failure carries no placement id.
 */
package ad;

import androidx.annotation.NonNull;

import adpool.AdCallback;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdListener extends AdListener {
    public final AdCallback callback;
    public final String placementId;

    public NativeAdListener(AdCallback callback, String placementId) {
        super();
        this.callback = callback;
        this.placementId = placementId;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (callback != null) callback.onAdLoaded(placementId);
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        if (callback != null) callback.onAdFailed(1, "");
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        if (callback != null) callback.onAdImpression(placementId);
    }
}
