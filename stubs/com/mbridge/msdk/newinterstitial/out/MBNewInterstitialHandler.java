// Stand-in for the Mintegral (MBridge) SDK: interstitial handler.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBNewInterstitialHandler {
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        MBridgeSDK.main.post(() -> {
            ready = !MBridgeSDK.failLoads;
            if (ready) listener.onResourceLoadSuccess(ids);
            else listener.onResourceLoadFail(ids, "no ads available");
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        // Never checks ready and never calls onShowFail; the real SDK reports onShowFail when
        // nothing is loaded.
        MBridgeSDK.main.post(() -> {
            ready = false;
            listener.onAdShow(ids);
            listener.onAdClose(ids, new RewardInfo(true, "", "0"));
        });
    }
}
