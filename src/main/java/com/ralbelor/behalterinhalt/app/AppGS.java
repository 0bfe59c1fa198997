/*
 * The Application subclass runs the app's startup. It installs MultiDex, stores the application
 * context in a static field, initializes the Mobile Ads SDK with sound off, gets Firebase
 * Analytics, creates the shared AdsRules, and then calls AppInjector. Other classes reach these
 * through static accessors, so those accessors return null or skip their work until onCreate has
 * run.
 */
package com.ralbelor.behalterinhalt.app;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelor.behalterinhalt.R;
import com.ralbelor.behalterinhalt.dependency.AppInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import javax.inject.Inject;

public class AppGS extends Application implements HasActivityInjector {
    public static Context context;
    public static FirebaseAnalytics firebaseAnalytics;

    @Inject
    DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingFragmentInjector;

    private InterstitialAd mInterstitialAd;
    private boolean needShowAds = true;
    private static AdsRules adsRules;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed in attachBaseContext, before onCreate, so that classes
        // stored in secondary dex files can load later.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The context is stored first because Pref and other static helpers read it through
        // getGenContext.
        context = getApplicationContext();
        setupAds();

        //analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Log.d("WORKTAG", "Application onCreate - done");

        // AdsRules is built only after setupAds has initialized the SDK, because its constructor
        // already loads an ad.
        adsRules = new AdsRules(this);
        AppInjector.INSTANCE.init(this);

    }

    public static AdsRules getAdsRules(){
        return adsRules;
    }

    private void setupAds() {
        //init admob ads
        MobileAds.initialize(this, getString(R.string.admobid));

        // The app volume is set to zero and the app is muted, so ads play without sound.
        MobileAds.setAppVolume(0.0f);
        MobileAds.setAppMuted(true);


    }

    /**
     * The call does nothing when analytics is not yet set. Any exception thrown while logging is
     * printed and then dropped, so the caller is never affected.
     */
    public static void addEvent(String eventName, String id, String value) {
        if(firebaseAnalytics != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString(id, value);
                firebaseAnalytics.logEvent(eventName, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static Context getGenContext() {
        return context;
    }

    /**
     * This cast only works because this class is the app's Application class.
     */
    public static AppGS get(Context context) {
        return (AppGS) context.getApplicationContext();
    }


    @Override
    public AndroidInjector<Activity> activityInjector() {
        return dispatchingAndroidInjector;
    }
}
