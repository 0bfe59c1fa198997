/*
 * Supplies a PurchaseDao by reading a LocalBillingDb from its provider and handing it to the
 * module's providePurchaseDao, failing on null. Requests go from get to provideInstance to
 * proxyProvidePurchaseDao.
 */
package com.ralbelor.behalterinhalt.dependency;

import com.ralbelor.behalterinhalt.billing.billingrepo.billdb.LocalBillingDb;
import com.ralbelor.behalterinhalt.billing.billingrepo.billdb.PurchaseDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePurchaseDaoFactory implements Factory<PurchaseDao> {
  private final AppModule module;

  /**
   * Backs this DAO with the billing database rather than InhaltDb; it is queried on each get call,
   * never at construction.
   */
  private final Provider<LocalBillingDb> dbProvider;

  public AppModule_ProvidePurchaseDaoFactory(AppModule module, Provider<LocalBillingDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PurchaseDao get() {
    return provideInstance(module, dbProvider);
  }

  public static PurchaseDao provideInstance(AppModule module,
      Provider<LocalBillingDb> dbProvider) {
    return proxyProvidePurchaseDao(module, dbProvider.get());
  }

  public static AppModule_ProvidePurchaseDaoFactory create(AppModule module,
      Provider<LocalBillingDb> dbProvider) {
    return new AppModule_ProvidePurchaseDaoFactory(module, dbProvider);
  }

  /**
   * A null PurchaseDao from the module throws NullPointerException with the message below.
   */
  public static PurchaseDao proxyProvidePurchaseDao(AppModule instance, LocalBillingDb db) {
    return Preconditions.checkNotNull(
        instance.providePurchaseDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
