/*
 * A click listener that dismisses its owning PurchaseDialog, whichever view was clicked.
 */
package app.dialog2;

import android.view.View;

public final class PurchaseDismissListener implements View.OnClickListener {
    public final PurchaseDialog owner;

    public PurchaseDismissListener(PurchaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
