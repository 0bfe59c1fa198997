/*
 * Declares a subcomponent that injects VolumeCilindrFragment. The module hands the subcomponent's
 * builder to Dagger as an AndroidInjector.Factory, added to a map multibinding.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.VolumeCilindrFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

// Binds the VolumeCilindrFragment injector factory into the fragment injector map.
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeVolumeCilindrFragment.VolumeCilindrFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeVolumeCilindrFragment {
    /**
     * Dagger only reads this abstract module's annotations and never creates an instance of it.
     */
    private FragmentBuildersModule_ContributeVolumeCilindrFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(VolumeCilindrFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface VolumeCilindrFragmentSubcomponent extends AndroidInjector<VolumeCilindrFragment> {
        /**
         * Inherits seedInstance and build from AndroidInjector.Builder, which bind the
         * VolumeCilindrFragment to be injected.
         */
        abstract class Builder extends AndroidInjector.Builder<VolumeCilindrFragment> {}
    }
}
