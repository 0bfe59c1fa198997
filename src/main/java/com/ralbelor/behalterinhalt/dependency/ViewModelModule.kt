/*
 * Fills the map that AppViewModelFactory receives. Each @IntoMap binding adds an entry keyed by
 * the ViewModel class from @ViewModelKey, and its value is a Provider for that ViewModel. The last
 * binding makes AppViewModelFactory the graph's ViewModelProvider.Factory.
 */
package com.ralbelor.behalterinhalt.dependency

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralbelor.behalterinhalt.billing.BillingViewModel
import com.ralbelor.behalterinhalt.mainviewmodel.AppViewModelFactory
import com.ralbelor.behalterinhalt.volumes.viewmodels.RulesViewModel
import com.ralbelor.behalterinhalt.volumes.viewmodels.SaveShareViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {
    @ViewModelKey(BillingViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindBillingViewModel(billingViewModel: BillingViewModel): ViewModel

    /**
     * If the same ViewModel class is bound twice under one key, Dagger rejects the map at compile
     * time.
     */
    @ViewModelKey(SaveShareViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindSaveShareViewModel(saveShareViewModel: SaveShareViewModel): ViewModel


    @ViewModelKey(RulesViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindRulesViewModel(rulesViewModel: RulesViewModel): ViewModel

    @Binds
    abstract fun bindViewModelFactory(factory: AppViewModelFactory): ViewModelProvider.Factory
}
