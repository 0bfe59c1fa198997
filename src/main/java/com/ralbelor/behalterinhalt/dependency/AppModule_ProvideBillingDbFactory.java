/*
 * Produces the LocalBillingDb by handing the Application from its provider to the module's
 * provideBillingDb, with a non-null check on the result. Each get call goes through
 * provideInstance to proxyProvideBillingDb.
 */
package com.ralbelor.behalterinhalt.dependency;

import android.app.Application;

import com.ralbelor.behalterinhalt.billing.billingrepo.billdb.LocalBillingDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingDbFactory implements Factory<LocalBillingDb> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideBillingDbFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * Nothing is cached here: two get calls invoke provideBillingDb twice and return whatever the
   * module hands back each time.
   */
  @Override
  public LocalBillingDb get() {
    return provideInstance(module, appProvider);
  }

  public static LocalBillingDb provideInstance(AppModule module, Provider<Application> appProvider) {
    return proxyProvideBillingDb(module, appProvider.get());
  }

  public static AppModule_ProvideBillingDbFactory create(
      AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideBillingDbFactory(module, appProvider);
  }

  /**
   * A null from provideBillingDb throws NullPointerException.
   */
  public static LocalBillingDb proxyProvideBillingDb(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideBillingDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
