package com.android.billingclient.api;

import java.util.Collections;

/** Test-only: hands a completed purchase to the listener, as Google Play does after a paid flow (the stand-in never does). */
public final class TestPurchases {

    private TestPurchases() {
    }

    public static void deliverPaid(PurchasesUpdatedListener listener, String orderId) {
        listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""),
                Collections.singletonList(new Purchase(orderId, "token-" + orderId, Purchase.PurchaseState.PURCHASED, false)));
    }
}
