/*
 * Tells Dagger how to inject MainPagerActivity. The abstract binding adds the subcomponent's
 * builder to the map of activity injector factories. Each subcomponent built from it serves one
 * activity instance and carries FragmentBuildersModule.
 */
package com.ralbelor.behalterinhalt.dependency;

import android.app.Activity;

import com.ralbelor.behalterinhalt.MainPagerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

// Binds the MainPagerActivity injector factory; its subcomponent installs the fragment builders.
@dagger.Module(subcomponents = MainPagerActivityModule_ContributeMainPagerActivity.MainPagerActivitySubcomponent.class)
public abstract class MainPagerActivityModule_ContributeMainPagerActivity {
    /**
     * Private constructor because the module has only abstract bindings and is never instantiated.
     */
    private MainPagerActivityModule_ContributeMainPagerActivity() {
    }

    /**
     * Typed on Activity rather than Fragment, so this factory serves activity injection.
     */
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainPagerActivitySubcomponent.Builder builder);

    /**
     * Installing the fragment builders here makes each fragment subcomponent a child of this one,
     * so fragment injection resolves within the activity's graph.
     */
    @Subcomponent(modules = {FragmentBuildersModule.class})
    public interface MainPagerActivitySubcomponent extends AndroidInjector<MainPagerActivity> {
        // Dagger supplies the implementation; each build yields a subcomponent for a single
        // MainPagerActivity.
        abstract class Builder extends AndroidInjector.Builder<MainPagerActivity> {}
    }
}
