/*
 * Stand-in for the Play Billing client, which no registry here serves; the store behind it is not
 * rebuilt. It answers unpaid: it owns no purchase, a purchase flow ends with ITEM_UNAVAILABLE and no
 * purchase, and consuming a token that it does not own answers ITEM_NOT_OWNED. Results arrive on the
 * main looper, as the real client's do.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BillingClient {
    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    /** The purchases that the store owns, by token. Nothing in this stand-in adds one. */
    static final Map<String, Purchase> owned = new LinkedHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(BillingResponse.OK));
    }

    /** Only in-app items exist here, so every owned purchase is of the asked type. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(owned.values()));
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.d("BillingClient", "no store here: " + params.sku + " (" + params.skuType + ") is not bought");
        handler.post(() -> listener.onPurchasesUpdated(BillingResponse.ITEM_UNAVAILABLE, null));
        return BillingResponse.ITEM_UNAVAILABLE;
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener consumeListener) {
        final int response = owned.remove(purchaseToken) != null ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED;
        handler.post(() -> consumeListener.onConsumeResponse(response, purchaseToken));
    }
}
