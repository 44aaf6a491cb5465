// Stand-in for the Mintegral (MBridge) SDK: the SDK object. Init succeeds; loads report loaded and shows report
// shown, complete and closed (a full view earns the reward), unless a test sets failLoads.
package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    /** Set by a test: every load fails. */
    public static boolean failLoads;
    public static final Handler main = new Handler(Looper.getMainLooper());

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        main.post(() -> {
            if (configuration.get("appId") == null || configuration.get("appKey") == null) {
                listener.onInitFail("appId or appKey is missing");
            } else {
                listener.onInitSuccess();
            }
        });
    }
}
