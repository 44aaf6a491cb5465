/*
 * Relays the ad SDK's initialization result to the mediation framework. A failure passes the SDK's
 * error string through, and success reports success with no details.
 */
package com.google.ads.mediation.mb.adapter;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.mbridge.msdk.out.SDKInitStatusListener;

public final class InitCallbackListener
        implements SDKInitStatusListener {
    /**
     * Supplied by the mediation framework in initialize; it is called exactly once per SDK result.
     */
    public final InitializationCompleteCallback callback;

    public InitCallbackListener(InitializationCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitFail(String error) {
        callback.onInitializationFailed(error);
    }

    @Override
    public final void onInitSuccess() {
        callback.onInitializationSucceeded();
    }
}
