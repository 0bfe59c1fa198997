/*
 * Declares a subcomponent that injects VolumeCubFragment. The module hands the subcomponent's
 * builder to Dagger as an AndroidInjector.Factory, added to a map multibinding.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.VolumeCubFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

// Binds the VolumeCubFragment injector factory into the fragment injector map.
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeVolumeCubFragment.VolumeCubFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeVolumeCubFragment {
    /**
     * Dagger only reads this abstract module's annotations and never creates an instance of it.
     */
    private FragmentBuildersModule_ContributeVolumeCubFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(VolumeCubFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface VolumeCubFragmentSubcomponent extends AndroidInjector<VolumeCubFragment> {
        /**
         * Inherits seedInstance and build from AndroidInjector.Builder, which bind the
         * VolumeCubFragment to be injected.
         */
        abstract class Builder extends AndroidInjector.Builder<VolumeCubFragment> {}
    }
}
