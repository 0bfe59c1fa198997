/*
 * Checks every shape screen under Robolectric against hand-worked volumes. Each Shape record holds
 * the shape's card, its metric and feet input ids, sample sizes, and the expected total and liquid
 * volumes. A test launches the app, opens a shape from its card, types or keys in values, and
 * reads numbers back out of the result text by the unit word that follows each one. The per-shape
 * metric tests start a fresh app each time. The other tests share one activity and loop over
 * SHAPES through eachShape, which needs the pager on screen before each card click.
 */
package com.ralbelor.behalterinhalt

import android.app.AlertDialog
import android.content.DialogInterface
import android.inputmethodservice.KeyboardView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralbelor.behalterinhalt.calculator.Calculator
import com.ralbelor.behalterinhalt.ui.sheets.SaveSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.NumberFormat
import kotlin.math.PI

/** A shape screen: its card, metric and feet-inch fields, metric inputs, and volume and liquid worked by hand. */
private class Shape(val card: Int, val fields: List<Int>, val feet: List<Int>, values: String,
                    val volume: Double, val level: String, val liquid: Double) {
    /**
     * Sizes are split on single spaces. Position i matches fields[i] and feet[i], so each list
     * must be written in the same order as the input ids.
     */
    val values = values.split(" ")
}

/**
 * D 2 gives r 1 and H 3, so πr²H = 3π. A level of 1 holds π·1·1.
 */
private val CIL = Shape(R.id.cilindr_card, listOf(R.id.in1, R.id.in2), listOf(R.id.fin1, R.id.fin2), "2 3",
    PI * 1 * 3, "1", PI * 1 * 1)
// Horizontal cylinder D 2, length 5; a level of half the diameter holds half.
private val TANK = Shape(R.id.tank_card, listOf(R.id.in1, R.id.in2), listOf(R.id.fin1, R.id.fin2), "2 5",
    PI * 1 * 5, "1", PI * 5 / 2)
// Elliptic axes 2 (horizontal) and 1 (vertical), length 4; half the vertical axis holds half.
private val OVAL = Shape(R.id.oval_tank_card, listOf(R.id.D1, R.id.D2, R.id.Leng), listOf(R.id.fD1, R.id.fD2, R.id.fLeng),
    "2 1 4", PI * 1 * 0.5 * 4, "0.5", PI * 0.5 * 4 / 2)
// Side A is the height.
private val CUB = Shape(R.id.cub_card, listOf(R.id.in1, R.id.in2, R.id.in3), listOf(R.id.fin1, R.id.fin2, R.id.fin3),
    "2 1.5 0.7", 2 * 1.5 * 0.7, "1", 1.5 * 0.7 * 1)
// Apex down: half the height holds a similar cone of 1/8 the volume.
private val CONE = Shape(R.id.cone_card, listOf(R.id.D, R.id.H), listOf(R.id.fD, R.id.fH), "2 3",
    PI * 1 * 3 / 3, "1.5", PI * 1 * 3 / 3 / 8)
// Cone H1 1.5 under a cylinder H2 2; level 2.5 fills the cone and 1 of the cylinder.
private val CIL_CONE = Shape(R.id.cil_cone_card, listOf(R.id.D, R.id.H1, R.id.H2), listOf(R.id.fD, R.id.fH1, R.id.fH2),
    "2 1.5 2", PI * 1.5 / 3 + PI * 2, "2.5", PI * 1.5 / 3 + PI * 1)
// Frustum r 1 (bottom) to 2 (top), H 3: πh(R²+r²+Rr)/3; at 1.5 the surface radius is 1.5.
private val SLICE_CONE = Shape(R.id.slice_cone_card, listOf(R.id.D1, R.id.D2, R.id.H), listOf(R.id.fD1, R.id.fD2, R.id.fH),
    "2 4 3", PI * 3 * (4 + 1 + 2) / 3, "1.5", PI * 1.5 * (2.25 + 1 + 1.5) / 3)
