/*
 * Sets the four injectable fields of a MainCalcsFragment: the fragment injector, the ViewModel
 * factory, the AppExecutors and the AppPrefs. Providers for all four are kept from construction,
 * through the constructor or the equivalent static create method, and are read only when
 * injectMembers runs. injectMembers passes each provider's current value to its static inject
 * method. That method writes the value directly into the fragment, so those fields must remain
 * visible to this package and not final. Callers can use the static methods to set one field
 * without touching the rest.
 */
package com.ralbelor.behalterinhalt.menu;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ralbelor.behalterinhalt.AppExecutors;
import com.ralbelor.behalterinhalt.app.AppPrefs;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainCalcsFragment_MembersInjector implements MembersInjector<MainCalcsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppPrefs> prefsProvider;

  public MainCalcsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<AppPrefs> prefsProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MainCalcsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<AppPrefs> prefsProvider) {
    return new MainCalcsFragment_MembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider, appExecutorsProvider, prefsProvider);
  }

  /**
   * Reads the providers in the order fragment injector, ViewModel factory, executors, prefs, with
   * one get() each per call. The four assignments do not depend on each other, so the order
   * matters only if a provider has side effects of its own. A null value is assigned unchecked.
   */
  @Override
  public void injectMembers(MainCalcsFragment instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectDispatchingAndroidInjector(
      MainCalcsFragment instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelFactory(MainCalcsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppExecutors(MainCalcsFragment instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectPrefs(MainCalcsFragment instance, AppPrefs prefs) {
    instance.prefs = prefs;
  }
}
