/*
 * Mediation adapter that lets Google Mobile Ads load banner, interstitial and rewarded ads through
 * the MBridge SDK. initialize builds the SDK configuration and reports the init result through
 * InitCallbackListener. Each ad request creates a new SDK object and wires a listener adapter that
 * forwards its events to the mediation callback. The banner view and interstitial handler are kept
 * in fields, so lifecycle, getBannerView and showInterstitial act on the most recent request. The
 * rewarded handler is handed to RewardedVideoAdapter instead. Exceptions during a request are
 * caught and their stack traces printed.
 */
package com.google.ads.mediation.mb.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import java.util.List;
import java.util.Map;

import bannerlisteners.BannerListenerAdapter;

import adlisteners.InterstitialListenerAdapter;
import adlisteners.RewardedVideoAdapter;

@Keep
public class MintegralCustomAdapter extends Adapter implements MediationBannerAdapter, MediationInterstitialAdapter {

    /**
     * Replaced on every banner request; null before the first one.
     */
    public MBBannerView mbBannerView;
    /**
     * Replaced on every interstitial request. showInterstitial uses the latest one.
     */
    public MBNewInterstitialHandler interstitialHandler;

    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> list) {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        // Builds the configuration map from the app id and key strings. The mediation
        // configuration list is not read here.
        Map<String, String> map = sdk.getMBConfigurationMap("YOUR_MINTEGRAL_APP_ID", "YOUR_MINTEGRAL_APP_KEY");
        sdk.init(map, context, new InitCallbackListener(initializationCompleteCallback));
    }

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        // The SDK and adapter versions are reported as fixed values.
        return new VersionInfo(16, 1, 21);
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        return new VersionInfo(1, 0, 0);
    }

    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration, @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        try {
            // Receives the rewarded configuration and the load callback, and becomes the handler's
            // listener, so load results reach the mediation framework through it.
            RewardedVideoAdapter rewardedVideoAdapter = new RewardedVideoAdapter(mediationRewardedAdConfiguration, mediationAdLoadCallback);
            MBRewardVideoHandler mbRewardVideoHandler = null;
            // The inner try covers creating and loading the handler; the outer one covers
            // constructing the adapter.
            try {
                mbRewardVideoHandler = new MBRewardVideoHandler(mediationRewardedAdConfiguration.getContext(),
                        "YOUR_REWARDED_PLACEMENT_ID", "YOUR_REWARDED_UNIT_ID");
                // The handler is attached and the listener set before load(), so events from this
                // load reach the adapter.
                rewardedVideoAdapter.rewardVideoHandler = mbRewardVideoHandler;
                mbRewardVideoHandler.setRewardVideoListener(rewardedVideoAdapter);
                mbRewardVideoHandler.load();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // Only the banner view is released; the interstitial handler is left as it is.
        if (mbBannerView != null) {
            mbBannerView.release();
        }
    }

    @Override
    public void onPause() {
        if (mbBannerView != null) {
            // Pause and resume are forwarded to the banner only when one exists.
            mbBannerView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mbBannerView != null) {
            mbBannerView.onResume();
        }
    }

    @Override
    public void requestBannerAd(@NonNull Context context, @NonNull MediationBannerListener mediationBannerListener, @NonNull Bundle serverParameters, @NonNull AdSize adSize, @NonNull MediationAdRequest mediationAdRequest, @Nullable Bundle bundle) {
        try {
            mbBannerView = new MBBannerView(context);
            // Pixel size of the requested AdSize becomes the view's layout params, so the view
            // fills the slot the mediation framework asked for.
            int width = adSize.getWidthInPixels(context);
            int height = adSize.getHeightInPixels(context);
            // Construct the Mintegral SDK's banner size.
            BannerSize bannerSize = new BannerSize(4, 0, 0);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            mbBannerView.setLayoutParams(params);
            mbBannerView.init(bannerSize, "YOUR_BANNER_PLACEMENT_ID", "YOUR_BANNER_UNIT_ID");
            mbBannerView.setAllowShowCloseBtn(true);
            // Sets a refresh time of 60 for the banner.
            mbBannerView.setRefreshTime(60);
            // Gets the mediation listener and this adapter, so banner events are forwarded back.
            mbBannerView.setBannerAdListener(new BannerListenerAdapter(mediationBannerListener, this));
            mbBannerView.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public View getBannerView() {
        // Null if no banner was requested or if construction threw before the assignment.
        return mbBannerView;
    }

    @Override
    public void requestInterstitialAd(@NonNull Context context, @NonNull MediationInterstitialListener interstitialListener, @NonNull Bundle serverParameters, @NonNull MediationAdRequest mediationAdRequest, @Nullable Bundle bundle) {
        try {
            interstitialHandler = new MBNewInterstitialHandler(context, "YOUR_INTERSTITIAL_PLACEMENT_ID", "YOUR_INTERSTITIAL_UNIT_ID");
            // Interstitial events are forwarded to the mediation listener through this adapter.
            interstitialHandler.setInterstitialVideoListener(new InterstitialListenerAdapter(interstitialListener, this));
            interstitialHandler.load();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showInterstitial() {
        // Shows only when a handler exists and reports it is ready; otherwise the call does
        // nothing.
        if (interstitialHandler != null && interstitialHandler.isReady()) {
            interstitialHandler.show();
        }
    }
}
