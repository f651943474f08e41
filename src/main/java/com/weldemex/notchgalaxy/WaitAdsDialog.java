/*
 * Full-screen, transparent dialog that stays up while a rewarded ad loads, and closes itself when
 * the AdmobManager reports the load result. initView registers a listener on that manager, so the
 * dialog depends on setRewaredAds, or another caller of that listener, firing onSuccess or onFail
 * before it can close.
 */
package com.weldemex.notchgalaxy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.weldemex.notchgalaxy.until.AdmobManager;

public class WaitAdsDialog extends Dialog {
    Activity activity;
    AdmobManager admobManager;
    TextView tvCointDown;
    boolean stateOnLoaded=false;
    public WaitAdsDialog(Activity activity, AdmobManager admobManager) {
        super(activity);
        this.activity=activity;
        this.admobManager=admobManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // Kept before setContentView, since Android refuses window features that are requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wait_loaded_ads_dialog);
        // Set after setContentView so the window fills the whole screen instead of wrapping the
        // layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        initView();
    }
    void initView(){
        tvCointDown=findViewById(R.id.textCountDown);
        tvCointDown.setText("Loading");
        // Replaces whatever listener the manager held, because the manager keeps only one.
        admobManager.setLoadedSucessListener(new AdmobManager.IListenerLoadedSuccess() {
            @Override
            public void onSuccess() {
                cancel();
            }

            @Override
            public void onFail() {
                Toast.makeText(activity,"Sorry!!!Load video fail!!!",Toast.LENGTH_SHORT).show();
                cancel();
            }
        });
    }
    // Back button is ignored while waiting for the ad
    @Override
    public void onBackPressed() {
        return;
    }
}
