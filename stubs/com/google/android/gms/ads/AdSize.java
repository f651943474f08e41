/* Stand-in for the ad SDK's banner size (see AdRequest): a smart banner is 50 dp high on a phone. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
