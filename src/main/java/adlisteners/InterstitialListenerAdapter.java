/*
 * Forwards each Mintegral interstitial callback to AdMob's mediation interstitial listener. Every
 * call passes the MintegralCustomAdapter given at construction as the ad that raised the event,
 * and both references stay fixed for the object's life.
 */
package adlisteners;

import com.google.ads.mediation.mb.adapter.MintegralCustomAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * Passes Mintegral interstitial events on to AdMob's mediation interstitial listener.
 */
public final class InterstitialListenerAdapter implements NewInterstitialListener {
    public final MediationInterstitialListener listener;
    /**
     * Passed as the mediation adapter in every listener call below.
     */
    public final MintegralCustomAdapter adapter;

    public InterstitialListenerAdapter(MediationInterstitialListener listener, MintegralCustomAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds ids) {
        listener.onAdLoaded(adapter);
    }

    @Override
    public void onResourceLoadFail(MBridgeIds ids, String error) {
        // The Mintegral error text becomes the AdError message, with com.mbridge.msdk as its
        // domain.
        listener.onAdFailedToLoad(adapter, new AdError(3, error, "com.mbridge.msdk"));
    }

    @Override
    public void onAdShow(MBridgeIds ids) {
        // A shown ad is reported to AdMob as opened.
        listener.onAdOpened(adapter);
    }

    @Override
    public void onAdClose(MBridgeIds ids, RewardInfo info) {
        listener.onAdClosed(adapter);
    }

    @Override
    public void onShowFail(MBridgeIds ids, String error) {
        listener.onAdClosed(adapter);
    }

    @Override
    public void onAdClicked(MBridgeIds ids) {
        listener.onAdClicked(adapter);
    }
}
