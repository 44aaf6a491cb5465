// Stand-in for the Mintegral (MBridge) SDK: banner view. A load reports loaded, then one impression.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.MBridgeSDK;

public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    /**
     * Ignored here, so this banner never refreshes, while the real view reloads on this interval.
     */
    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        MBridgeSDK.main.post(() -> {
            if (listener == null) return;
            if (MBridgeSDK.failLoads) {
                listener.onLoadFailed(ids, "no ads available");
                return;
            }
            listener.onLoadSuccessed(ids);
            listener.onLogImpression(ids);
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void release() {
        listener = null;
    }
}
