// Stand-in for the Mintegral (MBridge) SDK: events of a rewarded video.
package com.mbridge.msdk.out;

public interface RewardVideoListener {
    void onVideoLoadSuccess(MBridgeIds ids);

    void onVideoLoadFail(MBridgeIds ids, String error);

    void onAdShow(MBridgeIds ids);

    void onVideoComplete(MBridgeIds ids);

    void onAdClose(MBridgeIds ids, RewardInfo info);

    void onShowFail(MBridgeIds ids, String error);

    void onVideoAdClicked(MBridgeIds ids);
}
