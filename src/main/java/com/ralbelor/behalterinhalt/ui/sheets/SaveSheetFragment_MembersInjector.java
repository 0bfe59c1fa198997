/*
 * Injects a SaveSheetFragment by filling three of its fields: the fragment injector dispatcher,
 * the AppExecutors and the ViewModel factory. injectMembers gets one value from each stored
 * provider and hands it to the matching static setter, which writes straight into the fragment. So
 * the fragment must be constructed before this runs, and those fields must be non-private. create
 * builds the injector from the same three providers the constructor takes.
 */
package com.ralbelor.behalterinhalt.ui.sheets;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ralbelor.behalterinhalt.AppExecutors;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SaveSheetFragment_MembersInjector implements MembersInjector<SaveSheetFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Read only inside injectMembers, where the provider is asked for a value each time a fragment
   * is injected.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SaveSheetFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SaveSheetFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SaveSheetFragment_MembersInjector(dispatchingAndroidInjectorProvider, appExecutorsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SaveSheetFragment instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
    // Runs last, so if either earlier provider throws, the ViewModel factory field is left
    // untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(SaveSheetFragment instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectAppExecutors(SaveSheetFragment instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectViewModelFactory(SaveSheetFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns without any check, replacing any value set earlier.
    instance.viewModelFactory = viewModelFactory;
  }
}
