/*
 * Wraps the billing client for one listener. The constructor starts the connection; when setup
 * returns OK it tells the listener, then queries the owned in-app purchases. It feeds those
 * through onPurchasesUpdated, the same method the client calls for new purchases, so owned and new
 * purchases reach the listener by one path. consumeAsync reports its result through
 * onConsumeFinished, and a failed setup produces no listener call at all.
 */
package com.weldemex.notchgalaxy.until;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Connects to the billing client, hands the owned in-app purchases and each completed purchase to
 * its listener, starts purchase flows and consumes purchases.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingManager";
    private final Activity mActivity;
    private final BillingClient mBillingClient;
    private final BillingUpdatesListener mBillingUpdatesListener;

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();
        void onConsumeFinished(String token, int result);
        void onPurchasesUpdated(List<Purchase> purchases);
    }

    public BillingManager(Activity activity, BillingUpdatesListener updatesListener) {
        mActivity = activity;
        mBillingUpdatesListener = updatesListener;
        // setListener(this) makes the client deliver purchase results to onPurchasesUpdated below.
        mBillingClient = BillingClient.newBuilder(activity).setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                Log.d(TAG, "Setup finished: " + responseCode);
                if (responseCode == BillingResponse.OK) {
                    // The setup notice comes before the owned purchases are passed on.
                    mBillingUpdatesListener.onBillingClientSetupFinished();
                    Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    // A failed query or a null list is dropped by the same check that filters a
                    // live purchase result.
                    onPurchasesUpdated(result.getResponseCode(), result.getPurchasesList());
                }
            }
        });
    }

    public void initiatePurchaseFlow(String skuId) {
        // The INAPP type matches the query made after setup.
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSku(skuId).setType(BillingClient.SkuType.INAPP).build();
        mBillingClient.launchBillingFlow(mActivity, params);
    }

    public void consumeAsync(String purchaseToken) {
        mBillingClient.consumeAsync(purchaseToken, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String token) {
                // The client gives the code first and then the token, while the listener takes the
                // token first.
                mBillingUpdatesListener.onConsumeFinished(token, responseCode);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        Log.d(TAG, "Purchases updated: " + responseCode);
        // Cancelled or failed results and a null list produce no callback, while an empty list
        // with OK is still passed on.
        if (responseCode == BillingResponse.OK && purchases != null) {
            mBillingUpdatesListener.onPurchasesUpdated(purchases);
        }
    }
}
