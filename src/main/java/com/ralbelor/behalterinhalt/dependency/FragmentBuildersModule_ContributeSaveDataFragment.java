/*
 * Hooks SaveDataFragment into dagger.android. The binding places
 * SaveDataFragmentSubcomponent.Builder in the injector-factory map keyed by
 * SaveDataFragment.class; at injection time the builder is seeded with the fragment and built, and
 * the resulting subcomponent fills its fields.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.save.SaveDataFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Wird von Dagger.Android verwendet, um gezielte AndroidInjectors aus dem ApplicationComponent heraus zu generieren
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSaveDataFragment {
  /**
   * Never instantiated; Dagger reads only the abstract binding.
   */
  private FragmentBuildersModule_ContributeSaveDataFragment() {}

  /**
   * Binds the subcomponent builder into the injector factory map, keyed by the fragment class.
   */
  @Binds
  @IntoMap
  @ClassKey(SaveDataFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SaveDataFragmentSubcomponent.Builder builder);

  /** erzeuge den AndroidInjector fuer das Fragment */
  @Subcomponent
  public interface SaveDataFragmentSubcomponent extends AndroidInjector<SaveDataFragment> {
    /**
     * Left empty because AndroidInjector.Builder already declares seeding and build.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SaveDataFragment> {
    }
  }
}
