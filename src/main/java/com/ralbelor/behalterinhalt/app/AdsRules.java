/*
 * Shows AdMob interstitial ads at most on every other request, using one shared ad object and one
 * shared needShowAds flag. The constructor starts loading the first ad. tryShowAds only shows an
 * ad. showAdsAndFinish closes the given activity after the ad is dismissed, or right away when no
 * ad is shown. showAdsAndStart works the same way but calls the listener instead of finishing an
 * activity. Both of those two methods reload the ad when it is closed.
 */
package com.ralbelor.behalterinhalt.app;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralbelor.behalterinhalt.R;

public class AdsRules {

    /**
     * This field is package-private and is assigned by other code. showAdsAndStart calls it, so it
     * must be non-null before that method runs.
     */
    adsRulesInterface listener;

    public interface adsRulesInterface{
        void onAdClosed();
    }

    private Context context;
    /**
     * When true, the next call may show an ad. After an ad is shown it becomes false, so the
     * following call skips the ad and turns it back to true.
     */
    private boolean needShowAds = true;

    //admob ads
    private InterstitialAd mInterstitialAd;

    /**
     * Loading starts here, so an ad can be ready by the time the first show request comes in.
     */
    public AdsRules(Context context) {
        this.context = context;
        setupAds();
    }
    private void setupAds() {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.admobinterstitial));
        Log.d("ADS_RULE", "Ads is setup");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Calls that find the flag true show an ad if one is loaded. If none is loaded, the flag stays
     * true and a later call tries again. Example: with an ad always ready, calls 1, 3 and 5 show
     * it, while calls 2 and 4 only reset the flag.
     */
    public void tryShowAds(){
        if(needShowAds){
            if(mInterstitialAd.isLoaded()){
                Log.d("ADS_RULE", "Ads loaded");
                mInterstitialAd.show();
                needShowAds = false;
            }else {
                Log.d("ADS_RULE", "Ads wasn't loaded yet.");
            }
        }else {
            Log.d("ADS_RULE", "Ads noo need show");
            needShowAds = true;
        }
    }

    public void showAdsAndFinish(Activity activity){
        if(needShowAds) {
            // A load is started only when none is in progress and none is ready. loadAd completes
            // asynchronously, so a load started here cannot make this same call show the ad.
            if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                Log.d("MAIN_ADS", "mInterstitialAd not loading");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            // This listener replaces any earlier one on the shared ad, including the one set by
            // showAdsAndStart. Whichever method ran last decides what happens when the ad closes.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    //reload ads
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    Log.d("MAIN_ADS", "mInterstitialAd closed, finish calc");
                    activity.finish();
                }
            });
            // When no ad is ready, the activity finishes at once and the flag stays true, so the
            // next request tries again.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                Log.d("MAIN_ADS", "mInterstitialAd is loaded");
                needShowAds = false;
            } else {
                Log.d("MAIN_ADS", "mInterstitialAd not load");
                needShowAds = true;
                activity.finish();
            }
        }else{
            // In this branch the flag stays false, so repeated calls to this method keep finishing
            // without ads until another method resets the flag.
            activity.finish();
        }
    }

    /**
     * The listener is called exactly once per call: either from onAdClosed after the ad is
     * dismissed, or directly when no ad is shown.
     */
    public void showAdsAndStart(){
        if(needShowAds) {
            if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                Log.d("MAIN_ADS", "mInterstitialAd not loading");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    //reload ads
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    Log.d("MAIN_ADS", "mInterstitialAd closed, finish calc");
                    listener.onAdClosed();
                }
            });

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                Log.d("MAIN_ADS", "mInterstitialAd is show");
                needShowAds = false;
            } else {
                Log.d("MAIN_ADS", "mInterstitialAd not load");
                needShowAds = true;
                listener.onAdClosed();
            }
        }else{
            // The flag is false here, so this sets it to true and the next request may show an ad.
            needShowAds = !needShowAds;
            listener.onAdClosed();
        }
    }


}
