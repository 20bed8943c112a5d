// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing): there is no store here, so every
// purchase flow answers "billing unavailable" and nothing is ever paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    public final Context context;
    public final PurchasesUpdatedListener listener;
    public int flowsLaunched;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        flowsLaunched++;
        BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE,
                "Google Play Billing is not available (stand-in): " + params.sku);
        if (listener != null) {
            listener.onPurchasesUpdated(result, null);
        }
        return result;
    }

    public static class Builder {
        public final Context context;
        public PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context.getApplicationContext(), listener);
        }
    }
}
