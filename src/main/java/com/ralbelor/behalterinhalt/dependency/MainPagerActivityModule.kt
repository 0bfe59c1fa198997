/*
 * Creates MainPagerActivity's injector subcomponent and installs FragmentBuildersModule inside it,
 * so every fragment injector is scoped beneath that activity.
 */
package com.ralbelor.behalterinhalt.dependency

import com.ralbelor.behalterinhalt.MainPagerActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MainPagerActivityModule {
    @ContributesAndroidInjector(
        modules = [FragmentBuildersModule::class]
    )
    abstract fun contributeMainPagerActivity(): MainPagerActivity
}
