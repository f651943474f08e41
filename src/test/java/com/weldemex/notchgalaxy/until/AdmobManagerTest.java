/*
 * One Robolectric test drives AdmobManager's interstitial through the ad stubs, advancing the main
 * looper by hand past each 300 ms stub load.
 */
package com.weldemex.notchgalaxy.until;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdmobManagerTest {
    @Test
    public void interstitialIsShownOnlyWhileAdsAreOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DBSharePreference pref = new DBSharePreference(activity);
        pref.addIntItem(ConstantVariable.NO_ADS, -1);
        AdmobManager admobManager = new AdmobManager(activity);
        admobManager.setIntestialAd();
        // 400 ms passes the stub's 300 ms load delay, so the load completes and the close callback
        // that show() posts also runs in this step.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // shown once loaded, and the next one is loading
        assertFalse(admobManager.interstitial.isLoaded());
        assertTrue(admobManager.interstitial.isLoading());

        // the next one waits for IntestialAdShow instead of showing itself
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(admobManager.interstitial.isLoaded());
        pref.addIntItem(ConstantVariable.NO_ADS, 1);
        // With NO_ADS set to 1, the loaded ad must stay unshown.
        admobManager.IntestialAdShow();
        assertTrue(admobManager.interstitial.isLoaded());
        pref.addIntItem(ConstantVariable.NO_ADS, -1);
        admobManager.IntestialAdShow();
        // The stub's show() clears loaded at once, so no idling is needed before this check.
        assertFalse(admobManager.interstitial.isLoaded());
    }
}
