/*
 * Runs as an accessibility service that lays two overlay windows over the screen: a small image
 * bar pinned to the top edge, and a full-screen, non-touchable NotchAndCorners view that paints
 * rounded screen corners. The first start builds both windows through handleStart and posts a
 * status notification. Each later start carries a message extra naming one preference, which
 * onStartCommand rereads from DBSharePreference and applies to the existing windows.
 * windowManager, barView, imgNotchGalaxy, params and myViewNotch are assigned only in handleStart
 * and its helper, so the other methods either test them for null or wrap their use in try blocks.
 * onConfigurationChanged re-anchors the bar whenever the display rotates.
 */
package com.weldemex.notchgalaxy;

import android.accessibilityservice.AccessibilityService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.weldemex.notchgalaxy.until.ConstantVariable;
import com.weldemex.notchgalaxy.until.DBSharePreference;
import com.weldemex.notchgalaxy.until.Utils;

public class FrameworkService extends AccessibilityService {
    private WindowManager windowManager;
    /**
     * Filled with the display size in pixels when the overlays are built.
     */
    private Point szWindow = new Point();
    LayoutInflater inflater;
    DBSharePreference dbSharePreference;
    private FrameLayout barView;
    /**
     * Layout of the bar window; rebuilt in handleStart and on each rotation, then handed to
     * WindowManager.
     */
    WindowManager.LayoutParams params;
    /**
     * Layout of the full-screen corner window, rebuilt when that window is created or re-created
     * for a new position.
     */
    WindowManager.LayoutParams paramsNotch;
    ImageView imgNotchGalaxy;
    public boolean isMoving;
    public boolean isLongClick;
    int w;
    int h;
    /**
     * Bar size in pixels: widthParam comes from the home_bar_width integer resource and heighParam
     * is fixed at 80, and the pair is passed swapped in landscape.
     */
    int widthParam;
    int heighParam;
    /**
     * Full-screen corner overlay; it is null until handleStart, which is why each corner message
     * below tests it first.
     */
    NotchAndCorners myViewNotch;

    NotificationManager notificationManager;
    InitDBNavigation initDBNavigation;

