/*
 * Builds CalculationRepository objects for Dagger from five dependencies: the calculation, group,
 * type and early DAOs, plus the shared AppExecutors. The factory holds one Provider per
 * dependency, and get() delegates to the static provideInstance. provideInstance resolves each
 * provider once and passes the results to the repository's constructor. create is the static
 * counterpart of the constructor, and newCalculationRepository skips providers entirely for
 * callers that already hold the dependencies.
 */
package com.ralbelor.behalterinhalt.repos;

import com.ralbelor.behalterinhalt.AppExecutors;
import com.ralbelor.behalterinhalt.db.CalculationDao;
import com.ralbelor.behalterinhalt.db.EarlyDao;
import com.ralbelor.behalterinhalt.db.GroupDao;
import com.ralbelor.behalterinhalt.db.TypeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalculationRepository_Factory implements Factory<CalculationRepository> {
  private final Provider<CalculationDao> calculationDaoProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<GroupDao> groupDaoProvider;

  private final Provider<TypeDao> typeDaoProvider;

  private final Provider<EarlyDao> earlyDaoProvider;

  public CalculationRepository_Factory(Provider<CalculationDao> calculationDaoProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<GroupDao> groupDaoProvider,
      Provider<TypeDao> typeDaoProvider, Provider<EarlyDao> earlyDaoProvider) {
    this.calculationDaoProvider = calculationDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.groupDaoProvider = groupDaoProvider;
    this.typeDaoProvider = typeDaoProvider;
    this.earlyDaoProvider = earlyDaoProvider;
  }

  /**
   * Every call constructs a new CalculationRepository, since nothing in this class caches the
   * result.
   */
  @Override
  public CalculationRepository get() {
    return provideInstance(calculationDaoProvider, appExecutorsProvider, groupDaoProvider, typeDaoProvider, earlyDaoProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the providers are read in the order calculation
   * DAO, executors, group DAO, type DAO, early DAO, matching the constructor's parameter order. If
   * a provider throws, the later ones are not read and no repository is made.
   */
  public static CalculationRepository provideInstance(
      Provider<CalculationDao> calculationDaoProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<GroupDao> groupDaoProvider,
      Provider<TypeDao> typeDaoProvider, Provider<EarlyDao> earlyDaoProvider) {
    return new CalculationRepository(calculationDaoProvider.get(), appExecutorsProvider.get(), groupDaoProvider.get(), typeDaoProvider.get(), earlyDaoProvider.get());
  }

  public static CalculationRepository_Factory create(
      Provider<CalculationDao> calculationDaoProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<GroupDao> groupDaoProvider,
      Provider<TypeDao> typeDaoProvider, Provider<EarlyDao> earlyDaoProvider) {
    return new CalculationRepository_Factory(calculationDaoProvider, appExecutorsProvider, groupDaoProvider, typeDaoProvider, earlyDaoProvider);
  }

  public static CalculationRepository newCalculationRepository(CalculationDao calculationDao,
      AppExecutors appExecutors, GroupDao groupDao, TypeDao typeDao, EarlyDao earlyDao) {
    return new CalculationRepository(calculationDao, appExecutors, groupDao, typeDao, earlyDao);
  }
}
