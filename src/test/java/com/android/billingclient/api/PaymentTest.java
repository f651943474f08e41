/*
 * Every test follows one pattern: connectWithOwned seeds the static owned map, builds a Payment
 * with a lazy provider and a recording callback, builds the manager around it and idles the main
 * looper. The test then compares the recorded callback strings and NO_ADS. Each test starts with
 * NO_ADS at -1 and ends with the map cleared, so no test depends on another.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.weldemex.notchgalaxy.until.BillingManager;
import com.weldemex.notchgalaxy.until.BillingProvider;
import com.weldemex.notchgalaxy.until.ConstantVariable;
import com.weldemex.notchgalaxy.until.DBSharePreference;
import com.weldemex.notchgalaxy.until.Payment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment's rules through BillingManager, joined as the settings screen joins them. Only this test,
 * in the stand-in's package, sets the billing stand-in to paid: it puts purchases into the store.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private Activity activity;
    private BillingManager billingManager;
    private DBSharePreference pref;
    /**
     * Each callback is logged as "success N" or "fail N", so one comparison checks the order and
     * the index of every call.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        pref = new DBSharePreference(activity);
        // -1 is the ads-on value, so a later 1 shows that a purchase removed the ads.
        pref.addIntItem(ConstantVariable.NO_ADS, -1);
    }

    @After
    public void emptyTheStore() {
        // owned is static, so purchases left by one test would otherwise be seen by the next
        // connection.
        BillingClient.owned.clear();
    }

    private void connectWithOwned(String... skus) {
        // Each purchase is keyed by its token, "token-" followed by the sku.
        for (String sku : skus)
            BillingClient.owned.put("token-" + sku, new Purchase(sku, "token-" + sku));
        // The lambda reads the field when it is called, so it returns the manager built below
        // rather than the null held now.
        BillingProvider provider = () -> billingManager;
        Payment payment = new Payment(provider, activity);
        payment.setmCallback(new Payment.OnCallback() {
            @Override
            public void onSuccess(int index) {
                results.add("success " + index);
            }

            @Override
            public void onFail(int index) {
                results.add("fail " + index);
            }
        });
        billingManager = new BillingManager(activity, payment);
        // Lets the work queued on the main looper run before the results are checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void consumedRemoveAdsTurnsAdsOff() {
        connectWithOwned("ingoreads");
        // One owned ad-removal purchase gives a single success with index 1 and stores 1 in
        // NO_ADS.
        assertEquals(List.of("success 1"), results);
        assertEquals(1, pref.getIntItem(ConstantVariable.NO_ADS));
    }

    @Test
    public void consumedDonationLeavesAdsOn() {
        connectWithOwned("donate");
        // A donation succeeds with index 0 and leaves NO_ADS at -1.
        assertEquals(List.of("success 0"), results);
        assertEquals(-1, pref.getIntItem(ConstantVariable.NO_ADS));
    }

    @Test
    public void failedConsumeReportsFail() {
        connectWithOwned();
        // With nothing owned, connecting reports nothing.
        assertEquals(List.of(), results);
        // A token that is not in the map fails, and this is reported as fail 0 with the ads left
        // on.
        billingManager.consumeAsync("token-not-owned");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("fail 0"), results);
        assertEquals(-1, pref.getIntItem(ConstantVariable.NO_ADS));
    }
}
