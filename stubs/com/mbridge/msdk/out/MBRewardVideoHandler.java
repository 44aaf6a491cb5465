// Stand-in for the Mintegral (MBridge) SDK: rewarded video handler.
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;

public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        MBridgeSDK.main.post(() -> {
            ready = !MBridgeSDK.failLoads;
            if (ready) listener.onVideoLoadSuccess(ids);
            else listener.onVideoLoadFail(ids, "no ads available");
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        MBridgeSDK.main.post(() -> {
            if (!ready) {
                listener.onShowFail(ids, "not ready");
                return;
            }
            ready = false;
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            // Always a full view with a fixed reward, unlike the real SDK, which reports the
            // unit's configured reward and whether the user watched to the end.
            listener.onAdClose(ids, new RewardInfo(true, "reward", "1"));
        });
    }
}
