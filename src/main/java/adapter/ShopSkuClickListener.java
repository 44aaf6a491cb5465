/*
 * Starts a purchase for one shop row when its button is tapped, using the adapter's activity.
 */
package adapter;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.game.coloringbook.item.ShopItem;

import ad.BillingManager;
import ad.ShopCatalog;

import adapter.ShopAdapter.ShopViewHolder;

public final class ShopSkuClickListener implements View.OnClickListener {

    public final ShopViewHolder holder;
    public final ShopItem item;

    public ShopSkuClickListener(final ShopViewHolder holder, final ShopItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ShopAdapter adapter = this.holder.adapter;
        String sku = item.getSku();


        // Details are looked up again at click time; if the catalog no longer has them, the tap
        // does nothing.
        SkuDetails skuDetails = ShopCatalog.getInstance().getSkuDetails(sku);
        if (skuDetails != null) {
            BillingManager.getInstance().launchPurchase(adapter.activity, skuDetails);
        }

    }
}
