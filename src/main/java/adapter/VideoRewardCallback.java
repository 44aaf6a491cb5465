/*
 * Ad callback for a rewarded video tied to one AssetsItem. When the ad is shown it logs an
 * analytics event chosen by the item type. When the result is 1 it posts a PurchaseEntity with
 * code 6 and the item on the default EventBus.
 */
package adapter;

import com.game.coloringbook.item.AssetsItem;
import com.game.coloringbook.item.PurchaseEntity;

import app.analytics.AnalyticsBroadcaster;
import org.greenrobot.eventbus.EventBus;

import adpool.AdCallback;

public final class VideoRewardCallback extends AdCallback {
    public final AssetsItem item;

    @Override
    public final void onAdShown(int adFormat, String detail) {
        // Type 1 logs the hints event; any other type logs the gem event.
        if(this.item.getType()==1)
        {
            AnalyticsBroadcaster.instance.broadcastEvent("hints1_video_show");
        }
        else {
            AnalyticsBroadcaster.instance.broadcastEvent("gem10_video_show");
        }
    }

    @Override
    public final void onAdResult(int result, String detail) {
        // Any other result posts nothing.
        if (result == 1) {
            EventBus.getDefault().post(new PurchaseEntity(6, this.item));
        }
    }

    public VideoRewardCallback(AssetsItem item) {
        super();
        this.item = item;
    }

}
