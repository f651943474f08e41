/*
 * Stand-in for the ad SDK's banner view (see AdRequest). Once loaded it shows a plain placeholder
 * banner with the word "Ad".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight(Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Without an ad unit id this stub reports a failed load; the real banner throws
     * IllegalStateException instead.
     */
    public void loadAd(AdRequest adRequest) {
        AdRequest.completeLoad(adUnitId, () -> {
            setText("Ad");
            setBackgroundColor(Color.parseColor("#FFE082"));
            adListener.onAdLoaded();
        }, () -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST));
    }
}
