/*
 * Declares a subcomponent that injects VolCilKonusFragment. The module hands the subcomponent's
 * builder to Dagger as an AndroidInjector.Factory, added to a map multibinding.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.VolCilKonusFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

// Binds the VolCilKonusFragment injector factory into the fragment injector map.
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeVolCilKonusFragment.VolCilKonusFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeVolCilKonusFragment {
    /**
     * Dagger only reads this abstract module's annotations and never creates an instance of it.
     */
    private FragmentBuildersModule_ContributeVolCilKonusFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(VolCilKonusFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface VolCilKonusFragmentSubcomponent extends AndroidInjector<VolCilKonusFragment> {
        /**
         * Inherits seedInstance and build from AndroidInjector.Builder, which bind the
         * VolCilKonusFragment to be injected.
         */
        abstract class Builder extends AndroidInjector.Builder<VolCilKonusFragment> {}
    }
}
