/*
 * Produces a TypeDao from the InhaltDb its provider returns, through the module's provideTypeDao,
 * throwing if that returns null. get runs provideInstance, which runs proxyProvideTypeDao.
 */
package com.ralbelor.behalterinhalt.dependency;

import com.ralbelor.behalterinhalt.db.InhaltDb;
import com.ralbelor.behalterinhalt.db.TypeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTypeDaoFactory implements Factory<TypeDao> {
  private final AppModule module;

  private final Provider<InhaltDb> dbProvider;

  public AppModule_ProvideTypeDaoFactory(AppModule module, Provider<InhaltDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  /**
   * Every call asks the provider for the database again and calls provideTypeDao again; nothing is
   * cached in this class.
   */
  @Override
  public TypeDao get() {
    return provideInstance(module, dbProvider);
  }

  public static TypeDao provideInstance(AppModule module, Provider<InhaltDb> dbProvider) {
    return proxyProvideTypeDao(module, dbProvider.get());
  }

  public static AppModule_ProvideTypeDaoFactory create(
      AppModule module, Provider<InhaltDb> dbProvider) {
    return new AppModule_ProvideTypeDaoFactory(module, dbProvider);
  }

  /**
   * A null from provideTypeDao raises NullPointerException rather than reaching callers as null.
   */
  public static TypeDao proxyProvideTypeDao(AppModule instance, InhaltDb db) {
    return Preconditions.checkNotNull(
        instance.provideTypeDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
