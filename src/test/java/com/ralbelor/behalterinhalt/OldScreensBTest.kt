/*
 * Builds each remaining volume activity directly, with no intent, types metric sizes and checks
 * the volume that opens the result text. result sets every field, idles and reads R.id.result.
 * assertVolume adds the prefix check, so most tests verify only the total volume.
 * pyramidFrustumsWithDissimilarEnds also checks the liquid and free volumes. Each expected figure
 * is worked out in the comment above its test.
 */
package com.ralbelor.behalterinhalt

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.ralbelor.behalterinhalt.Volumes.VolumeCilCondd
import com.ralbelor.behalterinhalt.Volumes.VolumeCilKonus
import com.ralbelor.behalterinhalt.Volumes.VolumeCilSph
import com.ralbelor.behalterinhalt.Volumes.VolumePyramCub
import com.ralbelor.behalterinhalt.Volumes.VolumeSliceCon
import com.ralbelor.behalterinhalt.Volumes.VolumeSlicePyram
import com.ralbelor.behalterinhalt.Volumes.VolumeSpher
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The old volumes activities of part B, each started by explicit intent with metric sizes in metres. */
@RunWith(RobolectricTestRunner::class)
class OldScreensBTest {

    /** Types [sizes] into the metric fields and returns the result. */
    private fun result(cls: Class<out Activity>, vararg sizes: Pair<Int, String>): String {
        // No intent is passed, so these screens must start without any extras.
        val activity = Robolectric.buildActivity(cls).setup().get()
        idle()
        for ((id, text) in sizes) activity.findViewById<EditText>(id).setText(text)
        // The second idle lets the recalculation triggered by setText finish before result is
        // read.
        idle()
        return activity.findViewById<TextView>(R.id.result).text.toString()
    }

    /** Types [sizes] into the metric fields and checks that the result opens with [volume] m³. */
    private fun assertVolume(cls: Class<out Activity>, volume: String, vararg sizes: Pair<Int, String>) {
        val result = result(cls, *sizes)
        // startsWith ties the total volume to the first line. The expected "7" and "8" show that
        // whole volumes print without decimals.
        assertTrue(result, result.startsWith("Объём: $volume м³"))
    }

    // cylinder r=1, H2=1 over a cone r=1, H1=3: π·1·1 + π·1·3/3 = 2π
    @Test
    fun cilKonus() = assertVolume(VolumeCilKonus::class.java, "6.283", R.id.D to "2", R.id.H1 to "3", R.id.H2 to "1")

    // frustum of cone, r=1 and R=2, H=3: π·3·(1 + 4 + 2)/3 = 7π
    @Test
    fun sliceCon() = assertVolume(VolumeSliceCon::class.java, "21.991", R.id.D1 to "2", R.id.D2 to "4", R.id.H to "3")

    // frustum r=1 to R=2, H1=3 (7π) under a cylinder R=2, H2=1 (4π): 11π
    @Test
    fun cilCondd() = assertVolume(VolumeCilCondd::class.java, "34.558",
        R.id.D1 to "2", R.id.D2 to "4", R.id.H1 to "3", R.id.H2 to "1")

    // frustum of pyramid, bases 2×2 and 1×1, H=3: 3·(4 + 1 + √4)/3 = 7
    @Test
    fun slicePyram() = assertVolume(VolumeSlicePyram::class.java, "7",
        R.id.sideA to "2", R.id.sideB to "2", R.id.sideC to "1", R.id.sideD to "1", R.id.H to "3")

    // the same frustum (H1=3: 7) under a 1×1 prism of H2=1: 8
    @Test
    fun pyramCub() = assertVolume(VolumePyramCub::class.java, "8", R.id.sideA to "2", R.id.sideB to "2",
        R.id.sideC to "1", R.id.sideD to "1", R.id.H1 to "3", R.id.H2 to "1")

    // Ends 2×1 under 1×2 (not similar), H=3: 3/6·(2 + 2 + 3·3) = 6.5, not the 6 of the √ rule; at level 1.5 the section
    // is 1.5×1.5: 1.5/6·(2 + 2.25 + 3.5·2.5) = 3.25. Under a 1×2 prism of H2=1: 8.5; level 3.5 = 6.5 + 1
    @Test
    fun pyramidFrustumsWithDissimilarEnds() {
        // A×B = 2·1 and C×D = 1·2, so both ends have area 2 but are not similar.
        val ends = arrayOf(R.id.sideA to "2", R.id.sideB to "1", R.id.sideC to "1", R.id.sideD to "2")
        val slice = result(VolumeSlicePyram::class.java, *ends, R.id.H to "3", R.id.level to "1.5")
        listOf("Объём: 6.5 м³", "Объём жидкости: 3.25 м³", "Свободный объём: 3.25 м³").forEach { assertTrue(slice, it in slice) }
        // Level 3.5 reaches 0.5 into the 1×2 prism above the 3-high frustum. Liquid is 6.5 + 0.5·2
        // = 7.5, which leaves 8.5 − 7.5 = 1 free.
        val cub = result(VolumePyramCub::class.java, *ends, R.id.H1 to "3", R.id.H2 to "1", R.id.level to "3.5")
        listOf("Объём: 8.5 м³", "Объём жидкости: 7.5 м³", "Свободный объём: 1 м³").forEach { assertTrue(cub, it in cub) }
    }

    // segment of base D=2 and height H=1 is a half ball of r=1: 2π/3
    @Test
    fun spher() = assertVolume(VolumeSpher::class.java, "2.094", R.id.D to "2", R.id.H to "1")

    // cylinder D=2, H2=1 (π) on a half-ball bottom H1=1 (2π/3): 5π/3
    @Test
    fun cilSph() = assertVolume(VolumeCilSph::class.java, "5.236", R.id.D to "2", R.id.H1 to "1", R.id.H2 to "1")
}
