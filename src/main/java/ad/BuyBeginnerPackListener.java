/*
 * Click handler that starts a billing purchase of the "beginner_pack" item from the dialog's
 * activity, using the details ShopCatalog holds for it.
 */
package ad;

import android.view.View;

public final class BuyBeginnerPackListener implements View.OnClickListener {
    public final BeginnerPackDialog dialog;

    public BuyBeginnerPackListener(BeginnerPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        BillingManager.getInstance().launchPurchase(
                dialog.activity,
                ShopCatalog.getInstance().getSkuDetails("beginner_pack")
        );
    }
}
