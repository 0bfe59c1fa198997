/*
 * Builds a GroupDao from the InhaltDb its provider supplies, by way of the module's
 * provideGroupDao, and never returns null: a null DAO throws. get delegates through
 * provideInstance to proxyProvideGroupDao.
 */
package com.ralbelor.behalterinhalt.dependency;

import com.ralbelor.behalterinhalt.db.GroupDao;
import com.ralbelor.behalterinhalt.db.InhaltDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGroupDaoFactory implements Factory<GroupDao> {
  private final AppModule module;

  private final Provider<InhaltDb> dbProvider;

  public AppModule_ProvideGroupDaoFactory(AppModule module, Provider<InhaltDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public GroupDao get() {
    return provideInstance(module, dbProvider);
  }

  public static GroupDao provideInstance(AppModule module, Provider<InhaltDb> dbProvider) {
    return proxyProvideGroupDao(module, dbProvider.get());
  }

  /**
   * Only stores the two arguments; neither the module nor the provider is invoked until get.
   */
  public static AppModule_ProvideGroupDaoFactory create(
      AppModule module, Provider<InhaltDb> dbProvider) {
    return new AppModule_ProvideGroupDaoFactory(module, dbProvider);
  }

  /**
   * The null check turns a null from provideGroupDao into a NullPointerException.
   */
  public static GroupDao proxyProvideGroupDao(AppModule instance, InhaltDb db) {
    return Preconditions.checkNotNull(
        instance.provideGroupDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
