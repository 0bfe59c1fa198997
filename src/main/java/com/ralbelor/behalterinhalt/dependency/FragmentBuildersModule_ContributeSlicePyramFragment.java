/*
 * Declares a subcomponent that injects SlicePyramFragment. The module hands the subcomponent's
 * builder to Dagger as an AndroidInjector.Factory, added to a map multibinding.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.SlicePyramFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

// Binds the SlicePyramFragment injector factory into the fragment injector map.
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeSlicePyramFragment.SlicePyramFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSlicePyramFragment {
    /**
     * Dagger only reads this abstract module's annotations and never creates an instance of it.
     */
    private FragmentBuildersModule_ContributeSlicePyramFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SlicePyramFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SlicePyramFragmentSubcomponent extends AndroidInjector<SlicePyramFragment> {
        /**
         * Inherits seedInstance and build from AndroidInjector.Builder, which bind the
         * SlicePyramFragment to be injected.
         */
        abstract class Builder extends AndroidInjector.Builder<SlicePyramFragment> {}
    }
}
