/*
 * Provides the per-fragment injector for GroupSavedFragment: its subcomponent builder is bound
 * into the injector-factory map, keyed by GroupSavedFragment.class, so injecting such a fragment
 * selects this builder, seeds it with the fragment and builds the subcomponent that performs the
 * injection.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.menu.GroupSavedFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Wird von Dagger.Android verwendet, um gezielte AndroidInjectors aus dem ApplicationComponent heraus zu generieren
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeGroupSavedFragment.GroupSavedFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeGroupSavedFragment {
  /**
   * Private so the abstract module cannot be constructed.
   */
  private FragmentBuildersModule_ContributeGroupSavedFragment() {}

  /**
   * Binds the subcomponent builder into the injector factory map, keyed by the fragment class.
   */
  @Binds
  @IntoMap
  @ClassKey(GroupSavedFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      GroupSavedFragmentSubcomponent.Builder builder);

  /** erzeuge den AndroidInjector fuer das Fragment */
  @Subcomponent
  public interface GroupSavedFragmentSubcomponent extends AndroidInjector<GroupSavedFragment> {
    /**
     * All builder methods come from AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupSavedFragment> {
    }
  }
}
