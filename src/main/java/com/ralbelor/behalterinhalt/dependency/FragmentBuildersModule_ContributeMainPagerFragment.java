/*
 * Gives MainPagerFragment its injector. Declaring MainPagerFragmentSubcomponent on the module
 * makes it a subcomponent of whichever component includes the module, and the binding puts its
 * builder into the injector-factory map keyed by MainPagerFragment.class for lookup at injection
 * time.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.menu.MainPagerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Wird von Dagger.Android verwendet, um gezielte AndroidInjectors aus dem ApplicationComponent heraus zu generieren
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeMainPagerFragment.MainPagerFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeMainPagerFragment {
  /**
   * Private and empty: no instance of this module is ever needed.
   */
  private FragmentBuildersModule_ContributeMainPagerFragment() {}

  /**
   * Binds the subcomponent builder into the injector factory map, keyed by the fragment class.
   */
  @Binds
  @IntoMap
  @ClassKey(MainPagerFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MainPagerFragmentSubcomponent.Builder builder);

  /** erzeuge den AndroidInjector fuer das Fragment */
  @Subcomponent
  public interface MainPagerFragmentSubcomponent extends AndroidInjector<MainPagerFragment> {
    /**
     * Relies fully on AndroidInjector.Builder for its methods.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainPagerFragment> {
    }
  }
}
