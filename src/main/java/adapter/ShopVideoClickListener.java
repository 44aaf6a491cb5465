/*
 * Handles a tap on a shop row's video button: it logs an analytics event chosen by asset type,
 * then shows a rewarded ad with a VideoRewardCallback for the row's asset, or a short toast when
 * no rewarded ad is loaded.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.game.coloringbook.item.AssetsItem;
import com.game.coloringbook.item.ShopItem;

import ad.AdController;

import adapter.ShopAdapter.ShopViewHolder;

import app.analytics.AnalyticsBroadcaster;

import config.AdConfig;

public final class ShopVideoClickListener implements View.OnClickListener {

    public final ShopViewHolder holder;
    public final ShopItem item;

    public ShopVideoClickListener(final ShopViewHolder holder, final ShopItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {

        ShopAdapter adapter = this.holder.adapter;
        AssetsItem asset = item.getAsset();

        // Type 1 logs the hints event; every other type, not only type 2, logs the gem event.
        if (asset.getType() == 1) {
            AnalyticsBroadcaster.instance.broadcastEvent("hints1_video_click");
        } else {
            AnalyticsBroadcaster.instance.broadcastEvent("gem10_video_click");
        }

        if (!AdController.hasLoadedRewarded()) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(adapter.activity, 2131886708, 0).show();
        } else {
            Activity activity = adapter.activity;
            String adId = AdConfig.rewardedAdId;
            // The asset is passed to VideoRewardCallback so the reward matches the row that was
            // tapped.
            AdController.showRewardedAd(activity, new VideoRewardCallback(asset), adId);
        }

    }
}
