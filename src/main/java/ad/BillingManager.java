/*
 * Lazily created singleton around a Play Billing client that queries in-app SKU details, launches
 * purchase flows and settles completed purchases. Its results reach the dialogs only as
 * PurchaseEntity events posted to the default EventBus: code 2 carries the SKU detail list, code 0
 * carries the launch response code, and code 5 means the item is already owned. Completed
 * purchases of "vip", "premium" or "limit_ads_remove" are acknowledged and kept. Every other
 * product is consumed so it can be bought again, and the follow-up is handled by
 * PurchaseAckListener or ConsumeListener.
 */
package ad;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.game.coloringbook.item.PurchaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class BillingManager {

    public static BillingManager mInstance = null;
    /**
     * querySkus does nothing while this is null.
     */
    public BillingClient billingClient;
    public Context context;
    public PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
        @Override
        public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // Code 0 is the Play Billing OK response. Any other code except ITEM_ALREADY_OWNED is
            // ignored.
            int code = billingResult.getResponseCode();
            if (code == 0) {
                if (purchases != null) {
                    for (Purchase p : purchases) {
                        // Only the first SKU of each purchase decides whether it is acknowledged
                        // or consumed.
                        if (p != null && !p.getSkus().isEmpty()) {
                            String sku = p.getSkus().get(0);
                            ShopCatalog.getInstance();
                            // Non-consumable products are acknowledged, all others are consumed
                            boolean accsFlag = sku.equals("vip") || sku.equals("premium") || sku.equals("limit_ads_remove");
                            if (accsFlag) {
                                // State 1 is PURCHASED. Pending purchases are left for a later
                                // update, and purchases already acknowledged are not acknowledged
                                // again.
                                if (p.getPurchaseState() == 1 && !p.isAcknowledged()) {
                                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build();
                                    billingClient.acknowledgePurchase(params, new PurchaseAckListener(BillingManager.this, p, sku));
                                }
                            } else if (p.getPurchaseState() == 1) {
                                ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build();
                                ConsumeListener listener = new ConsumeListener(BillingManager.this, p, sku);
                                billingClient.consumeAsync(params, listener);
                            }
                        }
                    }
                }
            } else if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                EventBus.getDefault().post(new PurchaseEntity(5));
            }
        }
    };

    public static BillingManager getInstance() {
        if (mInstance == null) mInstance = new BillingManager();
        return mInstance;
    }

    /**
     * A plain, non-sticky post, so only subscribers registered at that moment receive it.
     */
    public static void postPurchaseEvent(int code, Object params) {
        EventBus.getDefault().post(new PurchaseEntity(code, params));
    }

    public final void querySkus(final ArrayList<String> skuList) {
        if (billingClient == null) return;
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // The result code is not checked; whatever details list arrives is posted as code 2 for
        // the dialogs to cache.
        billingClient.querySkuDetailsAsync(params.build(), (result, details) -> postPurchaseEvent(2, details));
    }

    public final void launchPurchase(Activity activity, SkuDetails skuDetails) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
            int code = result.getResponseCode();
            // Only reports whether the billing flow launched; the purchase outcome arrives later
            // in purchasesListener.
            postPurchaseEvent(0, code);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
