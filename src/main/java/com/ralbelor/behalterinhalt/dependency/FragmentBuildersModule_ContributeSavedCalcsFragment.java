/*
 * Lets Dagger inject SavedCalcsFragment through its own subcomponent. The module declares that
 * subcomponent and exposes the subcomponent's builder as an injector factory. A component that
 * includes this module can then build one subcomponent per fragment and fill in its fields.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.menu.SavedCalcsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

// Binds the SavedCalcsFragment injector factory into the fragment injector map.
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeSavedCalcsFragment.SavedCalcsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSavedCalcsFragment {
    /**
     * Dagger only reads this abstract module's annotations and never creates an instance of it.
     */
    private FragmentBuildersModule_ContributeSavedCalcsFragment() {
    }

    /**
     * The ClassKey files this builder under SavedCalcsFragment.class, so a lookup by the
     * fragment's runtime class finds it.
     */
    @Binds
    @IntoMap
    @ClassKey(SavedCalcsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SavedCalcsFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SavedCalcsFragmentSubcomponent extends AndroidInjector<SavedCalcsFragment> {
        /**
         * Extending AndroidInjector.Builder supplies seedInstance and build, which Dagger uses to
         * bind the fragment being injected.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SavedCalcsFragment> {}
    }
}
