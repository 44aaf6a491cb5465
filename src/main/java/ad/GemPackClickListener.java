/*
 * Click handler that starts a Play Billing purchase of "limit_gem_pack" from the dialog's
 * activity, using the SKU details cached in ShopCatalog.
 */
package ad;

import android.view.View;

public final class GemPackClickListener implements View.OnClickListener {
    public final GemPackDialog dialog;

    public GemPackClickListener(GemPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        BillingManager.getInstance().launchPurchase(dialog.activity, ShopCatalog.getInstance().getSkuDetails("limit_gem_pack"));
    }
}
