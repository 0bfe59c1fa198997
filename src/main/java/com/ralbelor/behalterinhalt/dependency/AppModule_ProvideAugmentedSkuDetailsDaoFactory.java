/*
 * Supplies AugmentedSkuDetailsDao by pulling a LocalBillingDb from its provider and asking the
 * module's provideAugmentedSkuDetailsDao for the DAO; a null DAO becomes an exception. get feeds
 * provideInstance, which feeds the proxy method.
 */
package com.ralbelor.behalterinhalt.dependency;

import com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetailsDao;
import com.ralbelor.behalterinhalt.billing.billingrepo.billdb.LocalBillingDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAugmentedSkuDetailsDaoFactory implements Factory<AugmentedSkuDetailsDao> {
  private final AppModule module;

  /**
   * The billing database is fetched only when get runs, not at construction, so constructing this
   * factory does not call the database provider.
   */
  private final Provider<LocalBillingDb> dbProvider;

  public AppModule_ProvideAugmentedSkuDetailsDaoFactory(AppModule module,
      Provider<LocalBillingDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AugmentedSkuDetailsDao get() {
    return provideInstance(module, dbProvider);
  }

  public static AugmentedSkuDetailsDao provideInstance(AppModule module,
      Provider<LocalBillingDb> dbProvider) {
    return proxyProvideAugmentedSkuDetailsDao(module, dbProvider.get());
  }

  /**
   * Static entry point that only wraps both arguments; no provider is queried here.
   */
  public static AppModule_ProvideAugmentedSkuDetailsDaoFactory create(AppModule module,
      Provider<LocalBillingDb> dbProvider) {
    return new AppModule_ProvideAugmentedSkuDetailsDaoFactory(module, dbProvider);
  }

  public static AugmentedSkuDetailsDao proxyProvideAugmentedSkuDetailsDao(AppModule instance,
      LocalBillingDb db) {
    return Preconditions.checkNotNull(
        instance.provideAugmentedSkuDetailsDao(db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
