/*
 * Runs the app under Robolectric the way a device would and drives its UI. launchApp clears static
 * singletons left by earlier tests, creates the startup provider and starts the launcher activity.
 * Small extensions click views, find the nav controller and the current fragment, and let the main
 * looper run, so later reads see the result. tapPopupItem finds popup windows through the window
 * manager's root views, and KeyboardView.tap sends key codes straight to the keyboard's listener.
 */
package com.ralbelor.behalterinhalt

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.inputmethodservice.KeyboardView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.ralbelor.behalterinhalt.app.AppGS
import com.ralbelor.behalterinhalt.billing.billingrepo.billdb.LocalBillingDb
import com.ralbelor.behalterinhalt.db.InhaltDb
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import java.time.Duration

/**
 * Robolectric keeps static fields across the tests of a run, while each test gets a new Application:
 * the database, startup and WorkManager singletons of the previous test are dropped before the next start.
 */
private fun resetSingletons() {
    // Each database class keeps its instance in a static "instance" field. An open Room database
    // is closed, then the field is cleared so the next start builds a new one on the new
    // Application.
    for (cls in listOf(InhaltDb::class.java, LocalBillingDb::class.java)) {
        val field = cls.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as? androidx.room.RoomDatabase)?.close()
        field.set(null, null)
    }
    // Clearing the startup singleton lets the initializers run again for the new Application.
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    // Both static WorkManager instances are cleared so WorkManager is set up again.
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}

/** Starts the app as Android does: the manifest's Application, then its launcher activity. */
fun launchApp(): FragmentActivity {
    // Must run before the Application and provider are used.
    resetSingletons()
    val app = RuntimeEnvironment.getApplication() as AppGS
    // Android creates the manifest's providers at start; Robolectric leaves that to the test.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    // The manifest's launcher activity. The !! fails if there is none.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<out Activity>
    // setup() takes the activity through create, start, resume and visible.
    val activity = Robolectric.buildActivity(cls, intent).setup().get() as FragmentActivity
    idle()
    return activity
}

/**
 * Runs only the tasks that are due now on the main looper and does not advance the clock.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun FragmentActivity.navController() =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

/**
 * Drains the main looper after the click so navigation and listeners have finished.
 */
fun FragmentActivity.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

/**
 * Depth-first. A view that is not visible is skipped along with everything below it. One list is
 * shared through the recursion.
 */
fun visibleTexts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
    if (v.visibility != View.VISIBLE) return out
    if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
    if (v is ViewGroup) for (i in 0 until v.childCount) visibleTexts(v.getChildAt(i), out)
    return out
}

/** The fragment shown by the nav host now. */
fun FragmentActivity.currentFragment(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/**
 * Advances the main looper clock five times by 100 ms, 500 ms in all, running delayed tasks along
 * the way.
 */
fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

/** Room and the list differ work on background threads: let them and the main looper run. */
fun waitFor(cond: () -> Boolean) {
    // Up to 100 rounds, each adding 500 ms of looper time and 20 ms of real sleep for background
    // threads. The condition is asserted once more after the last round.
    repeat(100) { if (cond()) return; settle(); Thread.sleep(20) }
    assertTrue("condition not reached", cond())
}

/** Taps the entry [text] in the popup list shown last (a dropdown or a row menu), once it is laid out. */
fun tapPopupItem(text: String) {
    // WindowManagerGlobal lists the root views of every window, including popups that are outside
    // the activity's hierarchy.
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
    // Returns the first ListView found depth-first, or null.
    fun find(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var list: ListView? = null
    // Reversed so the newest window is searched first. The wait lasts until the list has laid-out
    // rows.
    waitFor { list = (views.get(global) as List<*>).reversed().firstNotNullOfOrNull { find(it as View) }; (list?.childCount ?: 0) > 0 }
    val l = list!!
    // Matches by the adapter item's toString(). first() throws if no item matches.
    val pos = (0 until l.count).first { l.adapter.getItem(it).toString() == text }
    // Child views exist only for visible rows, so the child index is offset by
    // firstVisiblePosition.
    l.performItemClick(l.getChildAt(pos - l.firstVisiblePosition), pos, l.adapter.getItemId(pos))
    settle()
}

/** Taps keys of the app's keyboard as its listener gets them: '<' is delete, '>' next field, other chars their own key. */
fun KeyboardView.tap(text: String) {
    // The listener is read through reflection. Keys go straight to it, with no touch events.
    val listener = KeyboardView::class.java.getDeclaredMethod("getOnKeyboardActionListener")
        .apply { isAccessible = true }.invoke(this) as KeyboardView.OnKeyboardActionListener
    for (c in text) {
        // '<' maps to -5, the platform's delete key code. '>' maps to 55005, the code this helper
        // uses for the next-field key. Any other character uses its own char code.
        val code = when (c) { '<' -> -5; '>' -> 55005; else -> c.code }
        // The key is found on the current keyboard by its first code. A character with no matching
        // key throws.
        listener.onKey(code, keyboard.keys.first { it.codes[0] == code }.codes)
    }
}
