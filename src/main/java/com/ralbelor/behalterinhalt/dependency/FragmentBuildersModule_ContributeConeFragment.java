/*
 * Lets dagger.android inject ConeFragment: the binding places ConeFragmentSubcomponent.Builder
 * into the map of injector factories keyed by ConeFragment.class, and at injection time the
 * matching builder is seeded with the fragment instance and built.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.ConeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Wird von Dagger.Android verwendet, um gezielte AndroidInjectors aus dem ApplicationComponent heraus zu generieren
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeConeFragment.ConeFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeConeFragment {
  /**
   * Blocks instantiation; Dagger uses the abstract binding without an instance.
   */
  private FragmentBuildersModule_ContributeConeFragment() {}

  /**
   * Binds the subcomponent builder into the injector factory map, keyed by the fragment class.
   */
  @Binds
  @IntoMap
  @ClassKey(ConeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ConeFragmentSubcomponent.Builder builder);

  /** erzeuge den AndroidInjector fuer das Fragment */
  @Subcomponent
  public interface ConeFragmentSubcomponent extends AndroidInjector<ConeFragment> {
    /**
     * Inherits seeding and build from AndroidInjector.Builder, so nothing is declared here.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ConeFragment> {
    }
  }
}
