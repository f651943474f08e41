/* Stand-in for the ad SDK's reward (see AdRequest); the app reads nothing from it. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
