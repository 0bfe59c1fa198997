/*
 * Declares a subcomponent that injects TankFragment. The module hands the subcomponent's builder
 * to Dagger as an AndroidInjector.Factory, added to a map multibinding.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.TankFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

// Binds the TankFragment injector factory into the fragment injector map.
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeTankFragment.TankFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeTankFragment {
    /**
     * Dagger only reads this abstract module's annotations and never creates an instance of it.
     */
    private FragmentBuildersModule_ContributeTankFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TankFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface TankFragmentSubcomponent extends AndroidInjector<TankFragment> {
        /**
         * Inherits seedInstance and build from AndroidInjector.Builder, which bind the
         * TankFragment to be injected.
         */
        abstract class Builder extends AndroidInjector.Builder<TankFragment> {}
    }
}
