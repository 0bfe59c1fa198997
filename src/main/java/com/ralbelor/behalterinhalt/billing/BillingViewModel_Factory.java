/*
 * Dagger factory for BillingViewModel. The repository provider is asked on every get;
 * BillingRepository is marked @Singleton, so a scoped provider hands each new view model the same
 * repository.
 */
package com.ralbelor.behalterinhalt.billing;

import com.ralbelor.behalterinhalt.billing.billingrepo.BillingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BillingViewModel from the billing repository. Nothing is cached here, so every get()
 * returns a new view model.
 */
public final class BillingViewModel_Factory implements Factory<BillingViewModel> {
  private final Provider<BillingRepository> repositoryProvider;

  public BillingViewModel_Factory(Provider<BillingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BillingViewModel get() {
    return new BillingViewModel(repositoryProvider.get());
  }

  public static BillingViewModel_Factory create(Provider<BillingRepository> repositoryProvider) {
    return new BillingViewModel_Factory(repositoryProvider);
  }
}
