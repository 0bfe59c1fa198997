/*
 * Injects the two dispatching injector fields of a MainPagerActivity. The constructor, or create,
 * stores two Providers. Each injectMembers call asks both for a value and writes it through the
 * static setters, which can also be called directly with ready values. Writing instance fields
 * from this class requires those fields in MainPagerActivity to be non-private and visible in this
 * package.
 */
package com.ralbelor.behalterinhalt;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainPagerActivity_MembersInjector implements MembersInjector<MainPagerActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider;

  public MainPagerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.dispatchingActivityInjectorProvider = dispatchingActivityInjectorProvider;
  }

  /**
   * Same result as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<MainPagerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider) {
    return new MainPagerActivity_MembersInjector(dispatchingAndroidInjectorProvider, dispatchingActivityInjectorProvider);
  }

  @Override
  public void injectMembers(MainPagerActivity instance) {
    // Provider.get runs on every injection, so each activity receives whatever the provider
    // returns at that time; the Fragment injector is set before the Activity injector.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectDispatchingActivityInjector(instance, dispatchingActivityInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(MainPagerActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectDispatchingActivityInjector(MainPagerActivity instance,
      DispatchingAndroidInjector<Activity> dispatchingActivityInjector) {
    instance.dispatchingActivityInjector = dispatchingActivityInjector;
  }
}
