// Stand-in for Google Play Billing: a purchase the store reports.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Takes plain fields, not Play Billing's JSON and signature; quantity is fixed at 1.
 */
public class Purchase {
    private final String sku;
    private final int purchaseState;
    private final String purchaseToken;
    private final boolean acknowledged;

    public Purchase(String sku, int purchaseState, String purchaseToken, boolean acknowledged) {
        this.sku = sku;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(sku));
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public int getQuantity() {
        return 1;
    }

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
