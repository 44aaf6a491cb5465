/*
 * Reacts to a rewarded video shown for a locked video picture. On success it records the watch and
 * opens the picture. If the ad fails it shows an interstitial instead, and it logs cancels and
 * impressions.
 */
package adapter;

import android.app.Activity;

import adpool.AdCallback;
import ad.AdController;
import app.analytics.AnalyticsBroadcaster;
import config.AdConfig;
import app.util.PendingFlags;
import app.util.PrefsStore;

public final class VideoRewardListener extends AdCallback {

    public final PictureAdapter adapter;
    public final String itemId;
    public final String flag;

    public VideoRewardListener(PictureAdapter adapter, String itemId, String flag) {
        this.adapter = adapter;
        this.itemId = itemId;
        this.flag = flag;
    }

    @Override
    public void onAdResult(int code, String msg) {
        if (code == 1) {
            Activity host = adapter.activity;
            String id = itemId;
            // remember that the video for this item was watched
            String watched = PrefsStore.getString(host, "sp:watch:video");
            // A missing string counts as empty, so the first watch of item a stores |a, and a
            // later watch of b makes it |a|b.
            if (watched == null) {
                watched = "";
            }
            PrefsStore.putString(host, "sp:watch:video", watched + "|" + id);
            PendingFlags.getInstance().addFlag(1);
            // Passing fromVideo as true skips the entry interstitial and marks the open as coming
            // from a video ad.
            adapter.openItem(itemId, flag, true);
        } else {
            AnalyticsBroadcaster.instance.broadcastEventWithParam("pic_video_cancel", AdConfig.videoPlacement);
        }
    }

    @Override
    public void onAdFailed(int code, String msg) {
        // The picture is not opened on failure; only an interstitial for the video placement is
        // shown.
        String placement = AdConfig.videoPlacement;
        AdController.showInterstitial(adapter.activity, placement);
    }

    @Override
    public void onAdShown(int adFormat, String msg) {
        AnalyticsBroadcaster.instance.broadcastEventWithParam("pic_video_impression", AdConfig.videoPlacement);
    }

    @Override
    public void onAdClicked(String msg) {
    }
}
