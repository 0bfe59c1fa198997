/*
 * Creates RulesViewModel instances from a calculation repository, a billing repository and app
 * preferences. get() hands off to provideInstance, which reads one value from each provider and
 * passes them to a new view model, so every get() builds a fresh RulesViewModel. newRulesViewModel
 * does the same with dependencies the caller already holds.
 */
package com.ralbelor.behalterinhalt.volumes.viewmodels;

import com.ralbelor.behalterinhalt.app.AppPrefs;
import com.ralbelor.behalterinhalt.billing.billingrepo.BillingRepository;
import com.ralbelor.behalterinhalt.repos.CalculationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RulesViewModel_Factory implements Factory<RulesViewModel> {
  private final Provider<CalculationRepository> repositoryProvider;

  private final Provider<BillingRepository> billingRepoProvider;

  private final Provider<AppPrefs> prefsProvider;

  public RulesViewModel_Factory(Provider<CalculationRepository> repositoryProvider,
      Provider<BillingRepository> billingRepoProvider, Provider<AppPrefs> prefsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.billingRepoProvider = billingRepoProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RulesViewModel get() {
    return provideInstance(repositoryProvider, billingRepoProvider, prefsProvider);
  }

  public static RulesViewModel provideInstance(Provider<CalculationRepository> repositoryProvider,
      Provider<BillingRepository> billingRepoProvider, Provider<AppPrefs> prefsProvider) {
    // Provider values are read at this moment, in the order repository, billing, preferences,
    // which matches the constructor's parameter order.
    return new RulesViewModel(repositoryProvider.get(), billingRepoProvider.get(), prefsProvider.get());
  }

  public static RulesViewModel_Factory create(
      Provider<CalculationRepository> repositoryProvider,
      Provider<BillingRepository> billingRepoProvider, Provider<AppPrefs> prefsProvider) {
    // Only wraps the providers; no view model is built until get() is called.
    return new RulesViewModel_Factory(repositoryProvider, billingRepoProvider, prefsProvider);
  }

  public static RulesViewModel newRulesViewModel(CalculationRepository repository,
      BillingRepository billingRepo, AppPrefs prefs) {
    return new RulesViewModel(repository, billingRepo, prefs);
  }
}
