/*
 * Launches MainActivity by explicit intent, taps its cards, menu and drawer, and runs each volume
 * screen they open with typed sizes, checking the text in R.id.result. home builds a fresh
 * MainActivity, tapCard clicks a card and returns the intent it started, and open asserts that
 * intent's target class before building that activity from it. Metric screens recompute as fields
 * change, while feet-inch input goes through solveFeet, the app's KeyboardView and the usbutton
 * tap. forgetPref resets Pref's static field around every test. Within one test, the rate card
 * depends on state that Pref keeps from one home() call to the next.
 */
package com.ralbelor.behalterinhalt

import android.app.Activity
import android.content.Intent
import android.inputmethodservice.KeyboardView
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.navigation.NavigationView
import com.ralbelor.behalterinhalt.Volumes.*
import com.ralbelor.behalterinhalt.app.Pref
import com.ralbelor.behalterinhalt.calculator.Calculator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The older version's home (MainActivity, started by an explicit intent) and its volumes screens of part A. */
@RunWith(RobolectricTestRunner::class)
class OldScreensATest {

    /** Pref keeps the SharedPreferences of the first Application it met in a static field. */
    @Before @After
    fun forgetPref() = Pref::class.java.getDeclaredField("sPref").apply { isAccessible = true }.set(null, null)

    /**
     * Each call builds a new MainActivity. idle() follows setup so work posted during start-up has
     * run before any view is read.
     */
    private fun home(): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Taps a card, lets its press animation end, and returns what the card started. */
    private fun tapCard(home: MainActivity, card: Int): Intent {
        home.findViewById<View>(card).performClick()
        // The intent is read only after a second of simulated time, once the press animation has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return shadowOf(home).nextStartedActivity
    }

