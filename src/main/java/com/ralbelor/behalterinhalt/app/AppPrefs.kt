/*
 * Keeps subscription flags, a subscription-info flag and the last opened version number in the
 * app's default SharedPreferences. Each accessor fetches the preferences again and writes one key
 * per edit with apply(), so a new value is readable at once while the disk write happens later.
 * Flag getters fall back to false and the version getter to 1 when a key was never written.
 */
package com.ralbelor.behalterinhalt.app

import android.app.Application
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class AppPrefs(val app: Application) {

    private val appContext = app.applicationContext

    /**
     * No instance is cached here; every call asks PreferenceManager for the default preferences.
     */
    private fun getMPrefs(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(appContext)
    }

    /**
     * These key strings are what is stored on the device, so renaming one makes earlier saved
     * values unreachable.
     */
    private val SUBS_ADS_NO_MONTH = "one_month_without_ads"
    private val SUBS_ADS_NO_YEAR = "one_year_without_ads"
    private val SUBS_ADS_NO_HALFYEAR = "half_year_without_ads"
    private val SHOW_MAIN_SUBS_INFO = "SHOW_MAIN_SUBS_INFO"
    private val LAST_OPEN_VERSION = "LAST_OPEN_VERSION"

    /**
     * Clears every key in the default preferences, including keys other code may have written, not
     * only the ones below.
     */
    fun clearPrefs(){
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().clear().apply()
    }

    /**
     * Uses three separate edit and apply calls, so each flag is reset on its own.
     */
    fun clearBillingPrefs(){
        getMPrefs().edit().putBoolean(SUBS_ADS_NO_MONTH, false).apply()
        getMPrefs().edit().putBoolean(SUBS_ADS_NO_HALFYEAR, false).apply()
        getMPrefs().edit().putBoolean(SUBS_ADS_NO_YEAR, false).apply()
    }

    fun setOneMonthSubs(stat: Boolean) {
        getMPrefs().edit().putBoolean(SUBS_ADS_NO_MONTH, stat).apply()
    }

    fun getOneMonthSubs(): Boolean {
        return getMPrefs().getBoolean(SUBS_ADS_NO_MONTH, false)
    }

    fun setHalfYearSubs(stat: Boolean) {
        getMPrefs().edit().putBoolean(SUBS_ADS_NO_HALFYEAR, stat).apply()
    }

    fun getHalfYearSubs(): Boolean {
        return getMPrefs().getBoolean(SUBS_ADS_NO_HALFYEAR, false)
    }

    fun setYearSubs(stat: Boolean) {
        getMPrefs().edit().putBoolean(SUBS_ADS_NO_YEAR, stat).apply()
    }

    fun getYearSubs(): Boolean {
        return getMPrefs().getBoolean(SUBS_ADS_NO_YEAR, false)
    }

    fun showMainSubsInfo(stat: Boolean){
        getMPrefs().edit().putBoolean(SHOW_MAIN_SUBS_INFO, stat).apply()
    }
    /**
     * Defaults to false, so nothing asks for the info until showMainSubsInfo(true) has been
     * stored.
     */
    fun needShowMainSubsInfo() : Boolean {
        return getMPrefs().getBoolean(SHOW_MAIN_SUBS_INFO, false)
    }

    fun updateVersionTo(value: Int){
        getMPrefs().edit().putInt(LAST_OPEN_VERSION, value).apply()
    }

    /**
     * Returns 1 until updateVersionTo has been called once.
     */
    fun lastUpdateVersion() : Int {
        return getMPrefs().getInt(LAST_OPEN_VERSION, 1)
    }
}
