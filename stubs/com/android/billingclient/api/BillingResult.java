// Stand-in for Google Play Billing: a response code with its message.
package com.android.billingclient.api;

/**
 * Unlike Play Billing, build returns the builder's one object, so later setters change built
 * results.
 */
public class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    static BillingResult of(int responseCode) {
        return newBuilder().setResponseCode(responseCode).build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public static class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int code) {
            result.responseCode = code;
            return this;
        }

        public Builder setDebugMessage(String message) {
            result.debugMessage = message;
            return this;
        }

        public BillingResult build() {
            return result;
        }
    }
}
