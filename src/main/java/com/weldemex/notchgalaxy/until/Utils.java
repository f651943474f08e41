/*
 * Static helpers: a log tag, an extra key, and a check whether the app may draw over other apps.
 */
package com.weldemex.notchgalaxy.until;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class Utils {
    /**
     * Tag used by the banner logs in AdmobManager.
     */
    public static String LogTag="TanTan";
    public static String EXTRA_MSG="extra_msg";
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // overlay permission is only required for API 23+
            return true;
        } else {
            return Settings.canDrawOverlays(context);
        }
    }
}
