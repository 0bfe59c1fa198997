/*
 * Builds the app's object graph from providers. A root component is created through its Builder
 * from an Application and holds cached providers for the calculation database and its DAOs, the
 * billing database and its DAOs, two repositories, AppExecutors, AppPrefs and one
 * AppViewModelFactory keyed by ViewModel class. Injecting the application object gives it
 * dispatching injectors whose only activity entry is MainPagerActivity. That entry yields a
 * per-activity subcomponent whose own dispatching injector maps 21 androidx fragment classes to
 * per-fragment subcomponents, and those fill each fragment's fields from the root's providers.
 * initialize must assign providers in dependency order, because each factory captures the provider
 * references that exist when it is created.
 */
package com.ralbelor.behalterinhalt.dependency;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetailsDao;
import com.ralbelor.behalterinhalt.AppExecutors;
import com.ralbelor.behalterinhalt.AppExecutors_Factory;
import com.ralbelor.behalterinhalt.MainPagerActivity;
import com.ralbelor.behalterinhalt.MainPagerActivity_MembersInjector;
import com.ralbelor.behalterinhalt.app.AppGS;
import com.ralbelor.behalterinhalt.app.AppGS_MembersInjector;
import com.ralbelor.behalterinhalt.app.AppPrefs;
import com.ralbelor.behalterinhalt.billing.BillingViewModel;
import com.ralbelor.behalterinhalt.billing.BillingViewModel_Factory;
import com.ralbelor.behalterinhalt.billing.MakePurchaseFragment;
import com.ralbelor.behalterinhalt.billing.MakePurchaseFragment_MembersInjector;
import com.ralbelor.behalterinhalt.billing.billingrepo.BillingRepository;
import com.ralbelor.behalterinhalt.billing.billingrepo.BillingRepository_Factory;
import com.ralbelor.behalterinhalt.billing.billingrepo.billdb.LocalBillingDb;
import com.ralbelor.behalterinhalt.billing.billingrepo.billdb.PurchaseDao;
import com.ralbelor.behalterinhalt.db.CalculationDao;
import com.ralbelor.behalterinhalt.db.EarlyDao;
import com.ralbelor.behalterinhalt.db.GroupDao;
import com.ralbelor.behalterinhalt.db.InhaltDb;
import com.ralbelor.behalterinhalt.db.TypeDao;
import com.ralbelor.behalterinhalt.mainviewmodel.AppViewModelFactory;
import com.ralbelor.behalterinhalt.mainviewmodel.AppViewModelFactory_Factory;
import com.ralbelor.behalterinhalt.menu.GroupSavedFragment;
import com.ralbelor.behalterinhalt.menu.GroupSavedFragment_MembersInjector;
import com.ralbelor.behalterinhalt.menu.MainCalcsFragment;
import com.ralbelor.behalterinhalt.menu.MainCalcsFragment_MembersInjector;
import com.ralbelor.behalterinhalt.menu.MainPagerFragment;
import com.ralbelor.behalterinhalt.menu.MainPagerFragment_MembersInjector;
import com.ralbelor.behalterinhalt.menu.SavedCalcsFragment;
import com.ralbelor.behalterinhalt.menu.SavedCalcsFragment_MembersInjector;
import com.ralbelor.behalterinhalt.menu.SavedGroupsFragment;
import com.ralbelor.behalterinhalt.menu.SavedGroupsFragment_MembersInjector;
import com.ralbelor.behalterinhalt.repos.CalculationRepository;
import com.ralbelor.behalterinhalt.repos.CalculationRepository_Factory;
import com.ralbelor.behalterinhalt.ui.CilSphFragment;
import com.ralbelor.behalterinhalt.ui.CilSphFragment_MembersInjector;
import com.ralbelor.behalterinhalt.ui.ConeFragment;
import com.ralbelor.behalterinhalt.ui.ConeFragment_MembersInjector;
import com.ralbelor.behalterinhalt.ui.OvalTankFragment;
import com.ralbelor.behalterinhalt.ui.OvalTankFragment_MembersInjector;
import com.ralbelor.behalterinhalt.ui.PyramCubFragment;
import com.ralbelor.behalterinhalt.ui.PyramCubFragment_MembersInjector;
import com.ralbelor.behalterinhalt.ui.SliceConFragment;
import com.ralbelor.behalterinhalt.ui.SliceConFragment_MembersInjector;
import com.ralbelor.behalterinhalt.ui.SlicePyramFragment;
import com.ralbelor.behalterinhalt.ui.SlicePyramFragment_MembersInjector;
import com.ralbelor.behalterinhalt.ui.SpherFragment;
import com.ralbelor.behalterinhalt.ui.SpherFragment_MembersInjector;
import com.ralbelor.behalterinhalt.ui.TankFragment;
import com.ralbelor.behalterinhalt.ui.TankFragment_MembersInjector;
import com.ralbelor.behalterinhalt.ui.VolCilConddFragment;
import com.ralbelor.behalterinhalt.ui.VolCilConddFragment_MembersInjector;
import com.ralbelor.behalterinhalt.ui.VolCilKonusFragment;
import com.ralbelor.behalterinhalt.ui.VolCilKonusFragment_MembersInjector;
import com.ralbelor.behalterinhalt.ui.VolumeCilindrFragment;
import com.ralbelor.behalterinhalt.ui.VolumeCilindrFragment_MembersInjector;
import com.ralbelor.behalterinhalt.ui.VolumeCubFragment;
import com.ralbelor.behalterinhalt.ui.VolumeCubFragment_MembersInjector;
import com.ralbelor.behalterinhalt.ui.save.SaveDataFragment;
import com.ralbelor.behalterinhalt.ui.save.SaveDataFragment_MembersInjector;
import com.ralbelor.behalterinhalt.ui.sheets.GroupCreateFragment;
import com.ralbelor.behalterinhalt.ui.sheets.GroupCreateFragment_MembersInjector;
import com.ralbelor.behalterinhalt.ui.sheets.SaveSheetFragment;
import com.ralbelor.behalterinhalt.ui.sheets.SaveSheetFragment_MembersInjector;
import com.ralbelor.behalterinhalt.volumes.viewmodels.RulesViewModel;
import com.ralbelor.behalterinhalt.volumes.viewmodels.RulesViewModel_Factory;
import com.ralbelor.behalterinhalt.volumes.viewmodels.SaveShareViewModel;
import com.ralbelor.behalterinhalt.volumes.viewmodels.SaveShareViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Unchecked and raw casts are needed because the builder providers are stored under their concrete
 * builder types but placed into maps whose values are declared as wildcard AndroidInjector.Factory
 * providers.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Returns a new MainPagerActivity subcomponent builder on each get. It is the only value in the
   * activity injector map, so it is the sole route by which an activity is injected from this
   * component.
   */
  private Provider<MainPagerActivityModule_ContributeMainPagerActivity.MainPagerActivitySubcomponent.Builder> mainPagerActivitySubcomponentBuilderProvider;

  /**
   * Wraps the Application passed to Builder.application, and every get returns that same object.
   * The main database, billing database, preferences and billing repository are all derived from
   * it.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached by DoubleCheck, so the database is created on the first get and the four DAO providers
   * below all draw from that one instance.
   */
  private Provider<InhaltDb> provideDbProvider;

  /**
   * One cached DAO taken from the shared InhaltDb. Together with the next three DAOs it feeds only
   * CalculationRepository.
   */
  private Provider<CalculationDao> provideCalculationDaoProvider;

  /**
   * Cached group DAO from the same InhaltDb instance as the calculation DAO.
   */
  private Provider<GroupDao> provideGroupDaoProvider;

  /**
   * Cached type DAO, also from the shared InhaltDb.
   */
  private Provider<TypeDao> provideTypeDaoProvider;

  /**
   * Cached DAO from the shared InhaltDb. It is the fifth argument to the calculation repository.
   */
  private Provider<EarlyDao> provideEarlyDaoProvider;

  /**
   * A second database, separate from InhaltDb, created once from the Application; it supplies the
   * two billing DAOs.
   */
  private Provider<LocalBillingDb> provideBillingDbProvider;

  /**
   * Cached DAO from the billing database, passed to BillingRepository.
   */
  private Provider<AugmentedSkuDetailsDao> provideAugmentedSkuDetailsDaoProvider;

  /**
   * Cached purchase DAO from the billing database, also passed to BillingRepository.
   */
  private Provider<PurchaseDao> providePurchaseDaoProvider;

  /**
   * A single cached repository built from the four InhaltDb DAOs and AppExecutors. It is shared by
   * SaveShareViewModel and RulesViewModel.
   */
  private Provider<CalculationRepository> calculationRepositoryProvider;

  /**
   * A single cached billing repository. It needs the Application, both billing DAOs and AppPrefs,
   * and it feeds RulesViewModel and BillingViewModel.
   */
  private Provider<BillingRepository> billingRepositoryProvider;

  /**
   * One AppExecutors per component. It is handed to the calculation repository and also directly
   * to several fragments, which therefore share the same instance.
   */
  private Provider<AppExecutors> appExecutorsProvider;

  /**
   * Cached preferences object built from the Application. It is used by both repositories'
   * consumers and injected straight into two fragments.
   */
  private Provider<AppPrefs> provideAppPrefsProvider;

  /**
   * Unlike the providers above, these three ViewModel factories are not wrapped in DoubleCheck, so
   * this class does not cache what their get calls return. They are reached only through the
   * ViewModel map.
   */
  private SaveShareViewModel_Factory saveShareViewModelProvider;

  /**
   * Factory for RulesViewModel, the only ViewModel here that depends on both repositories and on
   * AppPrefs.
   */
  private RulesViewModel_Factory rulesViewModelProvider;

  /**
   * Factory for BillingViewModel, which needs only the billing repository.
   */
  private BillingViewModel_Factory billingViewModelProvider;

  /**
   * Maps each ViewModel class to its provider and holds exactly three entries. Storing providers
   * rather than ViewModels means a ViewModel is created only when the factory asks for that class.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Cached, so every fragment that is given a view model factory receives the same
   * AppViewModelFactory, backed by the three-entry map.
   */
  private Provider<AppViewModelFactory> appViewModelFactoryProvider;

  /**
   * Private: instances come only from Builder.build, which has already checked that an Application
   * was set.
   */
  private DaggerAppComponent(Builder builder) {
      // Every provider is created here up front, but the DoubleCheck-wrapped ones create their
      // values lazily, so no database is opened until something calls get.
      initialize(builder);
  }

  /**
   * Entry point: the caller sets the Application on the returned Builder and then calls build.
   */
  public static AppComponent.Builder builder() {
      return new Builder();
  }

  /**
   * The activity-class to injector-factory map for the activity-level dispatching injector.
   * MainPagerActivity is the only key, so a request to inject any other activity class finds no
   * factory here.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      // A singleton map suffices for one entry. The raw Provider cast lets the concrete builder
      // provider stand in for the wildcard factory type the map declares.
      return Collections
              .<Class<? extends Activity>, Provider<AndroidInjector.Factory<
            ? extends Activity>>>singletonMap(
              MainPagerActivity.class, (Provider) mainPagerActivitySubcomponentBuilderProvider);
      }

  /**
   * Creates a new DispatchingAndroidInjector on every call, each over a fresh one-entry map. The
   * activity subcomponent also calls this method when it injects MainPagerActivity.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
      // DispatchingAndroidInjector looks up the instance's class in the map, gets a builder from
      // the provider, seeds it with the instance, builds the subcomponent and injects.
      return DispatchingAndroidInjector_Factory
              .newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
      }

  /**
   * Injector for the framework android.app.Fragment type. Its map is empty, so it holds no factory
   * for any framework fragment class; androidx fragments are handled by the activity
   * subcomponent's own injector.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              Collections
              .<Class<? extends Fragment>,
               Provider<AndroidInjector.Factory<? extends Fragment>>>
               emptyMap());
      }

  /**
   * Order matters. Each create call captures the provider fields passed to it at that moment, so
   * every dependency's field must be assigned before anything that uses it; moving
   * provideDbProvider below the DAO lines, for example, would pass them a null.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Builder builder) {
      // Anonymous provider that returns a new builder per get, so each injected activity gets its
      // own builder and its own seed.
      this.mainPagerActivitySubcomponentBuilderProvider =
      new Provider<MainPagerActivityModule_ContributeMainPagerActivity.MainPagerActivitySubcomponent.Builder>() {
        @Override
        public MainPagerActivityModule_ContributeMainPagerActivity.MainPagerActivitySubcomponent.Builder get() {
          return new MainPagerActivitySubcomponentBuilder();
        }
      };
      // InstanceFactory returns the stored Application on each get. The Builder has already
      // ensured it is not null.
      this.applicationProvider = InstanceFactory.create(builder.application);
      // DoubleCheck turns the module factory into a lazily created, once-per-component value. The
      // AppModule comes from the Builder, which supplies a default when none was set.
      this.provideDbProvider = DoubleCheck.provider(AppModule_ProvideDbFactory.create(builder.appModule, applicationProvider));
      this.provideCalculationDaoProvider = DoubleCheck.provider(AppModule_ProvideCalculationDaoFactory.create(builder.appModule, provideDbProvider));
      // AppExecutors has no dependencies here, so its factory takes no arguments. It must still be
      // assigned before calculationRepositoryProvider, which captures it.
      this.appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());
      this.provideGroupDaoProvider = DoubleCheck.provider(AppModule_ProvideGroupDaoFactory.create(builder.appModule, provideDbProvider));
      this.provideTypeDaoProvider = DoubleCheck.provider(AppModule_ProvideTypeDaoFactory.create(builder.appModule, provideDbProvider));
      this.provideEarlyDaoProvider = DoubleCheck.provider(AppModule_ProvideEarlyDaoFactory.create(builder.appModule, provideDbProvider));
      // All five dependencies are assigned above this line. The argument order must match
      // CalculationRepository_Factory.create.
      this.calculationRepositoryProvider = DoubleCheck.provider(CalculationRepository_Factory.create(provideCalculationDaoProvider, appExecutorsProvider, provideGroupDaoProvider, provideTypeDaoProvider, provideEarlyDaoProvider));
      // Derived from the Application rather than from a database. It is assigned before the first
      // ViewModel factory, which captures it.
      this.provideAppPrefsProvider = DoubleCheck.provider(AppModule_ProvideAppPrefsFactory.create(builder.appModule, applicationProvider));
      // Not cached: the factory is stored as it is and reaches callers only through the ViewModel
      // map.
      this.saveShareViewModelProvider = SaveShareViewModel_Factory.create(calculationRepositoryProvider, provideAppPrefsProvider);
      // The billing database and its two DAOs form a second chain, independent of InhaltDb, and
      // must come before billingRepositoryProvider.
      this.provideBillingDbProvider = DoubleCheck.provider(AppModule_ProvideBillingDbFactory.create(builder.appModule, applicationProvider));
      this.provideAugmentedSkuDetailsDaoProvider = DoubleCheck.provider(AppModule_ProvideAugmentedSkuDetailsDaoFactory.create(builder.appModule, provideBillingDbProvider));
      this.providePurchaseDaoProvider = DoubleCheck.provider(AppModule_ProvidePurchaseDaoFactory.create(builder.appModule, provideBillingDbProvider));
      // Needs provideAppPrefsProvider, which is why preferences are assigned earlier, in the
      // calculation chain.
      this.billingRepositoryProvider = DoubleCheck.provider(BillingRepository_Factory.create(applicationProvider, provideAugmentedSkuDetailsDaoProvider, providePurchaseDaoProvider, provideAppPrefsProvider));
      // Must follow both repository providers, because it captures both of them.
      this.rulesViewModelProvider = RulesViewModel_Factory.create(calculationRepositoryProvider, billingRepositoryProvider, provideAppPrefsProvider);
      this.billingViewModelProvider = BillingViewModel_Factory.create(billingRepositoryProvider);
      // The 3 is the expected number of entries. Each key is the class AppViewModelFactory will be
      // asked for, so adding a ViewModel means adding its put here.
      this.mapOfClassOfAndProviderOfViewModelProvider =
          MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3)
              .put(SaveShareViewModel.class, (Provider) saveShareViewModelProvider)
              .put(RulesViewModel.class, (Provider) rulesViewModelProvider)
              .put(BillingViewModel.class, (Provider) billingViewModelProvider)
              .build();

      // Last step because the factory captures the finished map provider. It is cached, so all
      // fragments share one instance.
      this.appViewModelFactoryProvider = DoubleCheck.provider(AppViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Injection entry point for the application object; it hands off to injectAppGS.
   */
  @Override
  public void inject(AppGS appGS) {
      injectAppGS(appGS);
  }

  /**
   * Gives AppGS a new activity injector with the single MainPagerActivity entry and a new
   * framework-fragment injector with no entries, then returns the same instance it received.
   */
  private AppGS injectAppGS(AppGS instance) {
      AppGS_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
      AppGS_MembersInjector.injectDispatchingFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
  }

  /**
   * Per-activity scope, created by MainPagerActivitySubcomponentBuilder once a MainPagerActivity
   * has been seeded. As an inner class it reads the root component's providers directly, so
   * fragments injected through it share the root's cached objects.
   */
  private final class MainPagerActivitySubcomponentImpl implements MainPagerActivityModule_ContributeMainPagerActivity.MainPagerActivitySubcomponent {
      /**
       * This field and the twenty below each hold a provider that returns a new builder for one
       * androidx fragment class. getMapOfClassOfAndProviderOfFactoryOf pairs each provider with
       * its class.
       */
      private  Provider<FragmentBuildersModule_ContributeMainPagerFragment.MainPagerFragmentSubcomponent.Builder> mainPagerFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeMainCalcsFragment.MainCalcsFragmentSubcomponent.Builder> mainCalcsFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeSavedCalcsFragment.SavedCalcsFragmentSubcomponent.Builder> savedCalcsFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeSavedGroupsFragment.SavedGroupsFragmentSubcomponent.Builder> savedGroupsFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeVolumeCubFragment.VolumeCubFragmentSubcomponent.Builder> volumeCubFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeGroupCreateFragment.GroupCreateFragmentSubcomponent.Builder> groupCreateFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeSaveSheetFragment.SaveSheetFragmentSubcomponent.Builder> saveSheetFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeGroupSavedFragment.GroupSavedFragmentSubcomponent.Builder> groupSavedFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.Builder> saveDataFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeCilSphFragment.CilSphFragmentSubcomponent.Builder> cilSphFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeConeFragment.ConeFragmentSubcomponent.Builder> coneFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeOvalTankFragment.OvalTankFragmentSubcomponent.Builder> ovalTankFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributePyramCubFragment.PyramCubFragmentSubcomponent.Builder> pyramCubFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeSliceConFragment.SliceConFragmentSubcomponent.Builder> sliceConFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeSlicePyramFragment.SlicePyramFragmentSubcomponent.Builder> slicePyramFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeSpherFragment.SpherFragmentSubcomponent.Builder> spherFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeTankFragment.TankFragmentSubcomponent.Builder> tankFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeVolCilConddFragment.VolCilConddFragmentSubcomponent.Builder> volCilConddFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeVolCilKonusFragment.VolCilKonusFragmentSubcomponent.Builder> volCilKonusFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeVolumeCilindrFragment.VolumeCilindrFragmentSubcomponent.Builder> volumeCilindrFragmentSubcomponentBuilderProvider;

      private  Provider<FragmentBuildersModule_ContributeMakePurchaseFragment.MakePurchaseFragmentSubcomponent.Builder> makePurchaseFragmentSubcomponentBuilderProvider;

      /**
       * Constructed only by MainPagerActivitySubcomponentBuilder.build, after its seed check has
       * passed.
       */
      private MainPagerActivitySubcomponentImpl(MainPagerActivitySubcomponentBuilder builder) {
          // Fills the 21 builder-provider fields. They must be set before any injector map is
          // built from them.
          initialize(builder);
      }

      /**
       * Hides the root's method of the same name inside this class. It returns the androidx
       * fragment map with one entry for each of the 21 fragment classes.
       */
      @SuppressWarnings("unchecked")
      private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
          getMapOfClassOfAndProviderOfFactoryOf() {
          // The 21 passed to newMapBuilder is the expected size, and the puts below add exactly 21
          // distinct classes. A fragment class absent from this list cannot be injected through
          // this activity's injector.
          return MapBuilder
                  .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
                          newMapBuilder(21)
                  .put(
                          MainPagerFragment.class, (Provider) mainPagerFragmentSubcomponentBuilderProvider)
                  .put(
                          MainCalcsFragment.class, (Provider) mainCalcsFragmentSubcomponentBuilderProvider)
                  .put(
                          SavedCalcsFragment.class, (Provider) savedCalcsFragmentSubcomponentBuilderProvider)
                  .put(
                          SavedGroupsFragment.class, (Provider) savedGroupsFragmentSubcomponentBuilderProvider)
                  .put(VolumeCubFragment.class, (Provider) volumeCubFragmentSubcomponentBuilderProvider)
                  .put(
                          GroupCreateFragment.class, (Provider) groupCreateFragmentSubcomponentBuilderProvider)
                  .put(SaveSheetFragment.class, (Provider) saveSheetFragmentSubcomponentBuilderProvider)
                  .put(GroupSavedFragment.class, (Provider) groupSavedFragmentSubcomponentBuilderProvider)
                  .put(SaveDataFragment.class, (Provider) saveDataFragmentSubcomponentBuilderProvider)
                  .put(CilSphFragment.class, (Provider) cilSphFragmentSubcomponentBuilderProvider)
                  .put(ConeFragment.class, (Provider) coneFragmentSubcomponentBuilderProvider)
                  .put(OvalTankFragment.class, (Provider) ovalTankFragmentSubcomponentBuilderProvider)
                  .put(PyramCubFragment.class, (Provider) pyramCubFragmentSubcomponentBuilderProvider)
                  .put(SliceConFragment.class, (Provider) sliceConFragmentSubcomponentBuilderProvider)
                  .put(
                          SlicePyramFragment.class, (Provider) slicePyramFragmentSubcomponentBuilderProvider)
                  .put(SpherFragment.class, (Provider) spherFragmentSubcomponentBuilderProvider)
                  .put(TankFragment.class, (Provider) tankFragmentSubcomponentBuilderProvider)
                  .put(
                          VolCilConddFragment.class, (Provider) volCilConddFragmentSubcomponentBuilderProvider)
                  .put(
                          VolCilKonusFragment.class, (Provider) volCilKonusFragmentSubcomponentBuilderProvider)
                  .put(
                          VolumeCilindrFragment.class, (Provider) volumeCilindrFragmentSubcomponentBuilderProvider)
                  .put(
                          MakePurchaseFragment.class, (Provider) makePurchaseFragmentSubcomponentBuilderProvider)
                  .build();
          }

      /**
       * Builds a new injector over a freshly built map on every call. Inside this class and its
       * nested fragment subcomponents, a call by this name resolves here, not to the root's
       * framework-fragment version, so fragments receive the 21-entry androidx injector.
       */
      private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
          return DispatchingAndroidInjector_Factory
                  .newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
          }

      /**
       * Only assigns the 21 builder providers. None of them depends on another, so unlike the
       * root's initialize their order here does not matter.
       */
      @SuppressWarnings({"unchecked", "rawtypes"})
      private void initialize(final MainPagerActivitySubcomponentBuilder builder) {
          // The same pattern repeats for every fragment: an anonymous provider returns a new
          // builder on each get, so two fragments of the same class never share a builder or a
          // seed.
          this.mainPagerFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeMainPagerFragment.MainPagerFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeMainPagerFragment.MainPagerFragmentSubcomponent.Builder get() {
              return new MainPagerFragmentSubcomponentBuilder();
            }
          };
          this.mainCalcsFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeMainCalcsFragment.MainCalcsFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeMainCalcsFragment.MainCalcsFragmentSubcomponent.Builder get() {
              return new MainCalcsFragmentSubcomponentBuilder();
            }
          };
          this.savedCalcsFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeSavedCalcsFragment.SavedCalcsFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeSavedCalcsFragment.SavedCalcsFragmentSubcomponent.Builder get() {
              return new SavedCalcsFragmentSubcomponentBuilder();
            }
          };
          this.savedGroupsFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeSavedGroupsFragment.SavedGroupsFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeSavedGroupsFragment.SavedGroupsFragmentSubcomponent.Builder get() {
              return new SavedGroupsFragmentSubcomponentBuilder();
            }
          };
          this.volumeCubFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeVolumeCubFragment.VolumeCubFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeVolumeCubFragment.VolumeCubFragmentSubcomponent.Builder get() {
              return new VolumeCubFragmentSubcomponentBuilder();
            }
          };
          this.groupCreateFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeGroupCreateFragment.GroupCreateFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeGroupCreateFragment.GroupCreateFragmentSubcomponent.Builder get() {
              return new GroupCreateFragmentSubcomponentBuilder();
            }
          };
          this.saveSheetFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeSaveSheetFragment.SaveSheetFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeSaveSheetFragment.SaveSheetFragmentSubcomponent.Builder get() {
              return new SaveSheetFragmentSubcomponentBuilder();
            }
          };
          this.groupSavedFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeGroupSavedFragment.GroupSavedFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeGroupSavedFragment.GroupSavedFragmentSubcomponent.Builder get() {
              return new GroupSavedFragmentSubcomponentBuilder();
            }
          };
          this.saveDataFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.Builder get() {
              return new SaveDataFragmentSubcomponentBuilder();
            }
          };
          this.cilSphFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeCilSphFragment.CilSphFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeCilSphFragment.CilSphFragmentSubcomponent.Builder get() {
              return new CilSphFragmentSubcomponentBuilder();
            }
          };
          this.coneFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeConeFragment.ConeFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeConeFragment.ConeFragmentSubcomponent.Builder get() {
              return new ConeFragmentSubcomponentBuilder();
            }
          };
          this.ovalTankFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeOvalTankFragment.OvalTankFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeOvalTankFragment.OvalTankFragmentSubcomponent.Builder get() {
              return new OvalTankFragmentSubcomponentBuilder();
            }
          };
          this.pyramCubFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributePyramCubFragment.PyramCubFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributePyramCubFragment.PyramCubFragmentSubcomponent.Builder get() {
              return new PyramCubFragmentSubcomponentBuilder();
            }
          };
          this.sliceConFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeSliceConFragment.SliceConFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeSliceConFragment.SliceConFragmentSubcomponent.Builder get() {
              return new SliceConFragmentSubcomponentBuilder();
            }
          };
          this.slicePyramFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeSlicePyramFragment.SlicePyramFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeSlicePyramFragment.SlicePyramFragmentSubcomponent.Builder get() {
              return new SlicePyramFragmentSubcomponentBuilder();
            }
          };
          this.spherFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeSpherFragment.SpherFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeSpherFragment.SpherFragmentSubcomponent.Builder get() {
              return new SpherFragmentSubcomponentBuilder();
            }
          };
          this.tankFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeTankFragment.TankFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeTankFragment.TankFragmentSubcomponent.Builder get() {
              return new TankFragmentSubcomponentBuilder();
            }
          };
          this.volCilConddFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeVolCilConddFragment.VolCilConddFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeVolCilConddFragment.VolCilConddFragmentSubcomponent.Builder get() {
              return new VolCilConddFragmentSubcomponentBuilder();
            }
          };
          this.volCilKonusFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeVolCilKonusFragment.VolCilKonusFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeVolCilKonusFragment.VolCilKonusFragmentSubcomponent.Builder get() {
              return new VolCilKonusFragmentSubcomponentBuilder();
            }
          };
          this.volumeCilindrFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeVolumeCilindrFragment.VolumeCilindrFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeVolumeCilindrFragment.VolumeCilindrFragmentSubcomponent.Builder get() {
              return new VolumeCilindrFragmentSubcomponentBuilder();
            }
          };
          this.makePurchaseFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeMakePurchaseFragment.MakePurchaseFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeMakePurchaseFragment.MakePurchaseFragmentSubcomponent.Builder get() {
              return new MakePurchaseFragmentSubcomponentBuilder();
            }
          };
      }

      /**
       * Called once per MainPagerActivity that this subcomponent was built for.
       */
      @Override
      public void inject(MainPagerActivity activity) {
        injectMainPagerActivity(activity);
      }

      /**
       * Sets two injectors on the activity. The fragment injector has 21 androidx entries; the
       * activity injector comes from the root's method and has only its MainPagerActivity entry.
       * Both are new objects on every call.
       */
      private MainPagerActivity injectMainPagerActivity(MainPagerActivity instance) {
        MainPagerActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
        MainPagerActivity_MembersInjector.injectDispatchingActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
        return instance;
      }

      /**
       * Builder for one MainPagerFragment subcomponent. The dispatching injector supplies the
       * fragment through seedInstance before calling build.
       */
      private final class MainPagerFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeMainPagerFragment.MainPagerFragmentSubcomponent.Builder {
        /**
         * Stays null until seedInstance runs.
         */
        private MainPagerFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeMainPagerFragment.MainPagerFragmentSubcomponent build() {
          // Enforces the required call order: calling build before seedInstance throws
          // IllegalStateException naming the fragment class.
          if (seedInstance == null) {
            throw new IllegalStateException(MainPagerFragment.class.getCanonicalName() + " must be set");
          }
          // Returns a new subcomponent on each successful build.
          return new MainPagerFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MainPagerFragment instance) {
          // Preconditions.checkNotNull throws NullPointerException on null, so seedInstance(null)
          // fails at once instead of later at build.
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for MainCalcsFragment with the same seed-then-build rule. The same check guards
       * every fragment builder below.
       */
      private final class MainCalcsFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeMainCalcsFragment.MainCalcsFragmentSubcomponent.Builder {
        private MainCalcsFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeMainCalcsFragment.MainCalcsFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(MainCalcsFragment.class.getCanonicalName() + " must be set");
          }
          return new MainCalcsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MainCalcsFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for SavedCalcsFragment; a null seed fails in seedInstance, and a missing seed
       * fails in build.
       */
      private final class SavedCalcsFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeSavedCalcsFragment.SavedCalcsFragmentSubcomponent.Builder {
        private SavedCalcsFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeSavedCalcsFragment.SavedCalcsFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(SavedCalcsFragment.class.getCanonicalName() + " must be set");
          }
          return new SavedCalcsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SavedCalcsFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for SavedGroupsFragment, which is obtained per fragment from
       * savedGroupsFragmentSubcomponentBuilderProvider.
       */
      private final class SavedGroupsFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeSavedGroupsFragment.SavedGroupsFragmentSubcomponent.Builder {
        private SavedGroupsFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeSavedGroupsFragment.SavedGroupsFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(SavedGroupsFragment.class.getCanonicalName() + " must be set");
          }
          return new SavedGroupsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SavedGroupsFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for VolumeCubFragment; its subcomponent injects only the view model factory.
       */
      private final class VolumeCubFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeVolumeCubFragment.VolumeCubFragmentSubcomponent.Builder {
        private VolumeCubFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeVolumeCubFragment.VolumeCubFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(VolumeCubFragment.class.getCanonicalName() + " must be set");
          }
          return new VolumeCubFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VolumeCubFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for GroupCreateFragment, following the same seed-then-build order.
       */
      private final class GroupCreateFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeGroupCreateFragment.GroupCreateFragmentSubcomponent.Builder {
        private GroupCreateFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeGroupCreateFragment.GroupCreateFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(GroupCreateFragment.class.getCanonicalName() + " must be set");
          }
          return new GroupCreateFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(GroupCreateFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for SaveSheetFragment; build throws IllegalStateException if no SaveSheetFragment
       * was seeded.
       */
      private final class SaveSheetFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeSaveSheetFragment.SaveSheetFragmentSubcomponent.Builder {
        private SaveSheetFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeSaveSheetFragment.SaveSheetFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(SaveSheetFragment.class.getCanonicalName() + " must be set");
          }
          return new SaveSheetFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SaveSheetFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for GroupSavedFragment, a new one per injected fragment.
       */
      private final class GroupSavedFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeGroupSavedFragment.GroupSavedFragmentSubcomponent.Builder {
        private GroupSavedFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeGroupSavedFragment.GroupSavedFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(GroupSavedFragment.class.getCanonicalName() + " must be set");
          }
          return new GroupSavedFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(GroupSavedFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for SaveDataFragment; its subcomponent receives an injector, executors and the
       * view model factory.
       */
      private final class SaveDataFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.Builder {
        private SaveDataFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(SaveDataFragment.class.getCanonicalName() + " must be set");
          }
          return new SaveDataFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SaveDataFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for CilSphFragment, which needs only the shared view model factory.
       */
      private final class CilSphFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeCilSphFragment.CilSphFragmentSubcomponent.Builder {
        private CilSphFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeCilSphFragment.CilSphFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(CilSphFragment.class.getCanonicalName() + " must be set");
          }
          return new CilSphFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CilSphFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for ConeFragment, following the same seed check before build.
       */
      private final class ConeFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeConeFragment.ConeFragmentSubcomponent.Builder {
        private ConeFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeConeFragment.ConeFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(ConeFragment.class.getCanonicalName() + " must be set");
          }
          return new ConeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ConeFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for OvalTankFragment; the seed must be non-null and set before build.
       */
      private final class OvalTankFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeOvalTankFragment.OvalTankFragmentSubcomponent.Builder {
        private OvalTankFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeOvalTankFragment.OvalTankFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(OvalTankFragment.class.getCanonicalName() + " must be set");
          }
          return new OvalTankFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(OvalTankFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for PyramCubFragment, returned fresh by
       * pyramCubFragmentSubcomponentBuilderProvider.
       */
      private final class PyramCubFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributePyramCubFragment.PyramCubFragmentSubcomponent.Builder {
        private PyramCubFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributePyramCubFragment.PyramCubFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(PyramCubFragment.class.getCanonicalName() + " must be set");
          }
          return new PyramCubFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PyramCubFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for SliceConFragment, following the same seed-then-build order.
       */
      private final class SliceConFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeSliceConFragment.SliceConFragmentSubcomponent.Builder {
        private SliceConFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeSliceConFragment.SliceConFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(SliceConFragment.class.getCanonicalName() + " must be set");
          }
          return new SliceConFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SliceConFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for SlicePyramFragment; build fails with IllegalStateException without a seed.
       */
      private final class SlicePyramFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeSlicePyramFragment.SlicePyramFragmentSubcomponent.Builder {
        private SlicePyramFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeSlicePyramFragment.SlicePyramFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(SlicePyramFragment.class.getCanonicalName() + " must be set");
          }
          return new SlicePyramFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SlicePyramFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for SpherFragment; its subcomponent sets only the view model factory.
       */
      private final class SpherFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeSpherFragment.SpherFragmentSubcomponent.Builder {
        private SpherFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeSpherFragment.SpherFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(SpherFragment.class.getCanonicalName() + " must be set");
          }
          return new SpherFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SpherFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for TankFragment, following the same seed-then-build rule.
       */
      private final class TankFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeTankFragment.TankFragmentSubcomponent.Builder {
        private TankFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeTankFragment.TankFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(TankFragment.class.getCanonicalName() + " must be set");
          }
          return new TankFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TankFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for VolCilConddFragment, one per injected instance.
       */
      private final class VolCilConddFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeVolCilConddFragment.VolCilConddFragmentSubcomponent.Builder {
        private VolCilConddFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeVolCilConddFragment.VolCilConddFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(VolCilConddFragment.class.getCanonicalName() + " must be set");
          }
          return new VolCilConddFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VolCilConddFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for VolCilKonusFragment; null seeds are rejected in seedInstance.
       */
      private final class VolCilKonusFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeVolCilKonusFragment.VolCilKonusFragmentSubcomponent.Builder {
        private VolCilKonusFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeVolCilKonusFragment.VolCilKonusFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(VolCilKonusFragment.class.getCanonicalName() + " must be set");
          }
          return new VolCilKonusFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VolCilKonusFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for VolumeCilindrFragment, following the same seed check before build.
       */
      private final class VolumeCilindrFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeVolumeCilindrFragment.VolumeCilindrFragmentSubcomponent.Builder {
        private VolumeCilindrFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeVolumeCilindrFragment.VolumeCilindrFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(VolumeCilindrFragment.class.getCanonicalName() + " must be set");
          }
          return new VolumeCilindrFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VolumeCilindrFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Builder for MakePurchaseFragment. It is the last entry in the fragment map, and its
       * subcomponent receives three members.
       */
      private final class MakePurchaseFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeMakePurchaseFragment.MakePurchaseFragmentSubcomponent.Builder {
        private MakePurchaseFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeMakePurchaseFragment.MakePurchaseFragmentSubcomponent build() {
          if (seedInstance == null) {
            throw new IllegalStateException(MakePurchaseFragment.class.getCanonicalName() + " must be set");
          }
          return new MakePurchaseFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MakePurchaseFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Subcomponent for one MainPagerFragment. It holds no fields and injects from the root's
       * cached providers.
       */
      private final class MainPagerFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeMainPagerFragment.MainPagerFragmentSubcomponent {
        private MainPagerFragmentSubcomponentImpl(MainPagerFragmentSubcomponentBuilder builder) {
        }

        /**
         * Sets the shared AppViewModelFactory and AppPrefs. After the first get, both calls return
         * the component-wide instances.
         */
        private MainPagerFragment injectMainPagerFragment(MainPagerFragment instance) {
          MainPagerFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          MainPagerFragment_MembersInjector.injectPrefs(instance, provideAppPrefsProvider.get());
          return instance;
        }

        @Override
        public void inject(MainPagerFragment fragment) {
          injectMainPagerFragment(fragment);
        }
      }

      /**
       * Subcomponent for MainCalcsFragment, which receives more members than any other fragment
       * here.
       */
      private final class MainCalcsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeMainCalcsFragment.MainCalcsFragmentSubcomponent {
        private MainCalcsFragmentSubcomponentImpl(MainCalcsFragmentSubcomponentBuilder builder) {
        }

        /**
         * Injects four members: a new 21-entry androidx fragment injector, the shared view model
         * factory, the shared AppExecutors and the shared AppPrefs.
         */
        private MainCalcsFragment injectMainCalcsFragment(MainCalcsFragment instance) {
          MainCalcsFragment_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
          MainCalcsFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          MainCalcsFragment_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
          MainCalcsFragment_MembersInjector.injectPrefs(instance, provideAppPrefsProvider.get());
          return instance;
        }

        @Override
        public void inject(MainCalcsFragment fragment) {
          injectMainCalcsFragment(fragment);
        }
      }

      /**
       * Subcomponent for SavedCalcsFragment.
       */
      private final class SavedCalcsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSavedCalcsFragment.SavedCalcsFragmentSubcomponent {
        private SavedCalcsFragmentSubcomponentImpl(SavedCalcsFragmentSubcomponentBuilder builder) {
        }

        /**
         * Gives the fragment a new androidx fragment injector, then the shared executors and view
         * model factory. None of the three depends on another, so their order has no effect.
         */
        private SavedCalcsFragment injectSavedCalcsFragment(SavedCalcsFragment instance) {
          SavedCalcsFragment_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
          SavedCalcsFragment_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
          SavedCalcsFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(SavedCalcsFragment fragment) {
          injectSavedCalcsFragment(fragment);
        }
      }

      /**
       * Subcomponent for SavedGroupsFragment, with the same three members as SavedCalcsFragment.
       */
      private final class SavedGroupsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSavedGroupsFragment.SavedGroupsFragmentSubcomponent {
        private SavedGroupsFragmentSubcomponentImpl(SavedGroupsFragmentSubcomponentBuilder builder) {
        }

        /**
         * Fragment injector from the activity subcomponent, plus the root's cached AppExecutors
         * and AppViewModelFactory.
         */
        private SavedGroupsFragment injectSavedGroupsFragment(SavedGroupsFragment instance) {
          SavedGroupsFragment_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
          SavedGroupsFragment_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
          SavedGroupsFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(SavedGroupsFragment fragment) {
          injectSavedGroupsFragment(fragment);
        }
      }

      /**
       * Subcomponent for VolumeCubFragment; it holds no state.
       */
      private final class VolumeCubFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeVolumeCubFragment.VolumeCubFragmentSubcomponent {
        private VolumeCubFragmentSubcomponentImpl(VolumeCubFragmentSubcomponentBuilder builder) {
        }

        /**
         * Only the shared view model factory is set; this fragment receives no executors,
         * preferences or injector.
         */
        private VolumeCubFragment injectVolumeCubFragment(VolumeCubFragment instance) {
          VolumeCubFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(VolumeCubFragment fragment) {
          injectVolumeCubFragment(fragment);
        }
      }

      /**
       * Subcomponent for GroupCreateFragment.
       */
      private final class GroupCreateFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeGroupCreateFragment.GroupCreateFragmentSubcomponent {
        private GroupCreateFragmentSubcomponentImpl(GroupCreateFragmentSubcomponentBuilder builder) {
        }

        /**
         * Same three members as the saved-list fragments: a new androidx injector, shared
         * executors and the shared view model factory.
         */
        private GroupCreateFragment injectGroupCreateFragment(GroupCreateFragment instance) {
          GroupCreateFragment_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
          GroupCreateFragment_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
          GroupCreateFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(GroupCreateFragment fragment) {
          injectGroupCreateFragment(fragment);
        }
      }

      /**
       * Subcomponent for SaveSheetFragment.
       */
      private final class SaveSheetFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSaveSheetFragment.SaveSheetFragmentSubcomponent {
        private SaveSheetFragmentSubcomponentImpl(SaveSheetFragmentSubcomponentBuilder builder) {
        }

        /**
         * Sets a new 21-entry fragment injector, the component's single AppExecutors and the
         * single AppViewModelFactory.
         */
        private SaveSheetFragment injectSaveSheetFragment(SaveSheetFragment instance) {
          SaveSheetFragment_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
          SaveSheetFragment_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
          SaveSheetFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(SaveSheetFragment fragment) {
          injectSaveSheetFragment(fragment);
        }
      }

      /**
       * Subcomponent for GroupSavedFragment.
       */
      private final class GroupSavedFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeGroupSavedFragment.GroupSavedFragmentSubcomponent {
        private GroupSavedFragmentSubcomponentImpl(GroupSavedFragmentSubcomponentBuilder builder) {
        }

        /**
         * Injector, executors and view model factory, as for the other list and sheet fragments.
         */
        private GroupSavedFragment injectGroupSavedFragment(GroupSavedFragment instance) {
          GroupSavedFragment_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
          GroupSavedFragment_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
          GroupSavedFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(GroupSavedFragment fragment) {
          injectGroupSavedFragment(fragment);
        }
      }

      /**
       * Subcomponent for SaveDataFragment.
       */
      private final class SaveDataFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent {
        private SaveDataFragmentSubcomponentImpl(SaveDataFragmentSubcomponentBuilder builder) {
        }

        /**
         * Receives a fresh androidx injector plus the shared executors and view model factory.
         */
        private SaveDataFragment injectSaveDataFragment(SaveDataFragment instance) {
          SaveDataFragment_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
          SaveDataFragment_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
          SaveDataFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(SaveDataFragment fragment) {
          injectSaveDataFragment(fragment);
        }
      }

      /**
       * Subcomponent for CilSphFragment, which needs only one member.
       */
      private final class CilSphFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeCilSphFragment.CilSphFragmentSubcomponent {
        private CilSphFragmentSubcomponentImpl(CilSphFragmentSubcomponentBuilder builder) {
        }

        /**
         * The view model factory is the same object every fragment gets, because its provider is
         * wrapped in DoubleCheck.
         */
        private CilSphFragment injectCilSphFragment(CilSphFragment instance) {
          CilSphFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(CilSphFragment fragment) {
          injectCilSphFragment(fragment);
        }
      }

      /**
       * Subcomponent for ConeFragment.
       */
      private final class ConeFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeConeFragment.ConeFragmentSubcomponent {
        private ConeFragmentSubcomponentImpl(ConeFragmentSubcomponentBuilder builder) {
        }

        /**
         * Only the shared AppViewModelFactory is set.
         */
        private ConeFragment injectConeFragment(ConeFragment instance) {
          ConeFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(ConeFragment fragment) {
          injectConeFragment(fragment);
        }
      }

      /**
       * Subcomponent for OvalTankFragment.
       */
      private final class OvalTankFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeOvalTankFragment.OvalTankFragmentSubcomponent {
        private OvalTankFragmentSubcomponentImpl(OvalTankFragmentSubcomponentBuilder builder) {
        }

        /**
         * Single member: the shared view model factory.
         */
        private OvalTankFragment injectOvalTankFragment(OvalTankFragment instance) {
          OvalTankFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(OvalTankFragment fragment) {
          injectOvalTankFragment(fragment);
        }
      }

      /**
       * Subcomponent for PyramCubFragment.
       */
      private final class PyramCubFragmentSubcomponentImpl implements FragmentBuildersModule_ContributePyramCubFragment.PyramCubFragmentSubcomponent {
        private PyramCubFragmentSubcomponentImpl(PyramCubFragmentSubcomponentBuilder builder) {
        }

        /**
         * Sets only the shared AppViewModelFactory.
         */
        private PyramCubFragment injectPyramCubFragment(PyramCubFragment instance) {
          PyramCubFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(PyramCubFragment fragment) {
          injectPyramCubFragment(fragment);
        }
      }

      /**
       * Subcomponent for SliceConFragment.
       */
      private final class SliceConFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSliceConFragment.SliceConFragmentSubcomponent {
        private SliceConFragmentSubcomponentImpl(SliceConFragmentSubcomponentBuilder builder) {
        }

        /**
         * Only the cached view model factory is set.
         */
        private SliceConFragment injectSliceConFragment(SliceConFragment instance) {
          SliceConFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(SliceConFragment fragment) {
          injectSliceConFragment(fragment);
        }
      }

      /**
       * Subcomponent for SlicePyramFragment.
       */
      private final class SlicePyramFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSlicePyramFragment.SlicePyramFragmentSubcomponent {
        private SlicePyramFragmentSubcomponentImpl(SlicePyramFragmentSubcomponentBuilder builder) {
        }

        /**
         * Sets the shared view model factory and nothing else.
         */
        private SlicePyramFragment injectSlicePyramFragment(SlicePyramFragment instance) {
          SlicePyramFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(SlicePyramFragment fragment) {
          injectSlicePyramFragment(fragment);
        }
      }

      /**
       * Subcomponent for SpherFragment.
       */
      private final class SpherFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSpherFragment.SpherFragmentSubcomponent {
        private SpherFragmentSubcomponentImpl(SpherFragmentSubcomponentBuilder builder) {
        }

        /**
         * Only the shared AppViewModelFactory is set.
         */
        private SpherFragment injectSpherFragment(SpherFragment instance) {
          SpherFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(SpherFragment fragment) {
          injectSpherFragment(fragment);
        }
      }

      /**
       * Subcomponent for TankFragment.
       */
      private final class TankFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeTankFragment.TankFragmentSubcomponent {
        private TankFragmentSubcomponentImpl(TankFragmentSubcomponentBuilder builder) {
        }

        /**
         * The single member is the shared view model factory.
         */
        private TankFragment injectTankFragment(TankFragment instance) {
          TankFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(TankFragment fragment) {
          injectTankFragment(fragment);
        }
      }

      /**
       * Subcomponent for VolCilConddFragment.
       */
      private final class VolCilConddFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeVolCilConddFragment.VolCilConddFragmentSubcomponent {
        private VolCilConddFragmentSubcomponentImpl(
            VolCilConddFragmentSubcomponentBuilder builder) {
        }

        /**
         * Only the shared AppViewModelFactory is set.
         */
        private VolCilConddFragment injectVolCilConddFragment(VolCilConddFragment instance) {
          VolCilConddFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(VolCilConddFragment fragment) {
          injectVolCilConddFragment(fragment);
        }
      }

      /**
       * Subcomponent for VolCilKonusFragment.
       */
      private final class VolCilKonusFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeVolCilKonusFragment.VolCilKonusFragmentSubcomponent {
        private VolCilKonusFragmentSubcomponentImpl(VolCilKonusFragmentSubcomponentBuilder builder) {
        }

        /**
         * Sets the shared view model factory only.
         */
        private VolCilKonusFragment injectVolCilKonusFragment(VolCilKonusFragment instance) {
          VolCilKonusFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(VolCilKonusFragment fragment) {
          injectVolCilKonusFragment(fragment);
        }
      }

      /**
       * Subcomponent for VolumeCilindrFragment.
       */
      private final class VolumeCilindrFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeVolumeCilindrFragment.VolumeCilindrFragmentSubcomponent {
        private VolumeCilindrFragmentSubcomponentImpl(
            VolumeCilindrFragmentSubcomponentBuilder builder) {
        }

        /**
         * The only member set is the cached AppViewModelFactory.
         */
        private VolumeCilindrFragment injectVolumeCilindrFragment(VolumeCilindrFragment instance) {
          VolumeCilindrFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(VolumeCilindrFragment fragment) {
          injectVolumeCilindrFragment(fragment);
        }
      }

      /**
       * Subcomponent for MakePurchaseFragment.
       */
      private final class MakePurchaseFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeMakePurchaseFragment.MakePurchaseFragmentSubcomponent {
        private MakePurchaseFragmentSubcomponentImpl(
            MakePurchaseFragmentSubcomponentBuilder builder) {
        }

        /**
         * Injector, executors and view model factory. Through that factory's map the fragment can
         * reach BillingViewModel, which is built over the cached billing repository.
         */
        private MakePurchaseFragment injectMakePurchaseFragment(MakePurchaseFragment instance) {
          MakePurchaseFragment_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
          MakePurchaseFragment_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
          MakePurchaseFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
          return instance;
        }

        @Override
        public void inject(MakePurchaseFragment fragment) {
          injectMakePurchaseFragment(fragment);
        }
      }
  }

  /**
   * Activity-level builder. The dispatching injector gets a new one from
   * mainPagerActivitySubcomponentBuilderProvider for each activity, seeds it with that activity
   * and calls build.
   */
  private final class MainPagerActivitySubcomponentBuilder
        extends MainPagerActivityModule_ContributeMainPagerActivity.MainPagerActivitySubcomponent.Builder {
    /**
     * Null until seedInstance runs.
     */
    private MainPagerActivity seedInstance;

    @Override
    public MainPagerActivityModule_ContributeMainPagerActivity.MainPagerActivitySubcomponent build() {
      // build before seedInstance throws IllegalStateException naming MainPagerActivity.
      if (seedInstance == null) {
            throw new IllegalStateException(MainPagerActivity.class.getCanonicalName() + " must be set");
          }
      // Each build creates a new activity subcomponent with its own 21 fragment-builder providers.
      return new MainPagerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainPagerActivity instance) {
      // A null activity is rejected here with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Collects the inputs for the root component. Only application must be set.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Read by initialize for every module-provided binding.
     */
    private AppModule appModule;

    private Application application;

    @Override
    public AppComponent build() {
      // No method of this Builder assigns appModule, so build always supplies a default AppModule
      // here.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // A missing Application is the only way build can fail. The message names
      // android.app.Application.
      if (application == null) {
            throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
          }
      // Passes the builder itself so that initialize can read appModule and application.
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // Rejects null with NullPointerException and returns this, so the call can be chained before
      // build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
