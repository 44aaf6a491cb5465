// Stand-in for the Mintegral (MBridge) SDK: events of a banner.
package com.mbridge.msdk.out;

public interface BannerAdListener {
    void onLoadSuccessed(MBridgeIds ids);

    void onLoadFailed(MBridgeIds ids, String error);

    void onLogImpression(MBridgeIds ids);

    void onClick(MBridgeIds ids);

    void onCloseBanner(MBridgeIds ids);
}
