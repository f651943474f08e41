/*
 * One Robolectric test walks the app's first two screens: open() builds each activity that an
 * explicit intent names, and start() polls the launcher's shadow for the intent it fires, then
 * renders the second screen at display size.
 */
package com.weldemex.notchgalaxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: Robolectric plays the phone. It resolves the manifest's launcher activity, builds it,
 * lets the clock run until that activity starts the next screen, builds that one, prints which
 * screens opened and draws the settings screen into target/settings.png. Surefire's default run
 * skips this class; `mvn -B test -Dtest=Start` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * The intent must carry a component, because getComponent() is dereferenced, and the named
     * class must extend Activity or asSubclass throws ClassCastException.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("opened " + screen.getSimpleName());
        return activity;
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity yields null when the manifest declares no launcher activity for this
        // package, and this line then throws NullPointerException.
        ActivityInfo launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        Activity first = open(launch.setClassName(launcher.packageName, launcher.name));

        Intent next = null;
        // Up to 100 steps of 100 ms give the launcher about 10 seconds of simulated time; a screen
        // started after a 2 second delay is seen at tick 19.
        for (int tick = 0; tick < 100 && next == null; tick++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The returned intent is consumed from the shadow's record, so it is kept in next
            // rather than read again.
            next = shadowOf(first).getNextStartedActivity();
        }
        if (next == null)
            throw new AssertionError(launcher.name + " opened no next screen");
        Activity settings = open(next);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        View screen = settings.getWindow().getDecorView();
        // Exact measure specs give the view the bitmap's bounds, so draw covers the whole image.
        screen.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if its target folder is missing,
        // FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/settings.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drew target/settings.png");
    }
}
