/*
 * Fills the three injectable fields of a GroupSavedFragment through Dagger's MembersInjector
 * contract. The constructor, or the equivalent static create method, stores one Provider per
 * dependency, and no provider is read until injectMembers runs. Each injectMembers call takes one
 * value from every provider and hands it to the matching static inject method. That method assigns
 * the value straight into the fragment's field, so those fields must stay non-private and
 * non-final. The static methods can also be called on their own to set a single field.
 */
package com.ralbelor.behalterinhalt.menu;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ralbelor.behalterinhalt.AppExecutors;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GroupSavedFragment_MembersInjector implements MembersInjector<GroupSavedFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GroupSavedFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GroupSavedFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GroupSavedFragment_MembersInjector(dispatchingAndroidInjectorProvider, appExecutorsProvider, viewModelFactoryProvider);
  }

  /**
   * Calls get() on each provider once per call, so injecting the same fragment again overwrites
   * every field with what the providers return at that moment. A null from a provider is stored
   * without any check.
   */
  @Override
  public void injectMembers(GroupSavedFragment instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(
      GroupSavedFragment instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectAppExecutors(GroupSavedFragment instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectViewModelFactory(GroupSavedFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