// Frustum r 0.5 to 1, H1 1, under a cylinder r 1, H2 1.
private val CIL_CONE_DD = Shape(R.id.cil_cone_dd_card, listOf(R.id.D1, R.id.D2, R.id.H1, R.id.H2),
    listOf(R.id.fD1, R.id.fD2, R.id.fH1, R.id.fH2), "1 2 1 1",
    PI * 1 * 1 + PI * 1 * (1 + 0.25 + 0.5) / 3, "1.5", PI * (1 + 0.25 + 0.5) / 3 + PI * 0.5)
// Pyramid frustum, bottom 2×3, top 1×1.5, H 3: h(A1+A2+√(A1A2))/3; at 1.5 the section is 1.5×2.25.
private val SLICE_PYRAM = Shape(R.id.slice_pyram_card, listOf(R.id.sideA, R.id.sideB, R.id.sideC, R.id.sideD, R.id.H),
    listOf(R.id.fsideA, R.id.fsideB, R.id.fsideC, R.id.fsideD, R.id.fH), "2 3 1 1.5 3",
    3 * (6 + 1.5 + 3) / 3, "1.5", 1.5 * (6 + 3.375 + 4.5) / 3)
// The same frustum with H1 2 under a box 1×1.5, H2 1.
private val PYRAM_CUB = Shape(R.id.pyram_cub_card, listOf(R.id.sideA, R.id.sideB, R.id.sideC, R.id.sideD, R.id.H1, R.id.H2),
    listOf(R.id.fsideA, R.id.fsideB, R.id.fsideC, R.id.fsideD, R.id.fH1, R.id.fH2), "2 3 1 1.5 2 1",
    2 * (6 + 1.5 + 3) / 3 + 1.5 * 1, "2.5", 2 * (6 + 1.5 + 3) / 3 + 1.5 * 0.5)
// Segment of base D 4, height 1: πh(3a²+h²)/6; sphere R = (a²+h²)/2h = 2.5, the cap to 0.5 is πl²(3R−l)/3.
private val SPHER = Shape(R.id.spher_card, listOf(R.id.D, R.id.H), listOf(R.id.fD, R.id.fH), "4 1",
    PI * 1 * (3 * 4 + 1) / 6, "0.5", PI * 0.25 * (7.5 - 0.5) / 3)
// Bottom segment H1 0.5 of base D 2 under a cylinder H2 2.
private val CIL_SPH = Shape(R.id.cil_spher_card, listOf(R.id.D, R.id.H1, R.id.H2), listOf(R.id.fD, R.id.fH1, R.id.fH2),
    "2 0.5 2", PI * 0.5 * (3 + 0.25) / 6 + PI * 2, "1.5", PI * 0.5 * (3 + 0.25) / 6 + PI * 1)

/**
 * eachShape visits the shapes in this order, and each card must be reachable from the pager after
 * the previous shape's back button.
 */
private val SHAPES = listOf(CIL, TANK, OVAL, CUB, CONE, CIL_CONE, SLICE_CONE, CIL_CONE_DD, SLICE_PYRAM, PYRAM_CUB, SPHER, CIL_SPH)

/**
 * Each test gets a new Application, but static fields survive between tests, so every test starts
 * through launchApp.
 */
@RunWith(RobolectricTestRunner::class)
class ShapesTest {

    // zip pairs each id with its value and drops any extra on either side. The idle that follows
    // lets the screen recompute, since the metric tests read the result right after typing without
    // pressing a button.
    private fun FragmentActivity.type(ids: List<Int>, values: List<String>) {
        ids.zip(values).forEach { (id, v) -> findViewById<EditText>(id).setText(v) }
        idle()
    }

    /** The numbers the result shows before the given unit, in order. */
    private fun FragmentActivity.nums(unit: String) = Regex("([\\d.,]+) $unit")
        .findAll(findViewById<TextView>(R.id.result).text)
        .map { NumberFormat.getInstance().parse(it.groupValues[1])!!.toDouble() }.toList()

