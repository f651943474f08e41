/*
 * Stand-in for the ad SDK's ad request, which no registry here serves; there is no ad server. A
 * load never completes inside the call: it completes on the main looper after a short delay, loaded
 * when an ad unit id was set, else failed with ERROR_CODE_INVALID_REQUEST.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final long LOAD_DELAY_MILLIS = 300;

    private AdRequest() {
    }

    /** Runs onLoaded or onFailed on the main looper once the delay has passed. */
    public static void completeLoad(String adUnitId, Runnable onLoaded, Runnable onFailed) {
        new Handler(Looper.getMainLooper()).postDelayed(TextUtils.isEmpty(adUnitId) ? onFailed : onLoaded, LOAD_DELAY_MILLIS);
    }

    public static final class Builder {
        /** Test devices only matter to a real ad server; every ad here is a placeholder. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