    /**
     * The reified T lets one call both assert the card's target class and build that same class. A
     * card wired to another screen fails the assertEquals before any screen is built.
     */
    private inline fun <reified T : Activity> open(card: Int): T {
        val intent = tapCard(home(), card)
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Sets every field, then idles so the screen's recalculation has run before result is read.
     * The returned string holds all result lines at once, hence the substring checks of assertHas.
     */
    private fun Activity.type(vararg fields: Pair<Int, String>): String {
        fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
        idle()
        return findViewById<TextView>(R.id.result).text.toString()
    }

    /**
     * Each missing part fails with a message that names the part and quotes the whole text.
     */
    private fun assertHas(text: String, vararg parts: String) = parts.forEach { assertTrue("$it in $text", it in text) }

    @Test
    fun homeCardsMenuAndDrawerOpenTheirScreens() {
        val home = home()
        mapOf(R.id.cilindrCard to VolumeCilindr::class, R.id.tankCard to VolumeTank::class,
            R.id.ovalTankCard to VolumeOvalTank::class, R.id.cubCard to VolumeCub::class, R.id.coneCard to VolumeCone::class,
            R.id.cilConeCard to VolumeCilKonus::class, R.id.sliceConeCard to VolumeSliceCon::class,
            R.id.cilConeDdCard to VolumeCilCondd::class, R.id.slicePyramCard to VolumeSlicePyram::class,
            R.id.pyramCubCard to VolumePyramCub::class, R.id.spherCard to VolumeSpher::class,
            R.id.cilSpherCard to VolumeCilSph::class,
        ).forEach { (card, cls) -> assertEquals(cls.java.name, tapCard(home, card).component!!.className) }
        // clickMenuItem on the shadow fires the options-menu item as a toolbar tap would.
        shadowOf(home).clickMenuItem(R.id.menu_calc)
        assertEquals(Calculator::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_about, 0)
        assertEquals(AboutApp::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    // Metric inputs in metres (the spinners' first unit); results as the code formats them (en-US).

    @Test
    fun cylinderMetric() {
        // r = 1, H = 3: V = π·1²·3 = 9.425 m³; level 1: π·1²·1 = 3.142 m³, free 6.283 m³; ×1000 kg/m³
        val text = open<VolumeCilindr>(R.id.cilindrCard).type(R.id.in1 to "2", R.id.in2 to "3", R.id.level to "1", R.id.dens to "1000")
        // in1 takes a diameter, so 2 gives the r = 1 of the comment above. The mass line uses
        // en-US grouping: 3.14159 m³ × 1000 = 3,141.593 kg.
        assertHas(text, "Объём: 9.425 м³", "Объём жидкости: 3.142 м³", "Свободный объём: 6.283 м³", "Масса жидкости: 3,141.593 кг")
    }

    @Test
    fun horizontalTankMetric() {
        // D = 2, L = 3: V = π·1²·3 = 9.425 m³; level 1 = half the diameter: half the volume, 4.712 m³
        val text = open<VolumeTank>(R.id.tankCard).type(R.id.in1 to "2", R.id.in2 to "3", R.id.in3 to "1")
        assertHas(text, "Объём: 9.425 м³", "Объём жидкости: 4.712 м³", "Свободный объём: 4.712 м³")
    }

    @Test
    fun ovalTankMetric() {
        // D1 = 2, D2 = 1, L = 4: V = π·1·0.5·4 = 6.283 m³; level 0.5 = half of D2: 3.142 m³
        val text = open<VolumeOvalTank>(R.id.ovalTankCard).type(R.id.D1 to "2", R.id.D2 to "1", R.id.Leng to "4", R.id.level to "0.5")
        assertHas(text, "Объём: 6.283 м³", "Объём жидкости: 3.142 м³", "Свободный объём: 3.142 м³")
    }

    @Test
    fun rectangularTankMetric() {
        // A = 2 (height), B = 3, C = 4: V = 24 m³; level 1 along A: 3·4·1 = 12 m³; ×800 kg/m³ = 9,600 kg
        val text = open<VolumeCub>(R.id.cubCard).type(R.id.in1 to "2", R.id.in2 to "3", R.id.in3 to "4", R.id.level to "1", R.id.dens to "800")
        assertHas(text, "Объём: 24 м³", "Объём жидкости: 12 м³", "Свободный объём: 12 м³", "Масса жидкости: 9,600 кг")
    }

    @Test
    fun coneMetric() {
        // D = 2, H = 3: V = π·1²·3/3 = 3.142 m³; level 1.5 (tip down): (1.5/3)²·π·1²·1.5/3 = 0.393 m³
        val text = open<VolumeCone>(R.id.coneCard).type(R.id.D to "2", R.id.H to "3", R.id.level to "1.5")
        // Free volume is total minus liquid, 3.142 − 0.393 = 2.749 m³. Half the height, cubed,
        // leaves one eighth of the cone filled.
        assertHas(text, "Объём: 3.142 м³", "Объём жидкости: 0.393 м³", "Свободный объём: 2.749 м³")
    }

    @Test
    fun cylinderFeetInchTypedOnTheAppKeyboard() {
        val screen = open<VolumeCilindr>(R.id.cilindrCard)
        // metricSwitch swaps to the feet-inch layout. The two asserts confirm the swap before
        // anything is typed.
        screen.click(R.id.metricSwitch)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.uslay).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.metriclay).visibility)
        val keyboard = screen.findViewById<KeyboardView>(R.id.keyboardview)
        val diameter = screen.findViewById<EditText>(R.id.fin1)
        // Focusing a feet field must bring up the app's own KeyboardView.
        diameter.requestFocus()
        assertEquals(View.VISIBLE, keyboard.visibility)
        // The keys land in the focused diameter field exactly as pressed, the apostrophe included.
        keyboard.tap("3'")
        assertEquals("3'", diameter.text.toString())
        // D = 36 in, H = 36 in: π·18²·36 in³ = 0.785 yd³; level 1' 6" = half: 0.393 yd³
        screen.type(R.id.fin2 to "3'", R.id.flevel to "1' 6\"")
        // Feet-inch results are computed on the usbutton tap, and the app keyboard is hidden
        // afterwards.
        screen.click(R.id.usbutton)
        assertHas(screen.findViewById<TextView>(R.id.result).text.toString(), "Объём: 0.785 ярд³", "Объём жидкости: 0.393 ярд³")
        assertEquals(View.GONE, keyboard.visibility)
    }

    /** Switches to feet-inch, fills [sizes], types [keys] into the density field [density] on the app keyboard, solves. */
    private fun FragmentActivity.solveFeet(density: Int, keys: String, vararg sizes: Pair<Int, String>): String {
        click(R.id.metricSwitch)
        sizes.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
        findViewById<EditText>(density).requestFocus()
        findViewById<KeyboardView>(R.id.keyboardview).tap(keys)
        click(R.id.usbutton)
        return findViewById<TextView>(R.id.result).text.toString()
    }