    // Only VISIBLE counts, so INVISIBLE and GONE both give false.
    private fun FragmentActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    // Confirms the dialog that appears when the unit system changes. The cast fails if the latest
    // dialog is not an AlertDialog.
    private fun okDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    // Checks first that the app's own keyboard is showing, so the focused field must be one that
    // uses it.
    private fun FragmentActivity.keys(text: String) {
        val kv = findViewById<KeyboardView>(R.id.keyboardview)
        assertTrue(kv.visibility == View.VISIBLE)
        kv.tap(text)
        idle()
    }

    /** Opens each shape from its card, runs the checks, goes back to the pager; a failure names the card. */
    private fun FragmentActivity.eachShape(check: (Shape) -> Unit) = SHAPES.forEach { s ->
        click(s.card)
        // Wraps any failure so the message starts with the card's resource entry name. A failure
        // skips the back click, and the test stops anyway.
        try { check(s) } catch (e: Throwable) { throw AssertionError("${resources.getResourceEntryName(s.card)}: $e", e) }
        // Returns to the pager so the next shape's card can be found.
        click(R.id.back_btn)
    }

    // A new app for each call. Only the first м³ number is checked, which is the total volume, to
    // within 1e-3.
    private fun metric(s: Shape) {
        val a = launchApp()
        a.click(s.card)
        a.type(s.fields, s.values)
        assertEquals(s.volume, a.nums("м³").first(), 1e-3)
    }

    // One test per shape, so a failing shape shows up by its test name.
    @Test fun cylinder() = metric(CIL)
    @Test fun horizontalTank() = metric(TANK)
    @Test fun ovalTank() = metric(OVAL)
    @Test fun cuboid() = metric(CUB)
    @Test fun cone() = metric(CONE)
    @Test fun cylinderOnCone() = metric(CIL_CONE)
    @Test fun sliceCone() = metric(SLICE_CONE)
    @Test fun cylinderOnSliceCone() = metric(CIL_CONE_DD)
    @Test fun slicePyramid() = metric(SLICE_PYRAM)
    @Test fun boxOnSlicePyramid() = metric(PYRAM_CUB)
    @Test fun sphereSegment() = metric(SPHER)
    @Test fun cylinderOnSphereSegment() = metric(CIL_SPH)

    /**
     * Every size and the level typed in feet (v') on the app's keyboard, density 2 lb/yd³: inches³ = 1728·V,
     * so the screen shows V/27 yd³ (1 yd³ = 0.764555 m³).
     */
    @Test
    fun feetInchInputOnAppKeyboardComputesOnButton() {
        val a = launchApp()
        a.eachShape { s ->
            a.click(R.id.metricSwitch)
            okDialog()
            // After the switch the feet layout and its compute button show and the metric layout
            // hides.
            assertTrue(a.visible(R.id.uslay) && !a.visible(R.id.metriclay) && a.visible(R.id.usbutton))
            // Keys go to the focused field, so the first feet size must have focus.
            a.findViewById<View>(s.feet[0]).requestFocus()
            // "9<" types a digit and deletes it, which exercises the delete key. Each size then
            // gets a ' and '>' moves to the next field. For CIL this is 9<2'>3'.
            a.keys("9<" + s.values.joinToString(">") { "$it'" })
            // On the horizontal tank the level is fin3 and the density is fin4, not flevel and
            // fdens.
            a.findViewById<View>(if (s === TANK) R.id.fin3 else R.id.flevel).requestFocus()
            // Level in feet, then '>' to the density field, and a density of 2.
            a.keys("${s.level}'>2")
            // In feet mode the result is computed only when this button is pressed.
            a.click(R.id.usbutton)
            val yd3 = a.nums("ярд³")
            // The first three yd³ numbers are volume, liquid and free space. For CIL, 3π ft³ / 27
            // ≈ 0.349 yd³.
            listOf(s.volume, s.liquid, s.volume - s.liquid).forEachIndexed { i, v -> assertEquals(v / 27, yd3[i], 1e-3) }
            // The metric line equals the yd³ volume times 0.764555. For CIL, 0.349 · 0.764555 ≈
            // 0.267 m³.
            assertEquals(s.volume / 27 * 0.764555, a.nums("м³").first(), 1e-3)
            // Mass is 2 lb per yd³ of liquid. single() also requires exactly one mass line.
            assertEquals(2 * s.liquid / 27, a.nums("фунтов").single(), 1e-3)
            // a density the feet keyboard lets in but that is no number adds no mass line; the other results stay
            a.findViewById<View>(if (s === TANK) R.id.fin4 else R.id.fdens).requestFocus()
            // The delete removes the "2" that was typed before, then 1' goes in its place.
            a.keys("<1'")
            a.click(R.id.usbutton)
            // The three volume lines stay even with no valid density.
            assertEquals(3, a.nums("ярд³").size)
            assertTrue(a.nums("фунтов").isEmpty())
        }
    }

