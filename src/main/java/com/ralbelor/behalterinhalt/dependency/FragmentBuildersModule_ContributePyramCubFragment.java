/*
 * Supplies the per-fragment injector for PyramCubFragment. Its subcomponent builder goes into the
 * injector-factory map under PyramCubFragment.class, so when a PyramCubFragment is injected
 * dagger.android picks that builder, seeds it with the fragment and uses the built subcomponent to
 * inject it.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.PyramCubFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Wird von Dagger.Android verwendet, um gezielte AndroidInjectors aus dem ApplicationComponent heraus zu generieren
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributePyramCubFragment.PyramCubFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributePyramCubFragment {
  /**
   * Private to prevent construction of this abstract module.
   */
  private FragmentBuildersModule_ContributePyramCubFragment() {}

  /**
   * Binds the subcomponent builder into the injector factory map, keyed by the fragment class.
   */
  @Binds
  @IntoMap
  @ClassKey(PyramCubFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      PyramCubFragmentSubcomponent.Builder builder);

  /** erzeuge den AndroidInjector fuer das Fragment */
  @Subcomponent
  public interface PyramCubFragmentSubcomponent extends AndroidInjector<PyramCubFragment> {
    /**
     * Needs no members of its own beyond AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PyramCubFragment> {
    }
  }
}
