/*
 * Receives billing updates, turns purchases into consume calls, and then reports each consume
 * result to an OnCallback. onPurchasesUpdated stores the item's index in the shared field index
 * before asking BillingManager to consume, and onConsumeFinished reads that field back to tell the
 * callback which item it was. The field holds one value, so after a list it holds the index of the
 * last recognised purchase.
 */
package com.weldemex.notchgalaxy.until;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

public class Payment implements BillingManager.BillingUpdatesListener {
    private static final String TAG = "Payment";
    public BillingProvider mActivity;
    public Activity mContext;
    OnCallback mCallback;
    public void setmCallback(OnCallback mCallback) {
        this.mCallback = mCallback;
    }
    public Payment(BillingProvider activity,Activity context){
        this.mActivity=activity;
        mContext=context;
    }
    @Override
    public void onBillingClientSetupFinished() {
        Log.d(TAG, "onBillingClientSetupFinished");

    }
    public int index;
    @Override
    public void onConsumeFinished(String token, int result) {
        Log.d(TAG, "Consumption finished. Purchase token: " + token + ", result: " + result);
        Bundle bd=new Bundle();
        bd.putInt("itemId", index);
        // Any response other than OK counts as a failure and is passed on with the same index.
        if (result == BillingClient.BillingResponse.OK) {
            Log.d(TAG, "BUY SUCCESS!");
            if (mCallback!=null) {
                // Index 1 is ingoreads, so buying it turns ads off; the flag is written only when
                // a callback is set.
                if (index==1)
                    new DBSharePreference(mContext).addIntItem(ConstantVariable.NO_ADS, 1);
                mCallback.onSuccess(index);
            }
        }
        else {
            Log.d(TAG,"BUY FAIL! " + result);
            if (mCallback!=null)
                mCallback.onFail(index);
        }

        Log.d(TAG, "End consumption flow.");
    }
    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            Bundle bd=new Bundle();
            bd.putInt("itemId", index);
            // SKUs other than these two fall through untouched and are not consumed.
            switch (purchase.getSku()) {
                case "donate":
                    Log.d(TAG, "donate");
                    index=getIndex("donate");
                    mActivity.getBillingManager().consumeAsync(purchase.getPurchaseToken());
                    break;
                case "ingoreads":
                    Log.d(TAG, "ingoreads");
                    index=getIndex("ingoreads");
                    mActivity.getBillingManager().consumeAsync(purchase.getPurchaseToken());
                    break;

            }
        }
    }
    /**
     * Linear search of ITEM_PURCHASE; an unknown name also returns 0, the same as donate.
     */
    public int getIndex(String skuName){
        int index=0;
        for (int i=0;i<ConstantVariable.ITEM_PURCHASE.length;i++){
            if (skuName.equals(ConstantVariable.ITEM_PURCHASE[i])){
                index=i;
                break;
            }
        }
        return index;
    }
    public interface OnCallback{
        void onSuccess(int index);
        void onFail(int index);
    }
}