    // Null when no snackbar view is in the hierarchy.
    private fun FragmentActivity.snackbar() = findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    /** The cuboid and the cylinder on a slice cone ask for missing feet sizes in a snackbar. */
    @Test
    fun feetButtonWithEmptySizeShowsFillAllFields() {
        val a = launchApp()
        // Only these two shapes are checked here.
        for (s in listOf(CUB, CIL_CONE_DD)) {
            a.click(s.card)
            a.click(R.id.metricSwitch)
            okDialog()
            // The button is pressed with every feet field still empty.
            a.click(R.id.usbutton)
            assertEquals(a.getString(R.string.error_empty_fields), a.snackbar())
            a.click(R.id.back_btn)
        }
    }

    @Test
    fun liquidLevelAndDensityGiveLiquidFreeAndMass() {
        val a = launchApp()
        a.eachShape { s ->
            a.type(s.fields + R.id.level + R.id.dens, s.values + s.level + "2")
            val m3 = a.nums("м³")
            assertEquals(s.volume, m3[0], 1e-3)
            assertEquals(s.liquid, m3[1], 1e-3)
            assertEquals(s.volume - s.liquid, m3[2], 1e-3)
            // Mass is 2 × liquid m³. single() requires exactly one kg line.
            assertEquals(2 * s.liquid, a.nums("кг").single(), 1e-3)
            // the cuboid also lists volume, liquid and free space in ft³
            if (s === CUB) listOf(s.volume, s.liquid, s.volume - s.liquid).zip(a.nums("фут³"))
                .also { assertEquals(3, it.size) }.forEach { (m3, ft3) -> assertEquals(m3 * 35.3147, ft3, 0.01) }
        }
    }

    // Ends 2×1 under 1×2 (not similar), H 3: 3/6·(2 + 2 + 3·3) = 6.5, where the √ rule gives 6; at 1.5 the section is
    // 1.5×1.5: 1.5/6·(2 + 2.25 + 3.5·2.5) = 3.25. Under a 1×2 box of H2 1: 8.5, and level 3.5 holds 6.5 + 1.
    @Test
    fun pyramidFrustumsWithDissimilarEnds() {
        val a = launchApp()
        val ends = listOf("2", "1", "1", "2")
        // Each triple gives a shape, its values (the ends, the heights, then the level) and the
        // expected volume, liquid and free space in m³.
        for ((s, sizes, m3) in listOf(Triple(SLICE_PYRAM, ends + "3" + "1.5", listOf(6.5, 3.25, 3.25)),
                Triple(PYRAM_CUB, ends + "3" + "1" + "3.5", listOf(8.5, 7.5, 1.0)))) {
            a.click(s.card)
            a.type(s.fields + R.id.level, sizes)
            // zip compares only as many numbers as are expected.
            m3.zip(a.nums("м³")).forEach { (want, got) -> assertEquals(want, got, 1e-3) }
            a.click(R.id.back_btn)
        }
    }

