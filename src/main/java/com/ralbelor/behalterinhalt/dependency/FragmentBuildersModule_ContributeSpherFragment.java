/*
 * Declares a subcomponent that injects SpherFragment. The module hands the subcomponent's builder
 * to Dagger as an AndroidInjector.Factory, added to a map multibinding.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.SpherFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

// Binds the SpherFragment injector factory into the fragment injector map.
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeSpherFragment.SpherFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSpherFragment {
    /**
     * Dagger only reads this abstract module's annotations and never creates an instance of it.
     */
    private FragmentBuildersModule_ContributeSpherFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SpherFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SpherFragmentSubcomponent extends AndroidInjector<SpherFragment> {
        /**
         * Inherits seedInstance and build from AndroidInjector.Builder, which bind the
         * SpherFragment to be injected.
         */
        abstract class Builder extends AndroidInjector.Builder<SpherFragment> {}
    }
}
