/*
 * Builds the application's Dagger graph, injects the application, and then watches activity and
 * fragment creation so that screens are injected as they appear. init must run before any activity
 * is created, because only activities created after the callback is registered are handled.
 * handleActivity injects an activity that can supply fragment injectors or is marked Injectable.
 * It then registers a fragment callback that injects each Injectable fragment when that fragment
 * is created.
 */
package com.ralbelor.behalterinhalt.dependency

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ralbelor.behalterinhalt.app.AppGS
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

/**
 * Helper class to automatically inject fragments if they implement [Injectable].
 */
object AppInjector {
    fun init(app: AppGS) {
        // The graph is built only here; injecting app first lets it serve the activity and
        // fragment injectors used below.
        DaggerAppComponent.builder().application(app).build().inject(app)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Only creation matters, so the other callbacks are left empty.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun handleActivity(activity: Activity) {
        // An activity that matches neither type is not injected, but its Injectable fragments
        // still are, through the callback below.
        if (activity is HasSupportFragmentInjector || activity is Injectable) {
            AndroidInjection.inject(activity)
        }
        if (activity is FragmentActivity) {
            // The true flag makes the callback recursive, so fragments nested in child fragment
            // managers are injected too.
            activity.supportFragmentManager
                .registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentCreated(
                            fm: FragmentManager,
                            f: Fragment,
                            savedInstanceState: Bundle?
                        ) {
                            if (f is Injectable) {
                                AndroidSupportInjection.inject(f)
                            }
                        }
                    }, true
                )
        }
    }
}
