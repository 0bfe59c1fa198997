/*
 * Registers how CilSphFragment gets its injector: the nested subcomponent's builder is put into
 * the injector-factory map under the CilSphFragment class, and dagger.android looks up that entry
 * when the fragment asks to be injected, then builds the subcomponent to fill its fields.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.CilSphFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Wird von Dagger.Android verwendet, um gezielte AndroidInjectors aus dem ApplicationComponent heraus zu generieren
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeCilSphFragment.CilSphFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeCilSphFragment {
  /**
   * Private constructor: the module holds only abstract bindings, so it is never instantiated.
   */
  private FragmentBuildersModule_ContributeCilSphFragment() {}

  /**
   * Binds the subcomponent builder into the injector factory map, keyed by the fragment class.
   */
  @Binds
  @IntoMap
  @ClassKey(CilSphFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CilSphFragmentSubcomponent.Builder builder);

  /** erzeuge den AndroidInjector fuer das Fragment */
  @Subcomponent
  public interface CilSphFragmentSubcomponent extends AndroidInjector<CilSphFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CilSphFragment> {
    }
  }
}
