package com.ralbelor.behalterinhalt

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.google.android.material.tabs.TabLayout
import com.ralbelor.behalterinhalt.app.AppGS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the app as Android does: the manifest's Application, then its launcher activity. */
fun launchApp(): FragmentActivity {
    val app = RuntimeEnvironment.getApplication() as AppGS
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<out Activity>
    val activity = Robolectric.buildActivity(cls, intent).setup().get() as FragmentActivity
    idle()
    return activity
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun FragmentActivity.navController() =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

fun FragmentActivity.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

fun visibleTexts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
    if (v.visibility != View.VISIBLE) return out
    if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
    if (v is ViewGroup) for (i in 0 until v.childCount) visibleTexts(v.getChildAt(i), out)
    return out
}

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** Also the README's start command: prints the first screen and saves target/first-screen.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun startShowsMainPagerWithTabsAndCards() {
        val activity = launchApp()
        assertEquals(R.id.mainPager, activity.navController().currentDestination?.id)
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf(R.string.tab_main_calcs, R.string.tab_main_saved, R.string.tab_main_groups).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val root = activity.window.decorView
        val texts = visibleTexts(root)
        println("First screen shows:\n  " + texts.joinToString("\n  "))
        val cards = listOf(R.id.cilindr_card, R.id.tank_card, R.id.oval_tank_card, R.id.cub_card, R.id.cone_card,
            R.id.cil_cone_card, R.id.slice_cone_card, R.id.cil_cone_dd_card, R.id.slice_pyram_card, R.id.pyram_cub_card,
            R.id.spher_card, R.id.cil_spher_card)
        cards.forEach { assertEquals(View.VISIBLE, activity.findViewById<View>(it).visibility) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun cardTapWithNoAdLoadedOpensItsShape() {
        val activity = launchApp()
        activity.click(R.id.cone_card)
        assertEquals(R.id.volumeCone, activity.navController().currentDestination?.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is com.ralbelor.behalterinhalt.ui.ConeFragment)
    }
}
