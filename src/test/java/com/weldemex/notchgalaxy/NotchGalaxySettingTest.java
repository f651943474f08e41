/*
 * Tests the settings screen against the shared store and the queue of started services. Each test
 * begins with ads on and overlay permission granted, opens the activity through setup and acts on
 * a control or button. It then pops the started services or activities in order, and
 * nextServiceKey also checks that the target is FrameworkService. Ad and purchase flows are moved
 * forward by idling the main looper for 400 ms.
 */
package com.weldemex.notchgalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.weldemex.notchgalaxy.until.ConstantVariable;
import com.weldemex.notchgalaxy.until.DBSharePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotchGalaxySettingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DBSharePreference pref = new DBSharePreference(app);

    @Before
    public void adsOn() {
        pref.addIntItem(ConstantVariable.NO_ADS, -1);
        // Granted permission keeps the switches from opening the permission screen unless a test
        // revokes it.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private NotchGalaxySetting open(Intent intent) {
        // setup runs create, start and resume, so the listeners are attached and the stored values
        // are already shown.
        return Robolectric.buildActivity(NotchGalaxySetting.class, intent).setup().get();
    }

    private String nextServiceKey() {
        // Services are popped in start order, so each call returns the key of exactly one change.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FrameworkService.class.getName(), service.getComponent().getClassName());
        return service.getStringExtra(ConstantVariable.EXTRA_MSG);
    }

    @Test
    public void eachControlShowsItsValueAndSendsItsKeyOnChange() {
        pref.addBoolItem(ConstantVariable.STATE_OF_CORNER, true);
        pref.addIntItem(ConstantVariable.NOTCH_TYPE, 1);
        pref.addIntItem(ConstantVariable.RADIUS_CORNER, 30);
        pref.addIntItem(ConstantVariable.CORNER_TOP_LEFT, 1);
        NotchGalaxySetting activity = open(new Intent());
        CompoundButton notch = activity.findViewById(R.id.switchNotch);
        CompoundButton corner = activity.findViewById(R.id.switchCorner);
        CompoundButton topLeft = activity.findViewById(R.id.checkTopLeft);
        SeekBar radius = activity.findViewById(R.id.seekRadiusCorner);
        // Values that were never stored show their defaults: the unset notch flag is off, and the
        // absent position selects the first button.
        assertFalse(notch.isChecked());
        assertTrue(corner.isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.radioNotchType1)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.radioPositionNotch0)).isChecked());
        assertEquals(30, radius.getProgress());
        assertTrue(topLeft.isChecked());
        // Loading the values started no service.
        assertNull(shadowOf(app).getNextStartedService());

        notch.setChecked(true);
        assertEquals(ConstantVariable.STATE_OF_GALAXY_NOTCH, nextServiceKey());
        assertTrue(pref.getBoolItem(ConstantVariable.STATE_OF_GALAXY_NOTCH));
        // Clicking the first type button stores 0 and sends the type key.
        activity.findViewById(R.id.radioNotchType0).performClick();
        assertEquals(ConstantVariable.NOTCH_TYPE, nextServiceKey());
        assertEquals(0, pref.getIntItem(ConstantVariable.NOTCH_TYPE));
        corner.setChecked(false);
        assertEquals(ConstantVariable.STATE_OF_CORNER, nextServiceKey());
        assertFalse(pref.getBoolItem(ConstantVariable.STATE_OF_CORNER));
        ((SeekBar) activity.findViewById(R.id.seekWidthOfNotch)).setProgress(70);
        // The seek bar change above stored its exact progress, 70.
        assertEquals(ConstantVariable.WIDTH_OF_NOTCH, nextServiceKey());
        assertEquals(70, pref.getIntItem(ConstantVariable.WIDTH_OF_NOTCH));
        radius.setProgress(45);
        assertEquals(ConstantVariable.RADIUS_CORNER, nextServiceKey());
        assertEquals(45, pref.getIntItem(ConstantVariable.RADIUS_CORNER));
        topLeft.setChecked(false);
        assertEquals(ConstantVariable.CORNER_TOP_LEFT, nextServiceKey());
        assertEquals(0, pref.getIntItem(ConstantVariable.CORNER_TOP_LEFT));
        int[] checkBoxes = {R.id.checkTopRight, R.id.checkBottomLeft, R.id.checkBottomRight};
        String[] keys = {ConstantVariable.CORNER_TOP_RIGHT, ConstantVariable.CORNER_BOTTOM_LEFT, ConstantVariable.CORNER_BOTTOM_RIGHT};
        for (int i = 0; i < keys.length; i++) {
            ((CompoundButton) activity.findViewById(checkBoxes[i])).setChecked(true);
            assertEquals(keys[i], nextServiceKey());
            assertEquals(1, pref.getIntItem(keys[i]));
        }
        activity.findViewById(R.id.radioPositionNotch1).performClick();
        assertEquals(ConstantVariable.POSITION_NOTCH, nextServiceKey());
        assertEquals(1, pref.getIntItem(ConstantVariable.POSITION_NOTCH));
        // With permission granted, turning a switch on opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void turningOnWithoutOverlayPermissionOpensThePermissionScreen() {
        ShadowSettings.setCanDrawOverlays(false);
        NotchGalaxySetting activity = open(new Intent());
        ((CompoundButton) activity.findViewById(R.id.switchCorner)).setChecked(true);
        Intent permission = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, permission.getAction());
        // The data names this app's package.
        assertEquals("package:com.weldemex.notchgalaxy", permission.getDataString());
        // The corner flag is stored even though the permission is still missing.
        assertTrue(pref.getBoolItem(ConstantVariable.STATE_OF_CORNER));

        ((CompoundButton) activity.findViewById(R.id.switchCorner)).setChecked(false);
        // Switching off never asks for permission.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void notificationOffActionTurnsTheNotchOff() {
        pref.addBoolItem(ConstantVariable.STATE_OF_GALAXY_NOTCH, true);
        NotchGalaxySetting activity = open(new Intent(app, NotchGalaxySetting.class).putExtra("id", "turnOff"));
        // The turn-off extra clears the flag before the switch is loaded, so the switch shows off
        // and one notch message is sent.
        assertFalse(pref.getBoolItem(ConstantVariable.STATE_OF_GALAXY_NOTCH));
        assertFalse(((CompoundButton) activity.findViewById(R.id.switchNotch)).isChecked());
        assertEquals(ConstantVariable.STATE_OF_GALAXY_NOTCH, nextServiceKey());
    }

    @Test
    public void bannerShowsOnlyWhileAdsAreOn() {
        View banner = open(new Intent()).findViewById(R.id.adView);
        // 400 ms of looper time lets the banner load, and it ends up as the frame's only child.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, ((android.view.ViewGroup) banner).getChildCount());

        pref.addIntItem(ConstantVariable.NO_ADS, 1);
        View noBanner = open(new Intent()).findViewById(R.id.adView);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, noBanner.getVisibility());
        // With NO_ADS at 1 the frame is hidden and holds no banner.
        assertEquals(0, ((android.view.ViewGroup) noBanner).getChildCount());
    }

    @Test
    public void twentiethRewardedVideoRemovesTheAds() {
        // 19 earlier rewards make this video the twentieth.
        pref.addIntItem(ConstantVariable.REWARED_ADS, 19);
        NotchGalaxySetting activity = open(new Intent());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.buttonRemoveAdsByVideo).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof WaitAdsDialog && wait.isShowing());

        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(wait.isShowing());
        // The twentieth reward closes the dialog, raises the count to 20, stores NO_ADS 1, shows a
        // toast and hides both ad views.
        assertEquals(20, pref.getIntItem(ConstantVariable.REWARED_ADS));
        assertEquals(1, pref.getIntItem(ConstantVariable.NO_ADS));
        assertEquals("Turn Off Ads!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.buttonRemoveAdsByVideo).getVisibility());
    }

    @Test
    public void earlierRewardsCountAndAFailedLoadClosesTheDialog() {
        NotchGalaxySetting activity = open(new Intent());
        activity.findViewById(R.id.buttonRemoveAdsByVideo).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // A first reward only counts: NO_ADS stays -1, the toast gives the count and the video
        // button stays visible.
        assertEquals(1, pref.getIntItem(ConstantVariable.REWARED_ADS));
        assertEquals(-1, pref.getIntItem(ConstantVariable.NO_ADS));
        assertEquals("You have watched 1 times", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonRemoveAdsByVideo).getVisibility());

        activity.findViewById(R.id.buttonRemoveAdsByVideo).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        // The load listener is failed by hand, so the dialog closes and a failure toast appears.
        activity.admobManager.iListenerLoadedSuccess.onFail();
        assertFalse(wait.isShowing());
        assertEquals("Sorry!!!Load video fail!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchasesEndUnpaid() {
        NotchGalaxySetting activity = open(new Intent());
        activity.findViewById(R.id.buttonRemoveAds).performClick();
        activity.findViewById(R.id.buttonDonate).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // Neither purchase removes the ads here: NO_ADS stays -1 and the banner stays visible.
        assertEquals(-1, pref.getIntItem(ConstantVariable.NO_ADS));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }
}
