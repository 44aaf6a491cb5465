// Stand-in for Google Play Billing: a product offered by the store. The stand-in store has no price list:
// each product shows the placeholder price "0.99".
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;

    public SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return "0.99";
    }
}
