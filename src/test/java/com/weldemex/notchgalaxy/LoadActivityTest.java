/*
 * Tests LoadActivity's start-up timing against main-looper time. A first run stores the defaults,
 * colors the status bar and opens the settings screen once 400 ms have passed. When the defaults
 * are already stored and ads are removed, the settings screen opens after more than 900 ms and by
 * 1100 ms. Both paths end in an intent for NotchGalaxySetting.
 */
package com.weldemex.notchgalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.weldemex.notchgalaxy.until.ConstantVariable;
import com.weldemex.notchgalaxy.until.DBSharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void assertOpensSettings(Intent next) {
        assertEquals(NotchGalaxySetting.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstRunStoresDefaultsAndOpensSettingsOnceTheInterstitialCloses() {
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();
        DBSharePreference pref = new DBSharePreference(app);
        // INIT_DB 1 marks the defaults as stored, and NO_ADS -1 turns the ads on.
        assertEquals(1, pref.getIntItem(ConstantVariable.INIT_DB));
        assertEquals(-1, pref.getIntItem(ConstantVariable.NO_ADS));
        assertEquals(ContextCompat.getColor(app, R.color.colorRounded), activity.getWindow().getStatusBarColor());
        // Nothing opens while the interstitial is still up.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertOpensSettings(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutAdsSettingsOpenAfterOneSecond() {
        DBSharePreference pref = new DBSharePreference(app);
        // Storing INIT_DB and NO_ADS first makes this a later run with the ads off.
        pref.addIntItem(ConstantVariable.INIT_DB, 1);
        pref.addIntItem(ConstantVariable.NO_ADS, 1);
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();

        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // 900 ms plus 200 ms passes the one-second delay.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertOpensSettings(shadowOf(activity).getNextStartedActivity());
        // The stored 1 is not reset to the first-run value of -1.
        assertEquals(1, pref.getIntItem(ConstantVariable.NO_ADS));
    }
}
