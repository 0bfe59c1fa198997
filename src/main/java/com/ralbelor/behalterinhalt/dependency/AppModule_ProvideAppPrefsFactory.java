/*
 * Supplies AppPrefs on request by taking the Application from a provider and passing it to the
 * module's provideAppPrefs method, refusing a null result. Calls run from get to provideInstance
 * to proxyProvideAppPrefs.
 */
package com.ralbelor.behalterinhalt.dependency;

import android.app.Application;

import com.ralbelor.behalterinhalt.app.AppPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppPrefsFactory implements Factory<AppPrefs> {
  private final AppModule module;

  /**
   * Read anew on every get call; this class keeps nothing between calls.
   */
  private final Provider<Application> appProvider;

  public AppModule_ProvideAppPrefsFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppPrefs get() {
    return provideInstance(module, appProvider);
  }

  public static AppPrefs provideInstance(AppModule module, Provider<Application> appProvider) {
    return proxyProvideAppPrefs(module, appProvider.get());
  }

  public static AppModule_ProvideAppPrefsFactory create(
      AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideAppPrefsFactory(module, appProvider);
  }

  /**
   * Throws NullPointerException with the given message when provideAppPrefs returns null.
   */
  public static AppPrefs proxyProvideAppPrefs(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideAppPrefs(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
