/*
 * Gives a MainPagerFragment its ViewModel factory and its AppPrefs through Dagger's
 * MembersInjector contract, and unlike the other fragment injectors here it supplies no
 * DispatchingAndroidInjector. Both providers are stored at construction and read once each inside
 * every injectMembers call. The static inject methods then assign the values straight into the
 * fragment's non-private fields.
 */
package com.ralbelor.behalterinhalt.menu;

import androidx.lifecycle.ViewModelProvider;

import com.ralbelor.behalterinhalt.app.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPagerFragment_MembersInjector implements MembersInjector<MainPagerFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppPrefs> prefsProvider;

  public MainPagerFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppPrefs> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MainPagerFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppPrefs> prefsProvider) {
    return new MainPagerFragment_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  /**
   * Calling this again overwrites both fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(MainPagerFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectViewModelFactory(MainPagerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPrefs(MainPagerFragment instance, AppPrefs prefs) {
    instance.prefs = prefs;
  }
}
