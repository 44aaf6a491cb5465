/*
 * Billing connection listener that ignores both the setup result and any disconnect, so nothing
 * reacts to either event.
 */
package ad;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class EmptyBillingListener implements BillingClientStateListener {

    @Override
    public final void onBillingSetupFinished(@NonNull BillingResult billingResult) {

    }

    @Override
    public final void onBillingServiceDisconnected() {

    }

}
