/*
 * Settings screen that places one preference fragment, built from R.xml.preferences, into the
 * activity's content area.
 */
package com.ralbelor.behalterinhalt.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import com.ralbelor.behalterinhalt.R

/**
 * Settings: the default-prefs keys the shape screens read, "metric" ("si" metric, any other value
 * imperial) and "metric_panel" (show the unit switch panel).
 */
class PreferenceMain : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation, the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment())
                .commit()
        }
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // rootKey lets the same fragment show a nested preference screen when one is
            // requested.
            setPreferencesFromResource(R.xml.preferences, rootKey)
        }
    }
}
