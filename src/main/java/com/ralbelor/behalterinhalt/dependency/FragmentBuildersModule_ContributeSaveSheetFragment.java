/*
 * Lets Dagger inject SaveSheetFragment through its own subcomponent. The module declares that
 * subcomponent and exposes the subcomponent's builder as an injector factory. A component that
 * includes this module can then build one subcomponent per fragment and fill in its fields.
 */
package com.ralbelor.behalterinhalt.dependency;

import androidx.fragment.app.Fragment;

import com.ralbelor.behalterinhalt.ui.sheets.SaveSheetFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

// Binds the SaveSheetFragment injector factory into the fragment injector map.
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeSaveSheetFragment.SaveSheetFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSaveSheetFragment {
    /**
     * Dagger only reads this abstract module's annotations and never creates an instance of it.
     */
    private FragmentBuildersModule_ContributeSaveSheetFragment() {
    }

    /**
     * The ClassKey files this builder under SaveSheetFragment.class, so a lookup by the fragment's
     * runtime class finds it.
     */
    @Binds
    @IntoMap
    @ClassKey(SaveSheetFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SaveSheetFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SaveSheetFragmentSubcomponent extends AndroidInjector<SaveSheetFragment> {
        /**
         * Extending AndroidInjector.Builder supplies seedInstance and build, which Dagger uses to
         * bind the fragment being injected.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SaveSheetFragment> {}
    }
}
