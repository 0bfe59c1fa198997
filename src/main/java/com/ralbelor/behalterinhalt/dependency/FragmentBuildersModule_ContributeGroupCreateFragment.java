/*
 * Connects GroupCreateFragment to its own injector subcomponent. The binding adds the subcomponent
 * builder to the injector-factory map under GroupCreateFragment.class; a fragment of that exact
 * class finds its entry there, and the built subcomponent injects it.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.sheets.GroupCreateFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Wird von Dagger.Android verwendet, um gezielte AndroidInjectors aus dem ApplicationComponent heraus zu generieren
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeGroupCreateFragment.GroupCreateFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeGroupCreateFragment {
  /**
   * Never called; the module exists only for its abstract binding.
   */
  private FragmentBuildersModule_ContributeGroupCreateFragment() {}

  /**
   * Binds the subcomponent builder into the injector factory map, keyed by the fragment class.
   */
  @Binds
  @IntoMap
  @ClassKey(GroupCreateFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      GroupCreateFragmentSubcomponent.Builder builder);

  /** erzeuge den AndroidInjector fuer das Fragment */
  @Subcomponent
  public interface GroupCreateFragmentSubcomponent extends AndroidInjector<GroupCreateFragment> {
    /**
     * Empty because AndroidInjector.Builder already supplies the seeding and build steps.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupCreateFragment> {
    }
  }
}
