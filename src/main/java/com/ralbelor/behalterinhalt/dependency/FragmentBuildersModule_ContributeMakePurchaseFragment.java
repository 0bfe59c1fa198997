/*
 * Makes MakePurchaseFragment injectable through dagger.android: the binding below stores the
 * fragment's subcomponent builder in the injector-factory map under MakePurchaseFragment.class,
 * and when the fragment is injected that builder receives the fragment as its seed and builds the
 * subcomponent that sets its fields.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.billing.MakePurchaseFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Wird von Dagger.Android verwendet, um gezielte AndroidInjectors aus dem ApplicationComponent heraus zu generieren
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeMakePurchaseFragment.MakePurchaseFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeMakePurchaseFragment {
  /**
   * Keeps the module from being instantiated.
   */
  private FragmentBuildersModule_ContributeMakePurchaseFragment() {}

  /**
   * Binds the subcomponent builder into the injector factory map, keyed by the fragment class.
   */
  @Binds
  @IntoMap
  @ClassKey(MakePurchaseFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MakePurchaseFragmentSubcomponent.Builder builder);

  /** erzeuge den AndroidInjector fuer das Fragment */
  @Subcomponent
  public interface MakePurchaseFragmentSubcomponent extends AndroidInjector<MakePurchaseFragment> {
    /**
     * Inherits its only methods from AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MakePurchaseFragment> {
    }
  }
}
