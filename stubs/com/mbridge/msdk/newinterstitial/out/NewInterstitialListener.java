// Stand-in for the Mintegral (MBridge) SDK: events of an interstitial.
package com.mbridge.msdk.newinterstitial.out;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public interface NewInterstitialListener {
    void onResourceLoadSuccess(MBridgeIds ids);

    void onResourceLoadFail(MBridgeIds ids, String error);

    void onAdShow(MBridgeIds ids);

    void onAdClose(MBridgeIds ids, RewardInfo info);

    void onShowFail(MBridgeIds ids, String error);

    void onAdClicked(MBridgeIds ids);
}
