/*
 * Binds the settings controls to DBSharePreference keys and sets up the ad and purchase parts
 * around them. onCreate first applies the notification's turn-off request. It then lets each bind
 * method load its control and attach a listener, and then builds AdmobManager, Payment and
 * BillingManager in that order. Three paths end in hideAdsOnceRemoved: the check at the end of the
 * ad setup, a finished rewarded video and a purchase result with index 1, and all three read
 * NO_ADS from the same store. FrameworkService learns of a change only through the key in the
 * start intent, so every listener stores its value before calling sendToService.
 */
package com.weldemex.notchgalaxy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.weldemex.notchgalaxy.until.AdmobManager;
import com.weldemex.notchgalaxy.until.BillingManager;
import com.weldemex.notchgalaxy.until.BillingProvider;
import com.weldemex.notchgalaxy.until.ConstantVariable;
import com.weldemex.notchgalaxy.until.DBSharePreference;
import com.weldemex.notchgalaxy.until.Payment;
import com.weldemex.notchgalaxy.until.Utils;

/**
 * The settings screen. Each control shows its stored value; each change stores the new value and
 * sends FrameworkService a start intent whose EXTRA_MSG extra names the key that changed.
 */
public class NotchGalaxySetting extends AppCompatActivity implements BillingProvider, View.OnClickListener {
    /**
     * Shared by every binder and listener, so it must exist before the turn-off check and the
     * first bind call.
     */
    DBSharePreference dbSharePreference;
    AdmobManager admobManager;
    BillingManager billingManager;
    /**
     * Both views are assigned before admobManager is built and before the first hideAdsOnceRemoved
     * call that may hide them.
     */
    FrameLayout adView;
    View btnRemoveAdsByVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notch_galaxy_setting);
        dbSharePreference = new DBSharePreference(this);
        // The notification's "Off" action turns the notch off before the controls read the store.
        if ("turnOff".equals(getIntent().getStringExtra("id"))) {
            dbSharePreference.addBoolItem(ConstantVariable.STATE_OF_GALAXY_NOTCH, false);
            sendToService(ConstantVariable.STATE_OF_GALAXY_NOTCH);
        }
        bindSwitch(R.id.switchNotch, ConstantVariable.STATE_OF_GALAXY_NOTCH);
        bindChoice(R.id.radioNotchType, R.id.radioNotchType0, R.id.radioNotchType1, ConstantVariable.NOTCH_TYPE);
        bindChoice(R.id.radioPositionNotch, R.id.radioPositionNotch0, R.id.radioPositionNotch1, ConstantVariable.POSITION_NOTCH);
        bindSeekBar(R.id.seekWidthOfNotch, ConstantVariable.WIDTH_OF_NOTCH);
        bindSwitch(R.id.switchCorner, ConstantVariable.STATE_OF_CORNER);
        bindSeekBar(R.id.seekRadiusCorner, ConstantVariable.RADIUS_CORNER);
        bindCheckBox(R.id.checkTopLeft, ConstantVariable.CORNER_TOP_LEFT);
        bindCheckBox(R.id.checkTopRight, ConstantVariable.CORNER_TOP_RIGHT);
        bindCheckBox(R.id.checkBottomLeft, ConstantVariable.CORNER_BOTTOM_LEFT);
        bindCheckBox(R.id.checkBottomRight, ConstantVariable.CORNER_BOTTOM_RIGHT);

        adView = findViewById(R.id.adView);
        btnRemoveAdsByVideo = findViewById(R.id.buttonRemoveAdsByVideo);
        btnRemoveAdsByVideo.setOnClickListener(this);
        findViewById(R.id.buttonDonate).setOnClickListener(this);
        findViewById(R.id.buttonRemoveAds).setOnClickListener(this);
        // onSuccess only re-reads NO_ADS, so the ads go away only if the video flow has stored
        // something other than -1 there.
        admobManager = new AdmobManager(this);
        admobManager.setWatchingVideoListener(new AdmobManager.WatchingVideoListener() {
            @Override
            public void onSuccess() {
                hideAdsOnceRemoved();
            }

            @Override
            public void onFail() {
            }
        });
        admobManager.setAdvertise(adView);
        hideAdsOnceRemoved();

        // The activity is passed as the BillingProvider, so Payment reaches the manager through
        // getBillingManager; that field is set only at the end of onCreate and is null before
        // then.
        Payment payment = new Payment(this, this);
        payment.setmCallback(new Payment.OnCallback() {
            @Override
            public void onSuccess(int index) {
                // The donation reports index 0 and leaves the ads alone; only index 1 re-checks
                // NO_ADS.
                if (index == 1)
                    hideAdsOnceRemoved();
            }

            @Override
            public void onFail(int index) {
            }
        });
        // The manager connects as it is built and, once connected, passes the already owned
        // purchases to payment, so an earlier purchase is delivered again each time this screen is
        // created.
        billingManager = new BillingManager(this, payment);
    }

    @Override
    public BillingManager getBillingManager() {
        return billingManager;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.buttonRemoveAdsByVideo) {
            // The waiting dialog goes up before the rewarded video is requested.
            new WaitAdsDialog(this, admobManager).show();
            admobManager.setRewaredAds();
        } else if (id == R.id.buttonDonate) {
            // Donate and remove-ads launch elements 0 and 1 of ITEM_PURCHASE; nothing changes
            // here, and results arrive later through Payment.
            billingManager.initiatePurchaseFlow(ConstantVariable.ITEM_PURCHASE[0]);
        } else if (id == R.id.buttonRemoveAds) {
            billingManager.initiatePurchaseFlow(ConstantVariable.ITEM_PURCHASE[1]);
        }
    }

    /** NO_ADS -1 means ads are shown; any other value hides the banner and the video button. */
    void hideAdsOnceRemoved() {
        // An absent key reads 0, which also counts as removed, so ads show only while -1 has
        // actually been stored.
        if (dbSharePreference.getIntItem(ConstantVariable.NO_ADS) != -1) {
            // Nothing here makes the views visible again, so once hidden they stay gone until the
            // activity is recreated.
            adView.setVisibility(View.GONE);
            btnRemoveAdsByVideo.setVisibility(View.GONE);
        }
    }

    void sendToService(String key) {
        Intent intent = new Intent(this, FrameworkService.class);
        // Only the key travels, so the service has to read the value back from the store; this is
        // why each listener writes before it sends.
        intent.putExtra(ConstantVariable.EXTRA_MSG, key);
        startService(intent);
    }

    /** The notch and the corners draw over other apps, so turning either on asks for that permission. */
    private void bindSwitch(int id, final String key) {
        CompoundButton button = findViewById(id);
        // The stored state is applied before the listener is attached, so opening the screen
        // neither rewrites the store nor starts the service.
        button.setChecked(dbSharePreference.getBoolItem(key));
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dbSharePreference.addBoolItem(key, isChecked);
                sendToService(key);
                // The value is stored and sent even when permission is missing; only switching on,
                // never off, opens the permission screen for this package.
                if (isChecked && !Utils.canDrawOverlays(NotchGalaxySetting.this))
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())));
            }
        });
    }

    private void bindCheckBox(int id, final String key) {
        CompoundButton button = findViewById(id);
        // Corner flags are ints: 1 checks the box, and any other stored value, including an absent
        // 0, leaves it clear.
        button.setChecked(dbSharePreference.getIntItem(key) == 1);
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dbSharePreference.addIntItem(key, isChecked ? 1 : 0);
                sendToService(key);
            }
        });
    }

    /** Two choices stored as 0 and 1. */
    private void bindChoice(int groupId, int firstId, final int secondId, final String key) {
        RadioGroup group = findViewById(groupId);
        // Any value but 1 selects the first button, so an absent key shows choice 0; the listener
        // is attached afterwards, so this call stores nothing.
        group.check(dbSharePreference.getIntItem(key) == 1 ? secondId : firstId);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than secondId stores 0.
                dbSharePreference.addIntItem(key, checkedId == secondId ? 1 : 0);
                sendToService(key);
            }
        });
    }

    private void bindSeekBar(int id, final String key) {
        SeekBar seekBar = findViewById(id);
        // The progress is set before the listener for the same reason as the switches, and SeekBar
        // clamps a stored value outside its range.
        seekBar.setProgress(dbSharePreference.getIntItem(key));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so each progress step, including steps set from code,
                // writes the store and starts the service once; a drag from 0 to 70 can send many
                // intents.
                dbSharePreference.addIntItem(key, progress);
                sendToService(key);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
