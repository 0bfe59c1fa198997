/*
 * Hosts the app's navigation drawer and routes drawer choices to settings, the about screen, two
 * store listings, rating and the privacy page. The layout set in onCreate supplies the drawer and
 * its NavigationView, and this activity registers itself as that view's item listener. It also
 * hands out the injected fragment injector, so Dagger can fill the members of the fragments it
 * hosts.
 */
package com.ralbelor.behalterinhalt

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.ralbelor.behalterinhalt.Plugins.Helpfull
import com.ralbelor.behalterinhalt.app.PreferenceMain
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * The single activity of the current version: a drawer around the NavHostFragment of
 * R.xml.nav_graph, whose start destination is the main pager.
 */
class MainPagerActivity : AppCompatActivity(), HasSupportFragmentInjector,
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Must be injected before any hosted fragment asks supportFragmentInjector for it; otherwise
     * the lateinit access throws.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var dispatchingActivityInjector: DispatchingAndroidInjector<Activity>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the findViewById calls, which expect the drawer_layout and nav_view ids
        // from this layout.
        setContentView(R.layout.activity_main_pager)
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
    }

    fun openDrawer() {
        // GravityCompat.START is the left edge in left-to-right layouts and the right edge in
        // right-to-left ones.
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
    }

    /**
     * Back closes an open drawer first.
     */
    override fun onBackPressed() {
        // The drawer is looked up by id on each call rather than kept in a field.
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /** The drawer items act as in the older home screen, MainActivity. */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_settings -> startActivity(Intent(this, PreferenceMain::class.java))
            R.id.nav_excavation -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.excavation")))
            R.id.nav_bcfree -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.build_calculate")))
            R.id.nav_about -> startActivity(Intent(this, AboutApp::class.java))
            // Rating and privacy go through Helpfull, which opens the app's store listing and its
            // privacy page.
            R.id.nav_rate -> Helpfull().rate(this)
            R.id.nav_privacy -> Helpfull().privacy(this)
        }
        // Every choice, matched or not, closes the drawer, and true marks the item as handled so
        // it shows as selected.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector
}
