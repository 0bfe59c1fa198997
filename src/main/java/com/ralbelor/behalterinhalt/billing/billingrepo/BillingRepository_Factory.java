/*
 * Produces BillingRepository objects for dependency injection. The component calls create once
 * with four providers. Each later get call draws one value from every provider and passes the
 * values, in constructor order, to a new BillingRepository.
 */
package com.ralbelor.behalterinhalt.billing.billingrepo;

import android.app.Application;

import com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetailsDao;
import com.ralbelor.behalterinhalt.app.AppPrefs;
import com.ralbelor.behalterinhalt.billing.billingrepo.billdb.PurchaseDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BillingRepository from four providers, one per constructor argument. Nothing is cached
 * here; the component wraps this factory to keep a single repository.
 */
public final class BillingRepository_Factory implements Factory<BillingRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<AugmentedSkuDetailsDao> skuDetailsDaoProvider;

  private final Provider<PurchaseDao> purchaseDaoProvider;

  private final Provider<AppPrefs> prefsProvider;

  public BillingRepository_Factory(Provider<Application> applicationProvider,
      Provider<AugmentedSkuDetailsDao> skuDetailsDaoProvider,
      Provider<PurchaseDao> purchaseDaoProvider, Provider<AppPrefs> prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.skuDetailsDaoProvider = skuDetailsDaoProvider;
    this.purchaseDaoProvider = purchaseDaoProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public BillingRepository get() {
    // No provider is read before this point, so the application, DAOs and prefs are resolved on
    // each call, and two calls give two distinct repositories.
    return new BillingRepository(applicationProvider.get(), skuDetailsDaoProvider.get(), purchaseDaoProvider.get(), prefsProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only stores the providers and resolves nothing.
   */
  public static BillingRepository_Factory create(Provider<Application> applicationProvider,
      Provider<AugmentedSkuDetailsDao> skuDetailsDaoProvider,
      Provider<PurchaseDao> purchaseDaoProvider, Provider<AppPrefs> prefsProvider) {
    return new BillingRepository_Factory(applicationProvider, skuDetailsDaoProvider, purchaseDaoProvider, prefsProvider);
  }
}
