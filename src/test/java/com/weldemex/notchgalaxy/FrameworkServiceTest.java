/*
 * Exercises FrameworkService the way the settings screen does: each test writes values into the
 * shared store, then sends a start command whose EXTRA_MSG names the key. start builds, creates
 * and starts the service with an intent that carries no key, and send delivers later commands to
 * the same instance. The checks read the bar window through the parent of imgNotchGalaxy, the
 * corners overlay myViewNotch, notification 101, the performed global actions, the boot receiver
 * and the navigation icon lists.
 */
package com.weldemex.notchgalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.weldemex.notchgalaxy.until.BootCompleteReceiver;
import com.weldemex.notchgalaxy.until.ConstantVariable;
import com.weldemex.notchgalaxy.until.DBSharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameworkServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DBSharePreference pref = new DBSharePreference(app);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Read from resources so that the expected bar size follows the app's own value.
     */
    private final int barWidth = app.getResources().getInteger(R.integer.home_bar_width);
    private ServiceController<FrameworkService> controller;
    /**
     * Incremented for each command so that every start gets a new id.
     */
    private int startId;

    private FrameworkService start() {
        controller = Robolectric.buildService(FrameworkService.class, new Intent()).create().startCommand(0, ++startId);
        return controller.get();
    }

    private void send(String key) {
        // withIntent swaps the intent on the existing controller, so the key reaches the instance
        // that is already running.
        controller.withIntent(new Intent(app, FrameworkService.class).putExtra(ConstantVariable.EXTRA_MSG, key))
                .startCommand(0, ++startId);
    }

    private static View bar(FrameworkService service) {
        // The image sits inside the bar view that is attached to the window, so that parent holds
        // the window's layout params.
        return (View) service.imgNotchGalaxy.getParent();
    }

    private static int barImage(FrameworkService service) {
        // Compares images by the resource they were created from.
        return shadowOf(service.imgNotchGalaxy.getDrawable()).getCreatedFromResId();
    }

    private static void assertBar(FrameworkService service, int width, int height, int gravity, int image) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bar(service).getLayoutParams();
        assertEquals(width, params.width);
        assertEquals(height, params.height);
        assertEquals(gravity, params.gravity);
        assertEquals(image, barImage(service));
    }

    @Test
    public void firstStartAddsBothWindowsAndTheNotification() {
        FrameworkService service = start();
        // Portrait places a bar of barWidth by 80 at top center, with the test image.
        assertBar(service, barWidth, 80, Gravity.TOP | Gravity.CENTER, R.drawable.test);
        // A parent means the view is still attached to its window.
        assertNotNull(bar(service).getParent());
        WindowManager.LayoutParams corners = (WindowManager.LayoutParams) service.myViewNotch.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, corners.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, corners.height);
        assertNotNull(service.myViewNotch.getParent());

        // The Off action opens the settings screen with id "turnOff", the value that
        // NotchGalaxySetting checks for.
        Notification notification = shadowOf(notifications).getNotification(101);
        assertEquals("Off", notification.actions[0].title.toString());
        Intent off = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(NotchGalaxySetting.class.getName(), off.getComponent().getClassName());
        assertEquals("turnOff", off.getStringExtra("id"));

        // Destroying the service detaches both views.
        controller.destroy();
        assertNull(bar(service).getParent());
        assertNull(service.myViewNotch.getParent());
    }

    @Test
    public void notchSwitchHidesAndShowsTheBar() {
        FrameworkService service = start();
        // The notch flag is unset and reads false, so this message hides the bar and removes the
        // notification.
        send(ConstantVariable.STATE_OF_GALAXY_NOTCH);
        assertEquals(View.GONE, bar(service).getVisibility());
        assertNull(shadowOf(notifications).getNotification(101));

        pref.addBoolItem(ConstantVariable.STATE_OF_GALAXY_NOTCH, true);
        send(ConstantVariable.STATE_OF_GALAXY_NOTCH);
        assertEquals(View.VISIBLE, bar(service).getVisibility());
        assertNotNull(shadowOf(notifications).getNotification(101));

        // first start switches the notch off: the next "on" still builds the overlays
        pref.addBoolItem(ConstantVariable.STATE_OF_GALAXY_NOTCH, false);
        // Only create runs here, so the notch message is the first command this instance receives.
        controller = Robolectric.buildService(FrameworkService.class).create();
        send(ConstantVariable.STATE_OF_GALAXY_NOTCH);
        pref.addBoolItem(ConstantVariable.STATE_OF_GALAXY_NOTCH, true);
        send(ConstantVariable.STATE_OF_GALAXY_NOTCH);
        assertNotNull(controller.get().myViewNotch);
        assertEquals(View.VISIBLE, bar(controller.get()).getVisibility());
    }

    @Test
    public void notchTypeChangesTheImage() {
        // Type 1 shows a50 and type 0 shows the test image; the change applies as soon as the key
        // is sent.
        pref.addIntItem(ConstantVariable.NOTCH_TYPE, 1);
        FrameworkService service = start();
        assertEquals(R.drawable.a50, barImage(service));
        pref.addIntItem(ConstantVariable.NOTCH_TYPE, 0);
        send(ConstantVariable.NOTCH_TYPE);
        assertEquals(R.drawable.test, barImage(service));
    }

    private static boolean black(View view, int x, int y) {
        // The view is laid out at 200 by 300 and drawn into a bitmap so single pixels can be
        // tested; the points near the corners are (2,2), (197,2), (2,297) and (197,297).
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        view.layout(0, 0, 200, 300);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y) == Color.BLACK;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cornerKeysRedrawTheCorners() {
        pref.addBoolItem(ConstantVariable.STATE_OF_CORNER, true);
        pref.addIntItem(ConstantVariable.RADIUS_CORNER, 30);
        pref.addIntItem(ConstantVariable.CORNER_TOP_LEFT, 1);
        FrameworkService service = start();
        NotchAndCorners corners = service.myViewNotch;
        // With radius 30 and only the top-left corner on, (2,2) is black, but the other corners
        // are not, and neither is (12,12) further inside.
        assertEquals(Arrays.asList(true, false, false, false, false),
                Arrays.asList(black(corners, 2, 2), black(corners, 197, 2), black(corners, 2, 297), black(corners, 197, 297), black(corners, 12, 12)));

        pref.addIntItem(ConstantVariable.CORNER_TOP_RIGHT, 1);
        send(ConstantVariable.CORNER_TOP_RIGHT);
        pref.addIntItem(ConstantVariable.CORNER_BOTTOM_LEFT, 1);
        send(ConstantVariable.CORNER_BOTTOM_LEFT);
        pref.addIntItem(ConstantVariable.CORNER_BOTTOM_RIGHT, 1);
        send(ConstantVariable.CORNER_BOTTOM_RIGHT);
        pref.addIntItem(ConstantVariable.RADIUS_CORNER, 60);
        send(ConstantVariable.RADIUS_CORNER);
        pref.addIntItem(ConstantVariable.WIDTH_OF_NOTCH, 100);
        send(ConstantVariable.WIDTH_OF_NOTCH);
        // After all four flags are set, radius 60 is sent and a width message follows, every
        // corner point and (12,12) are black.
        assertEquals(Arrays.asList(true, true, true, true, true),
                Arrays.asList(black(corners, 2, 2), black(corners, 197, 2), black(corners, 2, 297), black(corners, 197, 297), black(corners, 12, 12)));

        pref.addBoolItem(ConstantVariable.STATE_OF_CORNER, false);
        send(ConstantVariable.STATE_OF_CORNER);
        // Turning the corners off clears them even though the flags and the radius stay stored.
        assertEquals(false, black(corners, 2, 2));
        // A view built with a null second argument draws no corner.
        assertEquals(false, black(new NotchAndCorners(app, null), 2, 2));
    }

    @Test
    public void positionMessageToastsOnThisSdk() {
        FrameworkService service = start();
        View corners = service.myViewNotch;
        send(ConstantVariable.POSITION_NOTCH);
        // On this SDK the position message only shows a toast, and the corners view is not
        // replaced.
        assertEquals("The device support only a mode", ShadowToast.getTextOfLatestToast());
        assertEquals(corners, service.myViewNotch);
    }

    @Test
    public void rotationMovesTheBarToTheSideEdges() {
        FrameworkService service = start();
        // Each row holds the rotation, expected width, height, gravity and image; rotations 1 and
        // 3 put an 80 by barWidth bar on the left or right edge, and 0 brings the portrait bar
        // back.
        int[][] expected = {
                {1, 80, barWidth, Gravity.LEFT | Gravity.CENTER, R.drawable.test_lanscape},
                {3, 80, barWidth, Gravity.RIGHT | Gravity.CENTER, R.drawable.test_lanscape_270},
                {0, barWidth, 80, Gravity.TOP | Gravity.CENTER, R.drawable.test}};
        for (int[] rotation : expected) {
            shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotation[0]);
            service.onConfigurationChanged(service.getResources().getConfiguration());
            assertBar(service, rotation[1], rotation[2], rotation[3], rotation[4]);
        }
        // No message is sent, because the rotation handler reads the type from the store itself.
        pref.addIntItem(ConstantVariable.NOTCH_TYPE, 1);
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(1);
        service.onConfigurationChanged(service.getResources().getConfiguration());
        assertEquals(R.drawable.a50_landscape, barImage(service));
    }

    @Test
    public void homeRecentAndBackPerformTheirGlobalActions() {
        FrameworkService service = start();
        service.Home();
        service.Recent();
        service.Back();
        // Home, Recent and Back each perform one global action, in call order.
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_RECENTS,
                AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void bootStartsTheServiceOnlyWhenNotchOrCornersAreOn() {
        start();
        // Both flags are unset, so the receiver starts nothing.
        new BootCompleteReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(notifications).getNotification(101));

        pref.addBoolItem(ConstantVariable.STATE_OF_CORNER, true);
        // Unlike the direct call above, this goes through the broadcast, and idling the main
        // looper delivers it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(FrameworkService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void navigationListsKeepTheNineStylesInOrder() {
        InitDBNavigation navigation = new InitDBNavigation();
        navigation.intialDataNavigaion();
        // Each list holds nine icons, and the entry at position i must be named "ic_", then
        // styles[i], then "_" and the list's action.
        String[] styles = {"sysbar", "star", "cdote", "square", "ic_boder", "shape", "w10", "circle", "curve"};
        List<List<Integer>> lists = Arrays.asList(navigation.getListRecent(), navigation.getListHome(), navigation.getListBack());
        String[] actions = {"recent", "home", "back"};
        for (int list = 0; list < 3; list++) {
            assertEquals(styles.length, lists.get(list).size());
            for (int i = 0; i < styles.length; i++)
                assertEquals("ic_" + styles[i] + "_" + actions[list], app.getResources().getResourceEntryName(lists.get(list).get(i)));
        }
    }
}