    private String sMsg = "";

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
    }

    @Override
    public void onInterrupt() {

    }

    /**
     * Only prepares preferences and the navigation lists; no window is added until onStartCommand
     * calls handleStart.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(Utils.LogTag, "ChatHeadService.onCreate()");
        dbSharePreference = new DBSharePreference(this);
        getInitData();
        isMoving = false;
        isLongClick = false;

    }

    /**
     * Handles one start request: the EXTRA_MSG string names which stored preference changed, and
     * each block below compares it with one key and reapplies only that setting to the live
     * windows.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stays true unless the message is STATE_OF_GALAXY_NOTCH and the stored switch is off, so
        // any other message still lets the build step below run.
        boolean state = true;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            String message = "";
            if (bundle != null) {

                message = bundle.getString(ConstantVariable.EXTRA_MSG);

            }


            if (message.equals(ConstantVariable.STATE_OF_GALAXY_NOTCH)) {

                state = dbSharePreference.getBoolItem(ConstantVariable.STATE_OF_GALAXY_NOTCH);
                Log.d(Utils.LogTag, "State=" + state);
                // Switching off hides only the bar and removes the notification; the corner window
                // stays attached.
                if (!state) {
                    turnOffView();
                    cancelNotification();
                } else {
                    showNotification(this, "Notch Galaxy", "", new Intent());
                    turnOnView();
                }
            }
            if (message.equals(ConstantVariable.NOTCH_TYPE)) {
                // Both views exist only after handleStart; before that, the new type is simply
                // read when handleStart runs.
                if (imgNotchGalaxy != null)
                    if (barView != null) {
                        int type = dbSharePreference.getIntItem(ConstantVariable.NOTCH_TYPE);
                        // Type 0 selects the test image; any other stored value selects the a50
                        // image.
                        if (type == 0) {
                            imgNotchGalaxy.setImageResource(R.drawable.test);
                        } else {
                            imgNotchGalaxy.setImageResource(R.drawable.a50);
                        }
                        // A side-edge bar takes the landscape image of the new type instead.
                        onConfigurationChanged(getResources().getConfiguration());
                        barView.invalidate();

                    }
            }

            // Corner messages only reread the changed fields and redraw. Messages arriving before
            // the overlay exists are dropped, and the NotchAndCorners constructor reads the stored
            // values later anyway.
            if (myViewNotch != null)
                if (message.equals(ConstantVariable.STATE_OF_CORNER)) {
                    myViewNotch.updateState();
                    myViewNotch.invalidate();
                }
            if (myViewNotch != null)
                if (message.equals(ConstantVariable.WIDTH_OF_NOTCH)) {
                    myViewNotch.updateWidthForNotch();
                    myViewNotch.invalidate();
                }
            if (myViewNotch != null)
                if (message.equals(ConstantVariable.RADIUS_CORNER)) {
                    myViewNotch.updateRadiusForCorner();
                    myViewNotch.invalidate();
                }
            if (myViewNotch != null) {
                // Any one of the four corner keys rereads all four corner flags at once.
                if (message.equals(ConstantVariable.CORNER_BOTTOM_LEFT) || message.equals(ConstantVariable.CORNER_BOTTOM_RIGHT) || message.equals(ConstantVariable.CORNER_TOP_LEFT) || message.equals(ConstantVariable.CORNER_TOP_RIGHT)) {
                    myViewNotch.updateCorner();
                    myViewNotch.invalidate();
                }
            }


            if(message.equals(ConstantVariable.POSITION_NOTCH))
            {
                // From Android O onward apps can only use TYPE_APPLICATION_OVERLAY for such
                // windows, so only a toast is shown.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
                {
                    Toast.makeText(this,"The device support only a mode",Toast.LENGTH_LONG).show();
                }
                else {
                    // Stored value 1 selects TYPE_SYSTEM_OVERLAY and any other value selects
                    // TYPE_PHONE; both keep the window full-screen, unfocusable and untouchable.
                    // createNotchAndCornersUI does not read this setting, so the chosen type
                    // applies only when this message arrives.
                    if (dbSharePreference.getIntItem(ConstantVariable.POSITION_NOTCH) == 1)
                        paramsNotch = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                PixelFormat.TRANSLUCENT);
                    else
                        paramsNotch = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.TYPE_PHONE,
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                PixelFormat.TRANSLUCENT);
                    // The old view is removed and a new instance is added with the new params. If
                    // removeView throws, the catch skips the add and myViewNotch keeps its
                    // previous view.
                    try{
                        if(myViewNotch!=null) {
                            windowManager.removeView(myViewNotch);
                            myViewNotch=new NotchAndCorners(this,windowManager);
                            windowManager.addView(myViewNotch,paramsNotch);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }

            }

        }



        else {
            // The system passes a null intent when it restarts a sticky service; no message is
            // applied, but the build check below still runs.
            Log.d(Utils.LogTag, "=====Intent IS NULL===========");
        }

        // startId counts start requests from 1, and Service.START_STICKY is also 1, so the
        // overlays are built on the first start this instance receives, or on a later one if the
        // first found the notch off. Every later start after that returns START_NOT_STICKY without
        // calling handleStart.
        if (startId == Service.START_STICKY || barView == null) {
            Log.d(Utils.LogTag, "=====START_STICKY===========");
            if (state)
                handleStart();
            return super.onStartCommand(intent, flags, startId);
        } else {
            Log.d(Utils.LogTag, "=====START_NOT_STICKY===========");
            return Service.START_NOT_STICKY;
        }

    }

    /**
     * Fills the InitDBNavigation lists once per service instance.
     */
    void getInitData() {
        initDBNavigation = new InitDBNavigation();
        initDBNavigation.intialDataNavigaion();
    }
    /**
     * Posts the single service notification. A tap fires the given intent through a
     * TaskStackBuilder back stack, and an off action opens NotchGalaxySetting with the extra
     * id=turnOff.
     */
    public  void showNotification(Context context, String title, String body, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 101 makes each post replace the previous one and lets cancelNotification
        // remove it by the same number.
        int notificationId = 101;
        String channelId = "channel-01";
        String channelName = "Channel Name";
        int importance = NotificationManager.IMPORTANCE_LOW;

        // From Android O a notification must name a registered channel, so the low-importance
        // channel is created before posting.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, channelName, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        Intent turnOffIntent = new Intent(this, NotchGalaxySetting.class);

        turnOffIntent.putExtra("id","turnOff");
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0 for this
        // activity and makes a fresh one carrying the current extra.
        PendingIntent turnOffPendingIntent =
                PendingIntent.getActivity(this, 0, turnOffIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notify_homebar)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .addAction(0, getString(R.string.off), turnOffPendingIntent);



        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        notificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Removes the notification posted by showNotification; the id has to stay equal to the one
     * used there.
     */
    public void cancelNotification() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(101);
    }
    /**
     * Builds both overlays. windowManager must be fetched first because createNotchAndCornersUI
     * adds its view through it, and the notification is posted last.
     */
    private void handleStart() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        barView = (FrameLayout) inflater.inflate(R.layout.homebar_item, null);
        imgNotchGalaxy = barView.findViewById(R.id.home_bar_item);
        widthParam = getResources().getInteger(R.integer.home_bar_width);
        // 80 pixels, since LayoutParams sizes are in pixels; onConfigurationChanged resets the
        // same pair on every rotation.
        heighParam = 80;
        int type = dbSharePreference.getIntItem(ConstantVariable.NOTCH_TYPE);
        if (type == 0) {
            imgNotchGalaxy.setImageResource(R.drawable.test);
        } else {
            imgNotchGalaxy.setImageResource(R.drawable.a50);
        }


        // Android P and later also get FLAG_TRANSLUCENT_STATUS and the short-edges cutout mode, so
        // the window may extend into a display cutout. Below O, TYPE_PHONE is used because
        // TYPE_APPLICATION_OVERLAY exists only from O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params = new WindowManager.LayoutParams(widthParam, heighParam,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(widthParam, heighParam,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(widthParam, heighParam,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
        }
        // Centres the bar horizontally along the top edge; for rotations 0 and 180,
        // onConfigurationChanged restores this same gravity.
        params.gravity = Gravity.TOP | Gravity.CENTER;

        // Records the current display size in pixels into szWindow, using getSize on the newer
        // branch and the older width and height getters otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            windowManager.getDefaultDisplay().getSize(szWindow);
        } else {
            w = windowManager.getDefaultDisplay().getWidth();
            h = windowManager.getDefaultDisplay().getHeight();
            szWindow.set(w, h);
        }

        // A failed add is only logged, so the corner overlay and the notification are still
        // created.
        try {
            windowManager.addView(barView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        createNotchAndCornersUI();


        showNotification(this, "Notch Galaxy", "", new Intent());

    }

    /**
     * Adds the full-screen corner view with the same per-version window types as the bar. Because
     * it is untouchable, taps pass through to the windows below. Unlike the bar's add, this
     * addView is not wrapped, so a failure here propagates out of handleStart before the
     * notification is posted.
     */
    void createNotchAndCornersUI() {
        myViewNotch = new NotchAndCorners(getApplicationContext(), windowManager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            paramsNotch = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            paramsNotch.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            paramsNotch = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            paramsNotch = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
        }

        windowManager.addView(myViewNotch, paramsNotch);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();


        // Both removals share one try block, so if removing the bar throws, the corner view is
        // left attached.
        try {
            windowManager.removeView(barView);
            windowManager.removeView(myViewNotch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides only the bar, using GONE. The corner overlay keeps drawing, and the bar window stays
     * attached so turnOnView can show it again.
     */
    void turnOffView() {
        Log.d(Utils.LogTag, "**********Turn OFF View**********");
        try {

            if (barView != null)

                barView.setVisibility(View.GONE);


                barView.invalidate();
            }
        catch (Exception e) {
            e.printStackTrace();
        }}
    /**
     * Makes the bar visible again; this has an effect only once handleStart has created it.
     */
    void turnOnView() {
        Log.d(Utils.LogTag, "**********Turn On View**********");
        try {
            if (barView != null)

                barView.setVisibility(View.VISIBLE);

            barView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the system, through the accessibility service, to act as the Home key.
     */
    void Home() {
        performGlobalAction(GLOBAL_ACTION_HOME);
        Log.d(Utils.LogTag, "**********Home**********");
    }

    /**
     * Asks the system to open the recent-apps screen.
     */
    void Recent() {
        performGlobalAction(GLOBAL_ACTION_RECENTS);
        Log.d(Utils.LogTag, "**********Recent**********");
    }

    /**
     * Asks the system to act as the Back key.
     */
    void Back() {
        performGlobalAction(GLOBAL_ACTION_BACK);
        Log.d(Utils.LogTag, "**********Back**********");
    }




    /**
     * Re-lays out the bar for the current display rotation. Rotations 0 and 180 keep the wide bar
     * at the top centre with the portrait image. Rotation 90 swaps width and height and pins the
     * bar to the left edge; rotation 270 swaps them and pins it to the right, each with its own
     * image. For example, with home_bar_width W the window is W by 80 in portrait and 80 by W in
     * either landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int type;
        // windowManager is assigned only in handleStart, so this guard also ensures imgNotchGalaxy
        // and barView exist before they are used.
        if (windowManager != null) {
            // The configuration orientation is only logged; the branches below go by the display
            // rotation instead.
            Log.d("KKA", "" + newConfig.orientation);

            if (windowManager.getDefaultDisplay().getOrientation() == Surface.ROTATION_0 || windowManager.getDefaultDisplay().getOrientation() == Surface.ROTATION_180) {
                widthParam = getResources().getInteger(R.integer.home_bar_width);
                heighParam = 80;
                type = dbSharePreference.getIntItem(ConstantVariable.NOTCH_TYPE);
                if (type == 0) {
                    imgNotchGalaxy.setImageResource(R.drawable.test);
                } else {
                    imgNotchGalaxy.setImageResource(R.drawable.a50);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    params = new WindowManager.LayoutParams(widthParam, heighParam,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSLUCENT);
                    params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    params = new WindowManager.LayoutParams(widthParam, heighParam,
                            WindowManager.LayoutParams.TYPE_PHONE,
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSLUCENT);
                } else {
                    params = new WindowManager.LayoutParams(widthParam, heighParam,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSLUCENT);
                }
                params.gravity = Gravity.TOP | Gravity.CENTER;
            }

            // Rotation 90 turns the top of the device to the left, so the bar moves to the left
            // edge.
            if (windowManager.getDefaultDisplay().getOrientation() == Surface.ROTATION_90) {
                widthParam = getResources().getInteger(R.integer.home_bar_width);
                heighParam = 80;
                type = dbSharePreference.getIntItem(ConstantVariable.NOTCH_TYPE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    params = new WindowManager.LayoutParams(heighParam, widthParam,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSLUCENT);
                    params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    params = new WindowManager.LayoutParams(heighParam, widthParam,
                            WindowManager.LayoutParams.TYPE_PHONE,
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSLUCENT);
                } else {
                    params = new WindowManager.LayoutParams(heighParam, widthParam,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSLUCENT);
                }
                params.gravity = Gravity.LEFT | Gravity.CENTER;
                if (type == 0) {
                    imgNotchGalaxy.setImageResource(R.drawable.test_lanscape);
                } else {
                    imgNotchGalaxy.setImageResource(R.drawable.a50_landscape);
                }
            }
            // Rotation 270 turns the top of the device to the right, hence the right gravity and
            // the separate 270 images.
            if (windowManager.getDefaultDisplay().getOrientation() == Surface.ROTATION_270) {

                widthParam = getResources().getInteger(R.integer.home_bar_width);
                heighParam = 80;
                type = dbSharePreference.getIntItem(ConstantVariable.NOTCH_TYPE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    params = new WindowManager.LayoutParams(heighParam, widthParam,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSLUCENT);
                    params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    params = new WindowManager.LayoutParams(heighParam, widthParam,
                            WindowManager.LayoutParams.TYPE_PHONE,
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSLUCENT);
                } else {
                    params = new WindowManager.LayoutParams(heighParam, widthParam,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSLUCENT);
                }
                params.gravity = Gravity.RIGHT | Gravity.CENTER;

                if (type == 0) {
                    imgNotchGalaxy.setImageResource(R.drawable.test_lanscape_270);
                } else {
                    imgNotchGalaxy.setImageResource(R.drawable.a50_landscape_270);
                }


            }
            // Pushes the new size, gravity and flags to the attached bar window in one call, after
            // the image has already been swapped.
            windowManager.updateViewLayout(barView, params);
        }

    }


}
