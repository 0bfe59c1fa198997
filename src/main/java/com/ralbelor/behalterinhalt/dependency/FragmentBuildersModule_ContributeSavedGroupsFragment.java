/*
 * Lets Dagger inject SavedGroupsFragment through its own subcomponent. The module declares that
 * subcomponent and exposes the subcomponent's builder as an injector factory. A component that
 * includes this module can then build one subcomponent per fragment and fill in its fields.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.menu.SavedGroupsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

// Binds the SavedGroupsFragment injector factory into the fragment injector map.
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeSavedGroupsFragment.SavedGroupsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSavedGroupsFragment {
    /**
     * Dagger only reads this abstract module's annotations and never creates an instance of it.
     */
    private FragmentBuildersModule_ContributeSavedGroupsFragment() {
    }

    /**
     * The ClassKey files this builder under SavedGroupsFragment.class, so a lookup by the
     * fragment's runtime class finds it.
     */
    @Binds
    @IntoMap
    @ClassKey(SavedGroupsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SavedGroupsFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SavedGroupsFragmentSubcomponent extends AndroidInjector<SavedGroupsFragment> {
        /**
         * Extending AndroidInjector.Builder supplies seedInstance and build, which Dagger uses to
         * bind the fragment being injected.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SavedGroupsFragment> {}
    }
}
