/*
 * Creates a CalculationDao from the InhaltDb its provider yields, via the module's
 * provideCalculationDao, and rejects a null DAO. get, provideInstance and
 * proxyProvideCalculationDao form a single chain.
 */
package com.ralbelor.behalterinhalt.dependency;

import com.ralbelor.behalterinhalt.db.CalculationDao;
import com.ralbelor.behalterinhalt.db.InhaltDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCalculationDaoFactory implements Factory<CalculationDao> {
  private final AppModule module;

  private final Provider<InhaltDb> dbProvider;

  public AppModule_ProvideCalculationDaoFactory(AppModule module, Provider<InhaltDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CalculationDao get() {
    return provideInstance(module, dbProvider);
  }

  /**
   * Being static, this lets a caller holding only a module and a provider build the DAO without an
   * instance of this factory.
   */
  public static CalculationDao provideInstance(AppModule module, Provider<InhaltDb> dbProvider) {
    return proxyProvideCalculationDao(module, dbProvider.get());
  }

  public static AppModule_ProvideCalculationDaoFactory create(
      AppModule module, Provider<InhaltDb> dbProvider) {
    return new AppModule_ProvideCalculationDaoFactory(module, dbProvider);
  }

  /**
   * A null return from provideCalculationDao raises NullPointerException carrying the message
   * below.
   */
  public static CalculationDao proxyProvideCalculationDao(AppModule instance, InhaltDb db) {
    return Preconditions.checkNotNull(
        instance.provideCalculationDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
