// Stand-in for Google Play Billing (client that answers unpaid: products are listed, every purchase flow ends cancelled).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {

    public interface ProductType {
        String INAPP = "inapp";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    /**
     * The context is ignored by this stub; the real client uses it to reach the Play service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        mainHandler.post(() -> {
            List<ProductDetails> details = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.products) {
                details.add(new ProductDetails(product.productId));
            }
            listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
        });
    }

    /**
     * Returns OK yet posts USER_CANCELED with a null purchase list; the real client opens the Play
     * purchase screen instead.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "Google Play is not available; no purchase was made"), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        // Always ITEM_NOT_OWNED here, since this stub holds no purchases, unlike the real client.
        mainHandler.post(() -> listener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase"), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase")));
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
