/*
 * Creates SaveShareViewModel instances from a calculation repository and app preferences. get()
 * goes through provideInstance, which reads both providers and constructs a new view model on each
 * call, while newSaveShareViewModel takes the two dependencies directly.
 */
package com.ralbelor.behalterinhalt.volumes.viewmodels;

import com.ralbelor.behalterinhalt.app.AppPrefs;
import com.ralbelor.behalterinhalt.repos.CalculationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveShareViewModel_Factory implements Factory<SaveShareViewModel> {
  private final Provider<CalculationRepository> repositoryProvider;

  private final Provider<AppPrefs> prefsProvider;

  public SaveShareViewModel_Factory(Provider<CalculationRepository> repositoryProvider,
      Provider<AppPrefs> prefsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SaveShareViewModel get() {
    return provideInstance(repositoryProvider, prefsProvider);
  }

  public static SaveShareViewModel provideInstance(
      Provider<CalculationRepository> repositoryProvider, Provider<AppPrefs> prefsProvider) {
    // Both providers are queried on every call, so the view model receives whatever instances they
    // return at that time.
    return new SaveShareViewModel(repositoryProvider.get(), prefsProvider.get());
  }

  public static SaveShareViewModel_Factory create(
      Provider<CalculationRepository> repositoryProvider, Provider<AppPrefs> prefsProvider) {
    return new SaveShareViewModel_Factory(repositoryProvider, prefsProvider);
  }

  public static SaveShareViewModel newSaveShareViewModel(CalculationRepository repository,
      AppPrefs prefs) {
    // Bypasses the providers entirely, for callers that already have both objects.
    return new SaveShareViewModel(repository, prefs);
  }
}
