/*
 * Wires MainCalcsFragment into dagger.android: the subcomponent declared below is a child of the
 * component that installs this module, and its builder is entered in the injector-factory map
 * under MainCalcsFragment.class, where the dispatching injector finds it for each
 * MainCalcsFragment it injects.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.menu.MainCalcsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Wird von Dagger.Android verwendet, um gezielte AndroidInjectors aus dem ApplicationComponent heraus zu generieren
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeMainCalcsFragment.MainCalcsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeMainCalcsFragment {
  /**
   * Prevents instances; Dagger needs none for abstract bindings.
   */
  private FragmentBuildersModule_ContributeMainCalcsFragment() {}

  /**
   * Binds the subcomponent builder into the injector factory map, keyed by the fragment class.
   */
  @Binds
  @IntoMap
  @ClassKey(MainCalcsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MainCalcsFragmentSubcomponent.Builder builder);

  /** erzeuge den AndroidInjector fuer das Fragment */
  @Subcomponent
  public interface MainCalcsFragmentSubcomponent extends AndroidInjector<MainCalcsFragment> {
    /**
     * No extra members; seeding and build are inherited.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainCalcsFragment> {
    }
  }
}
