package com.ralbelor.behalterinhalt

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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

/**
 * Robolectric keeps static fields across the tests of a run, while each test gets a new Application:
 * the database, startup and WorkManager singletons of the previous test are dropped before the next start.
 */
private fun resetSingletons() {
    for (cls in listOf(InhaltDb::class.java, LocalBillingDb::class.java)) {
        val field = cls.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as? androidx.room.RoomDatabase)?.close()
        field.set(null, null)
    }
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}

/** Starts the app as Android does: the manifest's Application, then its launcher activity. */
fun launchApp(): FragmentActivity {
    resetSingletons()
    val app = RuntimeEnvironment.getApplication() as AppGS
    // Android creates the manifest's providers at start; Robolectric leaves that to the test.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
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

/** The fragment shown by the nav host now. */
fun FragmentActivity.currentFragment(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
