/*
 * Static accessors for one private SharedPreferences file named "AppSetting". It stores the
 * version marker, rate-dialog state, metric settings and ad-free subscription flags. Every method
 * opens the file lazily through AppGS.getGenContext, so it needs AppGS.onCreate to have run first.
 * All writes go through apply(), which changes the in-memory values at once and writes to disk in
 * the background. Readers return false, 0 or 0L for keys that were never written.
 */
package com.ralbelor.behalterinhalt.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class Pref {
    private final static String SUBS_ADS_NO_YEAR = "one_year_without_ads";
    private final static String SUBS_ADS_NO_HALFYEAR = "half_year_without_ads";
    private final static String SUBS_ADS_NO_MONTH = "one_month_without_ads";
    private final static String SHARED_PREFERENCES_SETTING = "AppSetting";
    private final static String VERSION_CHECK = "version_code";
    private final static String RATE_SHOW = "rate_show";
    private final static String RATE_DELAY = "rate_delay";
    private final static String RATE_COUNT = "rate_count";
    private final static String RATE_TIME = "rate_time";
    private final static String RATE_STATE = "rate_status";
    private final static String METRIC_DIALOG = "metric_dialog";
    private final static String METRIC_SYSTEM = "metric_type";
    /**
     * This is filled on first use by whichever method runs first, and the same instance is reused
     * by every method after that.
     */
    private static SharedPreferences sPref = null;

    public static int getVersion() {
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        return sPref.getInt(VERSION_CHECK, 0);
    }
    public static void clearVersion(){
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(VERSION_CHECK, 0);
        ed.apply();
    }

    /**
     * The fixed value 16 is written here, and getVersion then returns it. clearVersion puts the
     * value back to the default of 0.
     */
    public static void updateVersion(){
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(VERSION_CHECK, 16);
        ed.apply();
    }

    public static boolean getStatusRate() {
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        return sPref.getBoolean(RATE_STATE, false);
    }
    public static void updateStatusRate(boolean value){
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(RATE_STATE, value);
        ed.apply();
    }

    /**
     * The stored count is read, increased by one and written back in separate steps. On the first
     * call it goes from the default 0 to 1.
     */
    public static void updateRateCount(){
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        int count = sPref.getInt(RATE_COUNT, 0);
        Log.d("RATE_DIALOG", "Prefs: count = " + count);
        count++;
        SharedPreferences.Editor ed = sPref.edit();

        Log.d("RATE_DIALOG", "Prefs: update count = " + count);
        ed.putInt(RATE_COUNT, count);
        ed.apply();
    }
    public static int getRateCount() {
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        return sPref.getInt(RATE_COUNT, 0);
    }
    public static void setRateCount(int val){
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(RATE_COUNT, val);
        ed.apply();
        Log.d("RATE_DIALOG", "Prefs: setRateCount " + val);
    }

    /**
     * This holds an epoch time in milliseconds, written either by setRateTime (the current time)
     * or by clearRateTime (a future time). It is 0L if neither has run.
     */
    public static long getRateTime() {
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        return sPref.getLong(RATE_TIME, 0L);
    }
    public static void setRateTime(){
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        long val = System.currentTimeMillis();
        SharedPreferences.Editor ed = sPref.edit();
        ed.putLong(RATE_TIME, val);
        ed.apply();
    }
    /**
     * The time saved is now plus the given hours, for example 24 hours adds 86,400,000 ms. The
     * multiplication is done in int arithmetic before the long is added, so values above 596 hours
     * overflow and wrap around.
     */
    public static void clearRateTime(int hours){
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        long time = System.currentTimeMillis() + 60 * 60 * hours * 1000;
        SharedPreferences.Editor ed = sPref.edit();
        ed.putLong(RATE_TIME, time);
        ed.apply();
    }


    public static boolean getRateShow() {
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        return sPref.getBoolean(RATE_SHOW, false);
    }
    public static void setRateShow(boolean show){
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(RATE_SHOW, show);
        ed.apply();
        Log.d("RATE_DIALOG", "Prefs: setRateShow " + show);
    }

    /**
     * A value of 0 stores 0L rather than the current time. Any other value stores a future epoch
     * time, for example 48 hours gives now + 172,800,000 ms, and it has the same int overflow
     * limit as clearRateTime.
     */
    public static void setRateDelay(int hours){
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        if(hours == 0){
            ed.putLong(RATE_DELAY, 0);
            Log.d("RATE_DIALOG", "Prefs: rate delay clear set to 0");
        }else {
            long val = System.currentTimeMillis() + 60 * 60 * hours * 1000;
            ed.putLong(RATE_DELAY, val);
            Log.d("RATE_DIALOG", "Prefs: setRateDelay " + val);
        }
        ed.apply();
    }
    public static long getRateDelay() {
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        return sPref.getLong(RATE_DELAY, 0L);
    }


    public static boolean getMetricDialogHide() {
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        return sPref.getBoolean(METRIC_DIALOG, false);
    }
    public static void metricDialogHide(boolean hide){
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(METRIC_DIALOG, hide);
        ed.apply();
    }
    /**
     * The value is stored exactly as passed in, with no check against any known unit names.
     */
    public static void changeMetric(String mUnitType) {
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(METRIC_SYSTEM, mUnitType);
        ed.apply();
    }



    //SUBS

    public static boolean getCachedSubs(){
        // Only the month and year flags are read here. The method returns true as soon as either
        // one is set.
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        if(sPref.getBoolean(SUBS_ADS_NO_MONTH, false)){
            return true;
        }
        if(sPref.getBoolean(SUBS_ADS_NO_YEAR, false)){
            return true;
        }
        return false;
    }

    public static void setOneMonthSubs(boolean state){
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(SUBS_ADS_NO_MONTH, state);
        ed.apply();
        Log.d("SUBS_PREFS", "Prefs: setOneMonthSubs " + state);
    }

    public static void setOneYearSubs(boolean state){
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(SUBS_ADS_NO_YEAR, state);
        ed.apply();
        Log.d("SUBS_PREFS", "Prefs: setOneYearSubs " + state);
    }

    public static void setHalfYearSubs(boolean state){
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(SUBS_ADS_NO_HALFYEAR, state);
        ed.apply();
        Log.d("SUBS_PREFS", "Prefs: setHalfYearSubs " + state);
    }

    /**
     * All three subscription flags are set to false in one editor, so they are applied together.
     */
    public static void clearSubs(){
        if(sPref == null) sPref = AppGS.getGenContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();

        ed.putBoolean(SUBS_ADS_NO_MONTH, false);
        ed.putBoolean(SUBS_ADS_NO_YEAR, false);
        ed.putBoolean(SUBS_ADS_NO_HALFYEAR, false);
        ed.apply();
    }
}
