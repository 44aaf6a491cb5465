/*
 * Ad callback tied to a Completed screen: an ad result records a finish event and sends the empty
 * message 1006 to that screen's handler.
 */
package com.game.coloringbook;

import adpool.AdCallback;

import app.util.AppUtils;

public final class AdFinishCallback extends AdCallback {
    public final Completed completed;

    public AdFinishCallback(Completed completed) {
        this.completed = completed;
    }

    @Override
    public final void onAdResult(int rewardType, String adZone) {
        AppUtils.recordEvent("ad_interstitial_finish");
        completed.handler.sendEmptyMessage(1006);
    }
}
