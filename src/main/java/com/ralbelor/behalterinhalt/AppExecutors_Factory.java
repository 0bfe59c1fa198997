/*
 * Dagger factory for AppExecutors. get, provideInstance and newAppExecutors each build a fresh
 * instance; the factory holds no state, so one shared factory serves every caller.
 */
package com.ralbelor.behalterinhalt;

import dagger.internal.Factory;

/**
 * Builds an AppExecutors through its no-argument @Inject constructor; one shared INSTANCE serves
 * every call of create().
 */
public final class AppExecutors_Factory implements Factory<AppExecutors> {
  private static final AppExecutors_Factory INSTANCE = new AppExecutors_Factory();

  @Override
  public AppExecutors get() {
    return provideInstance();
  }

  public static AppExecutors provideInstance() {
    return new AppExecutors();
  }

  public static AppExecutors_Factory create() {
    return INSTANCE;
  }

  public static AppExecutors newAppExecutors() {
    return new AppExecutors();
  }
}
