/*
 * Handles the billing answer to consuming a purchase. On OK with a purchased state, it logs
 * pay_success, grants premium for the "premium" sku and posts purchase event 4; any other state is
 * logged as an "exc" event.
 */
package ad;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.game.coloringbook.item.PurchaseItem;

import app.analytics.AnalyticsBroadcaster;
import premium.PremiumUtils;

public final class ConsumeListener implements ConsumeResponseListener {
    public final BillingManager billingManager;
    public final Purchase purchase;
    public final String sku;

    public ConsumeListener(BillingManager manager, Purchase purchase, String sku) {
        this.billingManager = manager;
        this.purchase = purchase;
        this.sku = sku;
    }

    @Override
    public final void onConsumeResponse(BillingResult result, String purchaseToken) {
        // A response other than OK is dropped with no event at all.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            PurchaseItem item = new PurchaseItem(0, purchase);
            // State 1 is the billing library's purchased state; a pending purchase has a different
            // value and only produces the error event.
            if (purchase.getPurchaseState() == 1) {
                AnalyticsBroadcaster.instance.broadcastEventWithParam("pay_success", sku);
                if(sku.equals("premium")) {
                    PremiumUtils.setPremium(billingManager.context);
                }
                BillingManager.postPurchaseEvent(4, item);
            } else {
                AnalyticsBroadcaster.instance.broadcastEventWithParam("exc", "PurchaseState ERR:" + purchase.getPurchaseState() + "," + sku);
            }
        }
    }
}
