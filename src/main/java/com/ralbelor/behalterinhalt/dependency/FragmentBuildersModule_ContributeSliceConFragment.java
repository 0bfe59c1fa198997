/*
 * Declares a subcomponent that injects SliceConFragment. The module hands the subcomponent's
 * builder to Dagger as an AndroidInjector.Factory, added to a map multibinding.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.SliceConFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

// Binds the SliceConFragment injector factory into the fragment injector map.
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeSliceConFragment.SliceConFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSliceConFragment {
    /**
     * Dagger only reads this abstract module's annotations and never creates an instance of it.
     */
    private FragmentBuildersModule_ContributeSliceConFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SliceConFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SliceConFragmentSubcomponent extends AndroidInjector<SliceConFragment> {
        /**
         * Inherits seedInstance and build from AndroidInjector.Builder, which bind the
         * SliceConFragment to be injected.
         */
        abstract class Builder extends AndroidInjector.Builder<SliceConFragment> {}
    }
}