    // The feet density takes a number only, as the metric one: the keys ' " / and space stay out and a lone "." becomes
    // "0.", so solving shows the mass instead of crashing. Every screen; sides and heights 3', level 1'.
    @Test
    fun feetDensityTypedOnTheAppKeyboardOnEveryScreen() {
        mapOf(R.id.cilindrCard to listOf(R.id.fin1, R.id.fin2), R.id.tankCard to listOf(R.id.fin1, R.id.fin2),
            R.id.ovalTankCard to listOf(R.id.fD1, R.id.fD2, R.id.fLeng), R.id.cubCard to listOf(R.id.fin1, R.id.fin2, R.id.fin3),
            R.id.coneCard to listOf(R.id.fD, R.id.fH), R.id.cilConeCard to listOf(R.id.fD, R.id.fH1, R.id.fH2),
            R.id.sliceConeCard to listOf(R.id.fD1, R.id.fD2, R.id.fH), R.id.cilConeDdCard to listOf(R.id.fD1, R.id.fD2, R.id.fH1, R.id.fH2),
            R.id.slicePyramCard to listOf(R.id.fsideA, R.id.fsideB, R.id.fsideC, R.id.fsideD, R.id.fH),
            R.id.pyramCubCard to listOf(R.id.fsideA, R.id.fsideB, R.id.fsideC, R.id.fsideD, R.id.fH1, R.id.fH2),
            R.id.spherCard to listOf(R.id.fD, R.id.fH), R.id.cilSpherCard to listOf(R.id.fD, R.id.fH1, R.id.fH2),
        ).forEach { (card, sizes) ->
            val intent = tapCard(home(), card)
            // The screen class is read from the started intent, so one loop can build each card's
            // own activity.
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<FragmentActivity>
            val screen = Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
            // The horizontal tank keeps its level and density in fin3 and fin4, while every other
            // screen uses flevel and fdens.
            val (level, density) = if (card == R.id.tankCard) R.id.fin3 to R.id.fin4 else R.id.flevel to R.id.fdens
            // Every size field gets 3' and the level gets 1'. The spread joins them into the
            // single vararg array that solveFeet takes.
            val text = screen.solveFeet(density, ".' \"/", *(sizes.map { it to "3'" } + (level to "1'")).toTypedArray())
            // The class name is the failure message, so a failing screen names itself.
            assertEquals(cls.simpleName, "0.", screen.findViewById<EditText>(density).text.toString())
            assertTrue("${cls.simpleName}: $text", "Масса жидкости: " in text)
        }
    }

    // Feet sizes are inches from the converter: the metric spinners left on cm must not scale them. Base 2', height 1'
    // is a half ball of r = 12 in: 2π·12³/3 in³ = 0.078 yd³, full at level 1'
    @Test
    fun spherFeetIgnoresTheMetricUnitSpinners() {
        val screen = open<VolumeSpher>(R.id.spherCard)
        // Position 1 moves the diameter, height and level spinners off their first unit. The feet
        // result below must be the same as if they had not moved.
        listOf(R.id.spD, R.id.spH, R.id.spLL).forEach { screen.findViewById<Spinner>(it).setSelection(1) }
        idle()
        // The empty key string types nothing into the density, so only the volume lines are
        // checked.
        val text = screen.solveFeet(R.id.fdens, "", R.id.fD to "2'", R.id.fH to "1'", R.id.flevel to "1'")
        assertTrue(text, text.startsWith("Объём: 0.078 ярд³") && "Объём жидкости: 0.078 ярд³" in text)
    }

    @Test
    fun rateCardFromSecondLaunchLikeGoesToStoreNoHidesForThreeWeeks() {
        fun card(home: MainActivity) = home.findViewById<View>(R.id.rateCardView).visibility
        fun title(home: MainActivity) = home.findViewById<TextView>(R.id.rateTitle).text.toString()
        // The card is hidden on the first launch and shown on the second, so it depends on launch
        // state that Pref keeps between home() calls.
        assertEquals(View.GONE, card(home()))
        val second = home()
        assertEquals(View.VISIBLE, card(second))
        // The first "no" switches the title to the send-why prompt. The second hides the card,
        // which then stays hidden on the next launch too.
        second.click(R.id.rateNo)
        assertEquals(second.getString(R.string.rate_title_send_why), title(second))
        second.click(R.id.rateNo)
        assertEquals(View.GONE, card(second))
        assertEquals(View.GONE, card(home()))

        Pref.clearRateTime(-1) // the three weeks have passed
        val later = home()
        assertEquals(View.VISIBLE, card(later))
        // The first "yes" switches the title to the rate prompt. The second starts a VIEW intent
        // to the store page and hides the card, here and on the next launch.
        later.click(R.id.rateYes)
        assertEquals(later.getString(R.string.rate_title_rate_it), title(later))
        later.click(R.id.rateYes)
        val store = shadowOf(later).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.ralbelor.behalterinhalt", store.dataString)
        assertEquals(View.GONE, card(later))
        assertEquals(View.GONE, card(home()))
    }
}
