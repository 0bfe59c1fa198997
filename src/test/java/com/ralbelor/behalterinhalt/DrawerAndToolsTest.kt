/*
 * Drives the drawer, the settings screen, the about screen and the calculator under Robolectric,
 * checking each one through the intent an action starts or the views it changes. openDrawerItem
 * opens the drawer, waits for it to settle, fires a menu entry and returns the next started
 * intent. The tests either check that intent or feed it to Robolectric.buildActivity to run the
 * target screen. settleDrawer must follow every open or close of the drawer, because isDrawerOpen
 * changes only after the slide has run its frames. The settings test depends on values written in
 * PreferenceMain being read by a screen launched after it in the same test.
 */
package com.ralbelor.behalterinhalt

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.google.android.material.navigation.NavigationView
import com.ralbelor.behalterinhalt.app.PreferenceMain
import com.ralbelor.behalterinhalt.calculator.Calculator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The drawer slides while frames are drawn: draw frames until it settles. */
private fun FragmentActivity.settleDrawer() = repeat(40) {
    // Drawing the decor view into a 1×1 bitmap runs the drawer's per-frame work. Forty rounds of
    // one frame plus 20 ms of main-looper time give 800 ms of simulated time for the slide to
    // finish.
    window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}

@RunWith(RobolectricTestRunner::class)
class DrawerAndToolsTest {

    /**
     * Fails early when the drawer did not open, so a missing intent later points at the drawer and
     * not at the item. nextStartedActivity consumes the intent, so each call sees only what this
     * tap started, and it is null when nothing was started.
     */
    private fun openDrawerItem(itemId: Int): Intent {
        val activity = launchApp()
        activity.click(R.id.drawer_btn)
        activity.settleDrawer()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // performIdentifierAction fires the NavigationView's item listener the way a tap would,
        // with no need for the item to be laid out on screen.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun drawerOpensAndBackClosesItFirst() {
        val activity = launchApp()
        activity.click(R.id.drawer_btn)
        activity.settleDrawer()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // With the drawer open, back must only close it. isFinishing staying false shows that the
        // activity was not ended.
        activity.onBackPressed()
        activity.settleDrawer()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(activity.isFinishing)
        // The rate entry must produce a VIEW intent whose data ends with the app's package id.
        val rate = openDrawerItem(R.id.nav_rate)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertTrue(rate.dataString!!.endsWith("id=com.ralbelor.behalterinhalt"))
    }

    @Test
    fun settingsChangeIsFollowedByShapeScreenOpenedAfter() {
        val intent = openDrawerItem(R.id.nav_settings)
        assertEquals(PreferenceMain::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(PreferenceMain::class.java, intent).setup().get()
        idle()
        val fragment = settings.supportFragmentManager.fragments.first() as PreferenceFragmentCompat
        // Setting value and isChecked on the preference objects persists them. The cylinder screen
        // launched next therefore reads imperial units with the metric panel switched off.
        fragment.findPreference<ListPreference>("metric")!!.value = "imperial"
        fragment.findPreference<SwitchPreference>("metric_panel")!!.isChecked = false

        val activity = launchApp()
        activity.click(R.id.cilindr_card)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.uslay).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.metriclay).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.measureCont).visibility)
    }

    @Test
    fun aboutScreenActionsStartTheirIntents() {
        val intent = openDrawerItem(R.id.nav_about)
        val about = Robolectric.buildActivity(AboutApp::class.java, intent).setup().get()
        about.findViewById<View>(R.id.button_rate).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).nextStartedActivity.action)
        about.findViewById<View>(R.id.but_privacypol).performClick()
        assertTrue(shadowOf(about).nextStartedActivity.dataString!!.startsWith("https://"))
        about.findViewById<View>(R.id.share_friend_btn).performClick()
        val share = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
    }

    @Test
    fun calculatorFromShapeScreenComputesWithPrecedence() {
        val activity = launchApp()
        activity.click(R.id.cone_card)
        activity.click(R.id.calcBtn)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Calculator::class.java.name, intent.component!!.className)
        val calc = Robolectric.buildActivity(Calculator::class.java, intent).setup().get()
        // Walks the view tree depth first and keeps only the leaves, so every calculator key is
        // found however deeply its layout nests it.
        fun keys(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { keys(v.getChildAt(it)) } else listOf(v)
        val buttons = keys(calc.window.decorView).filterIsInstance<Button>()
        // Each character presses the first Button whose text equals it. The symbols must therefore
        // match the key labels exactly, using × ÷ − and not * / -.
        fun press(symbols: String) = symbols.forEach { s -> buttons.first { it.text.toString() == s.toString() }.performClick() }
        // With precedence, 3×4 = 12 and 6÷4 = 1.5, so 12.5 + 12 − 1.5 = 23, shown without
        // decimals. Evaluated left to right it would be (12.5+3)×4 = 62, then −6 = 56, then ÷4 =
        // 14.
        press("12.5+3×4−6÷4=")
        assertEquals("23", calc.findViewById<TextView>(R.id.calc_display).text.toString())
        // C clears the earlier result first. Dividing 7 by 0 must then put the calculator's error
        // text on the display, not a number.
        press("C7÷0=")
        assertEquals("Ошибка", calc.findViewById<TextView>(R.id.calc_display).text.toString())
    }
}
