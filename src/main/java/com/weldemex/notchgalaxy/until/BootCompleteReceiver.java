/*
 * When it receives a broadcast, starts FrameworkService if either the notch or the corner feature
 * is switched on in saved preferences, and otherwise clears notification 101.
 */
package com.weldemex.notchgalaxy.until;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldemex.notchgalaxy.FrameworkService;

public class BootCompleteReceiver extends BroadcastReceiver {
    Context mContext;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored so cancelNotification, which takes no context, can reach the system service;
        // calling it before onReceive would find this null.
        mContext=context;
        DBSharePreference pref=new DBSharePreference(context);
        boolean state=pref.getBoolItem(ConstantVariable.STATE_OF_GALAXY_NOTCH)||pref.getBoolItem(ConstantVariable.STATE_OF_CORNER);
        if (state){
            try{
                Intent frameworkService = new Intent(context, FrameworkService.class);
                // Any exception here is printed and dropped, so the receiver returns without the
                // service running.
                context.startService(frameworkService);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            cancelNotification();
        }
    }
    public void cancelNotification(){
        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(101);
    }
}
