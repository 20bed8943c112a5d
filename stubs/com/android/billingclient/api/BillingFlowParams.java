// Stand-in for Google Play Billing's BillingFlowParams.
package com.android.billingclient.api;

public class BillingFlowParams {
    public String sku;

    public static BillingFlowParams newBuilder() {
        return new BillingFlowParams();
    }

    public BillingFlowParams setSku(String sku) {
        this.sku = sku;
        return this;
    }

    public BillingFlowParams build() {
        return this;
    }
}
