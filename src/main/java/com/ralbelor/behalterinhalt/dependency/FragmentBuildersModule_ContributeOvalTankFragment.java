/*
 * Registers the injector for OvalTankFragment: the subcomponent builder is added to the
 * injector-factory map with OvalTankFragment.class as key, and injecting an OvalTankFragment finds
 * that key, seeds the builder with the fragment and builds the subcomponent that injects it.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.OvalTankFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Wird von Dagger.Android verwendet, um gezielte AndroidInjectors aus dem ApplicationComponent heraus zu generieren
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeOvalTankFragment.OvalTankFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeOvalTankFragment {
  /**
   * No instances: the module carries only an abstract binding.
   */
  private FragmentBuildersModule_ContributeOvalTankFragment() {}

  /**
   * Binds the subcomponent builder into the injector factory map, keyed by the fragment class.
   */
  @Binds
  @IntoMap
  @ClassKey(OvalTankFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      OvalTankFragmentSubcomponent.Builder builder);

  /** erzeuge den AndroidInjector fuer das Fragment */
  @Subcomponent
  public interface OvalTankFragmentSubcomponent extends AndroidInjector<OvalTankFragment> {
    /**
     * Body stays empty; seeding and building come from AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OvalTankFragment> {
    }
  }
}
