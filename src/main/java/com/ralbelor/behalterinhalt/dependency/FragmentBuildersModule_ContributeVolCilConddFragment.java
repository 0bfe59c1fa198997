/*
 * Declares a subcomponent that injects VolCilConddFragment. The module hands the subcomponent's
 * builder to Dagger as an AndroidInjector.Factory, added to a map multibinding.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.VolCilConddFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

// Binds the VolCilConddFragment injector factory into the fragment injector map.
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeVolCilConddFragment.VolCilConddFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeVolCilConddFragment {
    /**
     * Dagger only reads this abstract module's annotations and never creates an instance of it.
     */
    private FragmentBuildersModule_ContributeVolCilConddFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(VolCilConddFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface VolCilConddFragmentSubcomponent extends AndroidInjector<VolCilConddFragment> {
        /**
         * Inherits seedInstance and build from AndroidInjector.Builder, which bind the
         * VolCilConddFragment to be injected.
         */
        abstract class Builder extends AndroidInjector.Builder<VolCilConddFragment> {}
    }
}
