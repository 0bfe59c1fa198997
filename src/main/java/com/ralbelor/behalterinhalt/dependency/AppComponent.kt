/*
 * Builds the app-wide @Singleton Dagger graph from the Application and the listed modules, then
 * injects into AppGS.
 */
package com.ralbelor.behalterinhalt.dependency

import android.app.Application

import com.ralbelor.behalterinhalt.app.AppGS

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class, AppModule::class,
        MainPagerActivityModule::class
    ]
)
interface AppComponent {
    @Component.Builder
    interface Builder {
        /**
         * Puts the given Application into the graph, where AppModule's providers receive it.
         */
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(app: AppGS)
}
