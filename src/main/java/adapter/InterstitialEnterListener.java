/*
 * Opens a picture after an interstitial that was shown in place of a video ad, logging two
 * analytics events first. Result codes other than 1 leave the picture unopened. On code 1 the play
 * screen starts marked as coming from a video.
 */
package adapter;

import adpool.AdCallback;
import app.analytics.AnalyticsBroadcaster;

public final class InterstitialEnterListener extends AdCallback {

    public final PictureAdapter adapter;
    public final String itemId;
    public final String flag;

    public InterstitialEnterListener(PictureAdapter adapter, String itemId, String flag) {
        this.adapter = adapter;
        this.itemId = itemId;
        this.flag = flag;
    }

    @Override
    public void onAdResult(int code, String msg) {
        if (code == 1) {
            AnalyticsBroadcaster analytics = AnalyticsBroadcaster.instance;
            analytics.broadcastEvent("ad_interstitial_enter");
            analytics.broadcastEvent("pic_video_bench");
            adapter.startPlayArea(itemId, flag, true);
        }
    }
}
