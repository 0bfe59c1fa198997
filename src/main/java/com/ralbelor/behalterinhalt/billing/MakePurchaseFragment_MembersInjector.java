/*
 * Dagger members injector for MakePurchaseFragment. injectMembers takes one value from each
 * provider and writes it straight into the fragment's fields through the static setters, so those
 * fields cannot be private in the fragment. Each setter can also fill its single field on its own.
 */
package com.ralbelor.behalterinhalt.billing;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ralbelor.behalterinhalt.AppExecutors;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the fragment injector, view model factory and executors of a MakePurchaseFragment.
 */
public final class MakePurchaseFragment_MembersInjector implements MembersInjector<MakePurchaseFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Holds providers rather than values, so creating the injector resolves nothing yet.
   */
  public MakePurchaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public void injectMembers(MakePurchaseFragment instance) {
    // Providers are read at injection time, so each fragment gets whatever the bindings yield when
    // it is injected. The three writes do not depend on one another.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
  }

  public static void injectDispatchingAndroidInjector(MakePurchaseFragment instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelFactory(MakePurchaseFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppExecutors(MakePurchaseFragment instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
