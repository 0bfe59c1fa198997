/*
 * Robolectric tests that start the app and check its first screen. They confirm the main pager
 * destination, the three tab titles in order, and that all twelve shape cards are visible. A
 * second test taps the cone card and expects the cone screen.
 */
package com.ralbelor.behalterinhalt

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** Also the README's start command: prints the first screen and saves target/first-screen.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun startShowsMainPagerWithTabsAndCards() {
        val activity = launchApp()
        assertEquals(R.id.mainPager, activity.navController().currentDestination?.id)
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        // Titles are compared as resolved strings, so the test follows the active locale and fails
        // if the tabs are reordered.
        assertEquals(listOf(R.string.tab_main_calcs, R.string.tab_main_saved, R.string.tab_main_groups).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val root = activity.window.decorView
        val texts = visibleTexts(root)
        println("First screen shows:\n  " + texts.joinToString("\n  "))
        val cards = listOf(R.id.cilindr_card, R.id.tank_card, R.id.oval_tank_card, R.id.cub_card, R.id.cone_card,
            R.id.cil_cone_card, R.id.slice_cone_card, R.id.cil_cone_dd_card, R.id.slice_pyram_card, R.id.pyram_cub_card,
            R.id.spher_card, R.id.cil_spher_card)
        cards.forEach { assertEquals(View.VISIBLE, activity.findViewById<View>(it).visibility) }
        // The bitmap takes the laid-out size of the decor view, and native graphics mode lets draw
        // produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, so the target folder must already exist,
        // and use closes the stream even if compress throws.
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun cardTapWithNoAdLoadedOpensItsShape() {
        val activity = launchApp()
        // Navigation is expected right after the tap, with no screen in between.
        activity.click(R.id.cone_card)
        assertEquals(R.id.volumeCone, activity.navController().currentDestination?.id)
        assertTrue(activity.currentFragment() is com.ralbelor.behalterinhalt.ui.ConeFragment)
    }
}
