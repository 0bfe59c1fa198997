/*
 * Creates ViewModels on request from the Dagger-built map of class to Provider, calling the
 * provider again on each create.
 */
package com.ralbelor.behalterinhalt.mainviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Factory used to create ViewModels
 */
@Singleton
class AppViewModelFactory @Inject constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        //locate ViewModel by either the class key or via assignability check
        var creator: Provider<out ViewModel>? = creators[modelClass]
        if (creator == null) {
            // Fallback: takes the first entry whose key is a subclass of the requested type, e.g.
            // asking for ViewModel itself matches whichever entry comes first.
            creator = creators.entries.find { modelClass.isAssignableFrom(it.key) }?.value
        }
        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        return creator.get() as T
    }
}
