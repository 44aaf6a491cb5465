/*
 * Relays banner events from the ad SDK's BannerAdListener to the mediation banner listener,
 * passing the custom adapter as the ad in each call. Load success, load failure, click and close
 * are forwarded one to one; impressions are not passed on.
 */
package bannerlisteners;

import com.google.ads.mediation.mb.adapter.MintegralCustomAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBridgeIds;

/**
 * Passes Mintegral banner events on to AdMob's mediation banner listener.
 */
public final class BannerListenerAdapter implements BannerAdListener {
    public final MediationBannerListener listener;
    public final MintegralCustomAdapter adapter;

    public BannerListenerAdapter(MediationBannerListener listener, MintegralCustomAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onLoadSuccessed(MBridgeIds ids) {
        listener.onAdLoaded(adapter);
    }

    @Override
    public void onLoadFailed(MBridgeIds ids, String error) {
        // The SDK's error text becomes the AdError message, with the SDK package name as its
        // domain.
        listener.onAdFailedToLoad(adapter, new AdError(3, error, "com.mbridge.msdk"));
    }

    @Override
    public void onLogImpression(MBridgeIds ids) {
    }

    @Override
    public void onClick(MBridgeIds ids) {
        listener.onAdClicked(adapter);
    }

    @Override
    public void onCloseBanner(MBridgeIds ids) {
        listener.onAdClosed(adapter);
    }
}
