/*
 * Pairs a Google Play Billing Purchase with an int state so both pass as one value; the
 * constructor sets both fields and the setters can replace them.
 */
package com.game.coloringbook.item;

import com.android.billingclient.api.Purchase;

public class PurchaseItem {
    public int state;
    public Purchase purchase;

    public PurchaseItem(int state, Purchase purchase) {
        this.state = state;
        this.purchase = purchase;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }
}
