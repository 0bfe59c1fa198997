/*
 * A Dagger members injector for AppGS. It holds two providers, and injectMembers fetches one value
 * from each and writes it into the matching field. The static inject methods write directly to
 * AppGS's package-private fields, which is why this class has to be in the same package.
 */
package com.ralbelor.behalterinhalt.app;

import android.app.Activity;
import android.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * The two fields stay providers so that get() is called only at injection time, not when the
 * injector is built.
 */
public final class AppGS_MembersInjector implements MembersInjector<AppGS> {
    private final Provider<DispatchingAndroidInjector<Activity>>
            dispatchingAndroidInjectorProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>>
            dispatchingFragmentInjectorProvider;

    public AppGS_MembersInjector(
            Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingFragmentInjectorProvider) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
        this.dispatchingFragmentInjectorProvider = dispatchingFragmentInjectorProvider;
    }

    /**
     * This factory does the same work as the constructor. It returns the interface type, so
     * callers depend only on MembersInjector.
     */
    public static MembersInjector<AppGS> create(
            Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingFragmentInjectorProvider) {
        return new AppGS_MembersInjector(
                dispatchingAndroidInjectorProvider, dispatchingFragmentInjectorProvider);
    }

    @Override
    public void injectMembers(AppGS instance) {
        // Each call to injectMembers calls get() again on both providers, so it writes whatever
        // value each provider returns at that moment.
        injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        injectDispatchingFragmentInjector(instance, dispatchingFragmentInjectorProvider.get());
    }

    public static void injectDispatchingAndroidInjector(
            AppGS instance, DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectDispatchingFragmentInjector(
            AppGS instance, DispatchingAndroidInjector<Fragment> dispatchingFragmentInjector) {
        instance.dispatchingFragmentInjector = dispatchingFragmentInjector;
    }
}
