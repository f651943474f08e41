/*
 * Splash screen that seeds preferences on first use, then either starts the interstitial-ad flow
 * or, after a one-second wait, opens NotchGalaxySetting. initDB must run before the NO_ADS check,
 * because it creates dbSharePreference and writes the -1 default that selects the ad path.
 */
package com.weldemex.notchgalaxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.weldemex.notchgalaxy.until.AdmobManager;
import com.weldemex.notchgalaxy.until.ConstantVariable;
import com.weldemex.notchgalaxy.until.DBSharePreference;

public class LoadActivity extends AppCompatActivity {
    AdmobManager admobManager;
    DBSharePreference dbSharePreference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        admobManager = new AdmobManager(this);
        initDB();
        setTaskBarColored(this);
        final Intent intent=new Intent(this,NotchGalaxySetting.class);
        // -1, the value initDB stores, takes the ad path, where this activity does not start
        // NotchGalaxySetting itself; any other value uses the timer.
        if (dbSharePreference.getIntItem(ConstantVariable.NO_ADS) == -1) {
            admobManager.setupInterstitialAd();
            admobManager.loadInterstialAd();
        } else {


            // Ticks every 100 ms are ignored; only onFinish, after 1000 ms, acts.
            new CountDownTimer(1000,100) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    startActivity(intent);

                }
            }.start();
        }



    }

    void initDB()
    {
        dbSharePreference = new DBSharePreference(this);
        int current = dbSharePreference.getIntItem(ConstantVariable.INIT_DB);


        // An INIT_DB of 0 marks the preferences as not yet seeded. Writing 1 keeps this block from
        // running again, so NO_ADS is not reset later.
        if (current == 0) {
            dbSharePreference.addIntItem(ConstantVariable.INIT_DB, 1);
            dbSharePreference.addIntItem(ConstantVariable.NO_ADS, -1);
        }
    }

    private static void setTaskBarColored(Activity context) {
        Window window = context.getWindow();
        // The translucent-status flag is cleared and the system-bar-backgrounds flag set so that
        // setStatusBarColor takes effect; the colour call itself needs Lollipop.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(context, R.color.colorRounded));
    }


}
