// Stand-in for Google Play Billing's Purchase.
package com.android.billingclient.api;

public class Purchase {
    public static final int PURCHASED = 1;
    public int purchaseState;

    public int getPurchaseState() {
        return purchaseState;
    }
}
