// Stand-in for the Yandex Mobile Ads SDK: a banner view. A load reports loaded, then one impression.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;

/**
 * Loads make no ad request.
 */
public class BannerAdView extends FrameLayout {
    private String adUnitId;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored here; in the SDK the size sets the banner's dimensions.
     */
    public void setAdSize(BannerAdSize size) {
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.main.post(() -> {
            if (listener == null) return;
            if (MobileAds.failLoads || adUnitId == null) {
                listener.onAdFailedToLoad(new AdRequestError(4, "No ads available."));
                return;
            }
            listener.onAdLoaded();
            listener.onImpression(() -> "{}");
        });
    }
}
