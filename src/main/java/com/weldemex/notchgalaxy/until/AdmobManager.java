/*
 * Wraps AdMob for three ad kinds: a banner placed into a given FrameLayout, interstitials, and a
 * rewarded video whose rewards can turn ads off. The NO_ADS preference gates display:
 * setAdvertise, setIntestialAd and IntestialAdShow act only while it reads -1, and reaching the
 * reward limit here or buying ingoreads in Payment writes 1. Two alternative setups create the
 * interstitial, one that opens NotchGalaxySetting after the ad and one that shows on demand
 * through IntestialAdShow, and whichever runs last owns the shared interstitial field. Rewarded
 * loading reports to iListenerLoadedSuccess, and rewards go to watchingVideoListener, which must
 * be set before a reward arrives.
 */
package com.weldemex.notchgalaxy.until;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.weldemex.notchgalaxy.NotchGalaxySetting;
import com.weldemex.notchgalaxy.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobManager {
    Context mContext;
    InterstitialAd interstitial;
    DBSharePreference dbSharePreference;
    AdRequest adRequest;
    /**
     * Public and set by setLoadedSucessListener; only the rewarded-video callbacks call it, and
     * each call checks it for null first.
     */
    public IListenerLoadedSuccess iListenerLoadedSuccess;
    WatchingVideoListener watchingVideoListener;
    public AdmobManager(Context context) {
        mContext = context;
        dbSharePreference=new DBSharePreference(mContext);
    }
    /**
     * Adds a smart banner to the container and loads it when ads are on; the container is made
     * visible, tinted and slid in only once an ad has loaded.
     */
    public void setAdvertise(final FrameLayout adview){
        if (dbSharePreference.getIntItem(ConstantVariable.NO_ADS)==-1){
            final AdView mAdView = new AdView(mContext);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(mContext.getResources().getString(R.string.AdmobSmall));
            adview.addView(mAdView);
            final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("317CFFCDE91CDD67C3873E75ACE506E2").build();
            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d(Utils.LogTag,"Admob loaded");
                    adview.setVisibility(View.VISIBLE);
                    adview.setBackgroundColor(Color.parseColor("#f2f2f2"));
                    Animation animation=AnimationUtils.loadAnimation(mContext,R.anim.silde_right);
                    adview.startAnimation(animation);
                }
                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d(Utils.LogTag,"Admob loaded FAIL");
                    super.onAdFailedToLoad(i);
                    // Retries with the same request as soon as a load fails.
                    mAdView.loadAd(adRequest);
                }
            });
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Prepares an interstitial whose listener shows it as soon as it loads and opens
     * NotchGalaxySetting once it closes; loadInterstialAd must be called afterwards to start
     * loading, since it reads the field this sets.
     */
    public void setupInterstitialAd() {
        interstitial = new InterstitialAd(mContext);
        interstitial.setAdUnitId(mContext.getResources().getString(R.string.AdmobFull));
        // Built once and used by both the closed and the failed paths, so both open the same
        // screen.
        final Intent mIntent = new Intent(mContext,NotchGalaxySetting.class);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial.show();
                Log.d("KAKA","Admob loaded");
            }
            @Override
            public void onAdClosed() {
                mContext.startActivity(mIntent);
                Log.d("KAKA","Admob onClosed");
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("KAKA","Admob onFail");
                // Waits 600 ms, ticking every 100 ms with nothing done per tick, then opens the
                // settings screen, so a failed load still moves the user on.
                new CountDownTimer(600,100){

                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        mContext.startActivity(mIntent);
                    }
                }.start();

                super.onAdFailedToLoad(i);

            }
        });
    }
    public  void loadInterstialAd(){
        // Skips the request while one is loading or an ad is already waiting, so repeated calls do
        // not stack requests.
        if (!interstitial.isLoading() && !interstitial.isLoaded()){
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("317CFFCDE91CDD67C3873E75ACE506E2").build();
            interstitial.loadAd(adRequest);
        }
    }

    /**
     * Loads an interstitial and shows the first one at once if ads are on, then reloads with the
     * stored adRequest so a second ad is ready for IntestialAdShow. With NO_ADS set, the loaded ad
     * is neither shown nor replaced.
     */
    public void setIntestialAd() {

        // Kept in a field because the listener reuses it for the follow-up load.
        adRequest = new AdRequest.Builder().addTestDevice("317CFFCDE91CDD67C3873E75ACE506E2").build();
        interstitial = new InterstitialAd(mContext);
        interstitial.setAdUnitId(mContext.getResources().getString(R.string.AdmobFull));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()){
                    if (dbSharePreference.getIntItem(ConstantVariable.NO_ADS)==-1){
                        interstitial.show();
                        // The next ad waits for IntestialAdShow instead of showing itself.
                        interstitial.setAdListener(new AdListener() {
                        });
                        interstitial.loadAd(adRequest);
                        super.onAdLoaded();
                    }

                }

            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        interstitial.loadAd(adRequest);
    }
    /**
     * Shows the ad only when one was prepared, has finished loading and ads are on; otherwise it
     * does nothing, including when neither setup method has run.
     */
    public void IntestialAdShow(){
        if (interstitial!=null)
            if (interstitial.isLoaded())
                if (dbSharePreference.getIntItem(ConstantVariable.NO_ADS)==-1)
                    interstitial.show();
    }
    /**
     * Initialises the Mobile Ads SDK with the app id, loads a rewarded video and shows it as soon
     * as it loads.
     */
    public void setRewaredAds(){
        MobileAds.initialize(mContext, mContext.getResources().getString(R.string.AppID));
        final RewardedVideoAd mRewardedVideoAd =  MobileAds.getRewardedVideoAdInstance(mContext);
        mRewardedVideoAd.loadAd(mContext.getResources().getString(R.string.AdmobRewarded), new AdRequest.Builder().addTestDevice("317CFFCDE91CDD67C3873E75ACE506E2").build());
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (mRewardedVideoAd.isLoaded()){
                    // Notified before show so a waiting dialog such as WaitAdsDialog can close
                    // ahead of the video.
                    if (iListenerLoadedSuccess!=null)
                        iListenerLoadedSuccess.onSuccess();
                    mRewardedVideoAd.show();
                }
                Log.d("KAKA","onRewardedVideoAdLoaded VAO ROI");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("KAKA","onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.d("KAKA","onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d("KAKA","onRewardedVideoAdClosed");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.d("KAKA","onRewarded");
                // Counts earned rewards in preferences, so the count persists between runs.
                // Example: a stored 5 becomes 6, which is under MAX_OF_WATCHING (20), so the count
                // is shown; a stored 19 becomes 20, which fails the test, so NO_ADS is set to 1
                // and ads turn off.
                int count=dbSharePreference.getIntItem(ConstantVariable.REWARED_ADS);
                count++;
                dbSharePreference.addIntItem(ConstantVariable.REWARED_ADS,count);
                if (count<ConstantVariable.MAX_OF_WATCHING){
                    Toast.makeText(mContext,"You have watched " + dbSharePreference.getIntItem(ConstantVariable.REWARED_ADS)+" times",Toast.LENGTH_LONG).show();
                    dbSharePreference.addIntItem(ConstantVariable.REWARED_ADS,count);
                }
                else {
                    Toast.makeText(mContext,"Turn Off Ads!",Toast.LENGTH_LONG).show();
                    dbSharePreference.addIntItem(ConstantVariable.NO_ADS,1);
                }
                // Called on every reward, whether or not ads were just turned off; it must have
                // been set with setWatchingVideoListener.
                watchingVideoListener.onSuccess();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d("KAKA","onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.d("KAKA","onRewardedVideoAdFailedToLoad");
                // A load failure reaches the same listener as onFail, so a waiting dialog closes
                // and shows its message.
                if (iListenerLoadedSuccess!=null)
                    iListenerLoadedSuccess.onFail();
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }
    /**
     * Load outcome of the rewarded video: onSuccess when it has loaded and is about to show,
     * onFail when loading failed.
     */
    public interface IListenerLoadedSuccess{
        void onSuccess();
        void onFail();
    }
    public void setLoadedSucessListener(IListenerLoadedSuccess mLoadedSucessListener){
        this.iListenerLoadedSuccess=mLoadedSucessListener;
    }

    /**
     * Reward notification; here only onSuccess is called, once per earned reward.
     */
    public interface WatchingVideoListener{
        void onSuccess();
        void onFail();
    }
    public void setWatchingVideoListener(WatchingVideoListener mVideoListener){
        watchingVideoListener=mVideoListener;
    }
}
