/*
 * Ad callback tied to a PlayArea: a dismissed interstitial only records an exit event, while an ad
 * result posts a message with what 8006 and arg1 1101 to that play area's handler.
 */
package com.game.coloringbook;

import android.os.Message;

import adpool.AdCallback;

import app.util.AppUtils;

public final class AdExitCallback extends AdCallback {
    public final PlayArea playArea;

    public AdExitCallback(PlayArea playArea) {
        this.playArea = playArea;
    }

    @Override
    public final void onAdDismissed(String adZone) {
        AppUtils.recordEvent("ad_interstitial_exit");
    }

    @Override
    public final void onAdResult(int rewardType, String adZone) {
        Message msg = Message.obtain();
        msg.arg1 = 1101;
        msg.what = 8006;
        playArea.handler.sendMessage(msg);
    }
}
