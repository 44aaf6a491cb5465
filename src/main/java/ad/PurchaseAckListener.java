/*
 * Handles the billing answer to acknowledging a purchase. Only an OK response for a purchase in
 * the purchased state (1) logs pay_success and posts purchase event 4 with the response code;
 * anything else produces no event.
 */
package ad;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.game.coloringbook.item.PurchaseItem;

import app.analytics.AnalyticsBroadcaster;

public final class PurchaseAckListener implements AcknowledgePurchaseResponseListener {
    public final BillingManager billingManager;
    public final Purchase purchase;
    public final String sku;

    public PurchaseAckListener(BillingManager manager, Purchase purchase, String sku) {
        this.billingManager = manager;
        this.purchase = purchase;
        this.sku = sku;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(@NonNull BillingResult result) {
        // Unlike ConsumeListener, no premium flag is set here, whatever the sku.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchase.getPurchaseState() == 1) {
            AnalyticsBroadcaster.instance.broadcastEventWithParam("pay_success", sku);
            BillingManager.postPurchaseEvent(4, new PurchaseItem(result.getResponseCode(), purchase));
        }
    }
}
