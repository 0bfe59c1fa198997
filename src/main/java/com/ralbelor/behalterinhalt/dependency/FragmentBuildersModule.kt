/*
 * Registers each menu, sheet, calculation and purchase fragment with dagger.android. For each
 * abstract method, Dagger generates a subcomponent and injector factory for the returned type, and
 * the fragment's fields are filled from the graph when dagger.android injection runs for it. A
 * fragment missing from this list has no injector factory, so that injection fails at runtime.
 */
package com.ralbelor.behalterinhalt.dependency

import com.ralbelor.behalterinhalt.billing.MakePurchaseFragment
import com.ralbelor.behalterinhalt.menu.GroupSavedFragment
import com.ralbelor.behalterinhalt.menu.MainCalcsFragment
import com.ralbelor.behalterinhalt.menu.MainPagerFragment
import com.ralbelor.behalterinhalt.menu.SavedCalcsFragment
import com.ralbelor.behalterinhalt.menu.SavedGroupsFragment
import com.ralbelor.behalterinhalt.ui.CilSphFragment
import com.ralbelor.behalterinhalt.ui.ConeFragment
import com.ralbelor.behalterinhalt.ui.OvalTankFragment
import com.ralbelor.behalterinhalt.ui.PyramCubFragment
import com.ralbelor.behalterinhalt.ui.SliceConFragment
import com.ralbelor.behalterinhalt.ui.SlicePyramFragment
import com.ralbelor.behalterinhalt.ui.SpherFragment
import com.ralbelor.behalterinhalt.ui.TankFragment
import com.ralbelor.behalterinhalt.ui.VolCilConddFragment
import com.ralbelor.behalterinhalt.ui.VolCilKonusFragment
import com.ralbelor.behalterinhalt.ui.VolumeCilindrFragment
import com.ralbelor.behalterinhalt.ui.VolumeCubFragment
import com.ralbelor.behalterinhalt.ui.save.SaveDataFragment
import com.ralbelor.behalterinhalt.ui.sheets.GroupCreateFragment
import com.ralbelor.behalterinhalt.ui.sheets.SaveSheetFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * This module is installed in MainPagerActivity's subcomponent, so these fragment injectors are
 * its children and can reach both the activity's bindings and the app singletons.
 */
@Module
abstract class FragmentBuildersModule {

    //Menu
    @ContributesAndroidInjector
    abstract fun contributeMainPagerFragment(): MainPagerFragment

    @ContributesAndroidInjector
    abstract fun contributeMainCalcsFragment(): MainCalcsFragment

    @ContributesAndroidInjector
    abstract fun contributeSavedCalcsFragment(): SavedCalcsFragment

    @ContributesAndroidInjector
    abstract fun contributeSavedGroupsFragment(): SavedGroupsFragment

    @ContributesAndroidInjector
    abstract fun contributeGroupSavedFragment(): GroupSavedFragment

    //Sheets
    @ContributesAndroidInjector
    abstract fun contributeGroupCreateFragment(): GroupCreateFragment

    /**
     * SaveSheetFragment, like every fragment here, is injected through its own generated
     * subcomponent, so a new fragment that needs injection needs its own method added here.
     */
    @ContributesAndroidInjector
    abstract fun contributeSaveSheetFragment(): SaveSheetFragment

    //Calculation Fragments
    @ContributesAndroidInjector
    abstract fun contributeSaveDataFragment(): SaveDataFragment

    /**
     * SaveDataFragment above also sits under the calculation heading. Each shape fragment below
     * gets the same kind of injector with no extra modules, so its dependencies resolve only from
     * the activity and app graphs.
     */
    @ContributesAndroidInjector
    abstract fun contributeCilSphFragment(): CilSphFragment

    @ContributesAndroidInjector
    abstract fun contributeConeFragment(): ConeFragment

    @ContributesAndroidInjector
    abstract fun contributeOvalTankFragment(): OvalTankFragment

    @ContributesAndroidInjector
    abstract fun contributePyramCubFragment(): PyramCubFragment

    @ContributesAndroidInjector
    abstract fun contributeSliceConFragment(): SliceConFragment

    @ContributesAndroidInjector
    abstract fun contributeSlicePyramFragment(): SlicePyramFragment

    @ContributesAndroidInjector
    abstract fun contributeSpherFragment(): SpherFragment

    @ContributesAndroidInjector
    abstract fun contributeTankFragment(): TankFragment

    @ContributesAndroidInjector
    abstract fun contributeVolCilConddFragment(): VolCilConddFragment

    @ContributesAndroidInjector
    abstract fun contributeVolCilKonusFragment(): VolCilKonusFragment

    @ContributesAndroidInjector
    abstract fun contributeVolumeCilindrFragment(): VolumeCilindrFragment

    @ContributesAndroidInjector
    abstract fun contributeVolumeCubFragment(): VolumeCubFragment

    /**
     * MakePurchaseFragment is registered in this same activity scope, so its injector factory is
     * reachable only from the MainPagerActivity subcomponent.
     */
    @ContributesAndroidInjector
    abstract fun contributeMakePurchaseFragment(): MakePurchaseFragment
}
