/*
 * Ad callback for the hint video. A type-1 result marks the dialog rewarded and dismisses it,
 * which makes HintDialog report result 2; showing the ad logs "hints1_video_show".
 */
package app.dialog2;

import app.analytics.AnalyticsBroadcaster;
import adpool.AdCallback;

public final class HintVideoAdListener extends AdCallback {
    public final HintDialog owner;

    public HintVideoAdListener(HintDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdResult(int type, String placement) {
        // Any other result type leaves the dialog open and unrewarded.
        if (type == 1) {
            HintDialog dialog = this.owner;
            dialog.rewarded = true;
            dialog.dismiss();
        }
    }

    @Override
    public final void onAdShown(int adFormat, String placement) {
        AnalyticsBroadcaster.instance.broadcastEvent("hints1_video_show");
    }
}