    @Test
    fun levelAboveHeightShowsErrorAndCleanEmptiesTheScreen() {
        val a = launchApp()
        // Trimmed so that whitespace around the resource text cannot break the contains check.
        val error = a.getString(R.string.volume_error).trim()
        a.eachShape { s ->
            val inputs = s.fields + R.id.level + R.id.dens
            // A level of 100 is above the height of every sample shape.
            a.type(inputs, s.values + "100" + "2")
            val result = a.findViewById<TextView>(R.id.result)
            // On failure the assertion message shows the whole result text.
            assertTrue(result.text.toString(), result.text.contains(error))
            a.click(R.id.clean_btn)
            // Clean also empties the level and density fields.
            assertTrue(inputs.all { a.findViewById<EditText>(it).text.isEmpty() })
            assertEquals("", result.text.toString())
            // The result placeholder shows again once the result is cleared.
            assertTrue("placeholder back", a.visible(R.id.resultText))
        }
    }

    @Test
    fun prefsPickStartingSystemAndUnitPanel() {
        val a = launchApp()
        // Written after launch but before any shape opens. commit() stores the values at once, so
        // the first shape reads them.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("metric", "imperial").putBoolean("metric_panel", false).commit()
        a.eachShape { s ->
            okDialog()
            // A checked switch means the feet system is active.
            assertTrue(a.findViewById<ToggleButton>(R.id.metricSwitch).isChecked)
            // With metric_panel false the unit panel stays hidden.
            assertTrue(a.visible(R.id.uslay) && !a.visible(R.id.metriclay) && !a.visible(R.id.measureCont))
        }
    }

    @Test
    fun purchaseBoxCalculatorAndSaveButtons() {
        val a = launchApp()
        a.eachShape {
            // The shape's destination is kept so the return from the purchase screen can be
            // checked.
            val shape = a.navController().currentDestination?.id
            // The container for the not-yet-purchased state shows and the purchased one stays
            // hidden.
            assertTrue(a.visible(R.id.purchase_not_cont) && !a.visible(R.id.purchase_exist_cont))
            a.click(R.id.purchase_try_btn)
            assertEquals(R.id.purchaseFrag, a.navController().currentDestination?.id)
            // Back from the purchase screen must land on the same shape.
            a.onBackPressed()
            idle()
            assertEquals(shape, a.navController().currentDestination?.id)
            a.click(R.id.calcBtn)
            // Robolectric records the started activity instead of running it, so the intent's
            // target class is checked.
            assertEquals(Calculator::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
            a.click(R.id.ivSave)
            // The save button expands the save bottom sheet.
            assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(a.findViewById<View>(R.id.save_calculation_layout)).state)
            assertTrue(a.supportFragmentManager.findFragmentById(R.id.save_sheet_container) is SaveSheetFragment)
        }
    }

    @Test
    fun unitMenuChangesTheUnitOfItsSizeAndSolvesAgain() {
        val a = launchApp()
        a.click(CONE.card)
        a.type(CONE.fields, CONE.values)
        // Opens the unit menu for H.
        a.click(R.id.spHcont)
        // H 3 in cm is 0.03 m, so π·1·0.03/3.
        tapPopupItem(a.getString(R.string.unit_cm))
        assertEquals(a.getString(R.string.unit_cm), a.findViewById<TextView>(R.id.spH).text.toString())
        assertEquals(Math.PI * 0.03 / 3, a.nums("м³").first(), 1e-3)
        // D is switched to mm and both sizes are retyped to match.
        a.click(R.id.spDcont)
        tapPopupItem(a.getString(R.string.unit_mm))
        a.type(listOf(R.id.D, R.id.H), listOf("4000", "300"))
        // 4000 mm is 4 m (r 2) and 300 cm is 3 m, so π·4·3/3 = 4π.
        assertEquals(Math.PI * 4 * 3 / 3, a.nums("м³").first(), 1e-3)
    }
}
