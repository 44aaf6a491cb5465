// Stand-in for the Google Mobile Ads SDK (AdMob): native ad loader. A load hands a native ad to the
// OnNativeAdLoadedListener and reports loaded, or reports "no fill" when a test set failLoads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        MobileAds.main.post(() -> {
            AdListener listener = builder.listener != null ? builder.listener : new AdListener() {};
            if (MobileAds.failLoads) {
                listener.onAdFailedToLoad(MobileAds.noFill());
                return;
            }
            builder.nativeListener.onNativeAdLoaded(new NativeAd(builder.adUnitId, listener));
            listener.onAdLoaded();
        });
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
