/*
 * Yields an EarlyDao by fetching InhaltDb from its provider and calling the module's
 * provideEarlyDao with it, then rejecting null. The call chain is get, provideInstance,
 * proxyProvideEarlyDao.
 */
package com.ralbelor.behalterinhalt.dependency;

import com.ralbelor.behalterinhalt.db.EarlyDao;
import com.ralbelor.behalterinhalt.db.InhaltDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEarlyDaoFactory implements Factory<EarlyDao> {
  private final AppModule module;

  /**
   * The database is pulled on every get and not at construction, so the factory can be created
   * before any InhaltDb exists.
   */
  private final Provider<InhaltDb> dbProvider;

  public AppModule_ProvideEarlyDaoFactory(AppModule module, Provider<InhaltDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EarlyDao get() {
    return provideInstance(module, dbProvider);
  }

  public static EarlyDao provideInstance(AppModule module, Provider<InhaltDb> dbProvider) {
    return proxyProvideEarlyDao(module, dbProvider.get());
  }

  public static AppModule_ProvideEarlyDaoFactory create(
      AppModule module, Provider<InhaltDb> dbProvider) {
    return new AppModule_ProvideEarlyDaoFactory(module, dbProvider);
  }

  /**
   * Throws NullPointerException if provideEarlyDao gives null.
   */
  public static EarlyDao proxyProvideEarlyDao(AppModule instance, InhaltDb db) {
    return Preconditions.checkNotNull(
        instance.provideEarlyDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
