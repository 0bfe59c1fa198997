/*
 * Builds the navigation requests for each screen reachable from the main pager, ready to pass to a
 * NavController's navigate call. Most actions carry only an action id, wrapped in
 * ActionOnlyNavDirections. The group list and save preview actions also carry one Int argument,
 * held in private data classes that pack it into a Bundle when the navigation component asks for
 * arguments. The class cannot be created, so callers reach everything through the companion
 * functions.
 */
package com.ralbelor.behalterinhalt.menu

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralbelor.behalterinhalt.R

/**
 * The private constructor blocks instances, so the companion functions are the only entry point.
 */
class MainPagerFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with the same groupId are equal.
     */
    private data class ActionMainPagerToGroupList(
        val groupId: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_mainPager_to_groupList

        /**
         * A new Bundle is built on every call, so changing the returned bundle never alters later
         * calls.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The receiving destination must read the argument under this exact key, so renaming
            // it on one side only loses the value.
            result.putInt("groupId", this.groupId)
            return result
        }
    }

    /**
     * Same pattern as the group list action, but it carries a saved calculation id.
     */
    private data class ActionMainPagerToSavePreview(
        val calcId: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_mainPager_to_savePreview

        override fun getArguments(): Bundle {
            val result = Bundle()
            // SavedCalcsFragment fills this from a saved calculation's calc_id, narrowed to Int.
            result.putInt("calcId", this.calcId)
            return result
        }
    }

    companion object {
        /**
         * These actions need no arguments, so only the action id is supplied.
         */
        fun actionMainPagerToVolumeCub(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mainPager_to_volumeCub)

        fun actionMainPagerToGroupList(groupId: Int): NavDirections =
                ActionMainPagerToGroupList(groupId)

        fun actionMainPagerToSavePreview(calcId: Int): NavDirections =
                ActionMainPagerToSavePreview(calcId)

        fun actionMainPagerToVolumeCilindr(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mainPager_to_volumeCilindr)

        fun actionMainPagerToVolumeTank(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mainPager_to_volumeTank)

        fun actionMainPagerToVolumeOvalTank(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mainPager_to_volumeOvalTank)

        fun actionMainPagerToVolumeCone(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mainPager_to_volumeCone)

        fun actionMainPagerToVolumeCilCone(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mainPager_to_volumeCilCone)

        fun actionMainPagerToVolumeSliceCon(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mainPager_to_volumeSliceCon)

        fun actionMainPagerToVolumeCilConeDD(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mainPager_to_volumeCilConeDD)

        fun actionMainPagerToVolumeSlicePyram(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mainPager_to_volumeSlicePyram)

        fun actionMainPagerToCilSphere(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mainPager_to_cilSphere)

        fun actionMainPagerToVolumePyramCub(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mainPager_to_volumePyramCub)

        fun actionMainPagerToVolumeSpher(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mainPager_to_volumeSpher)

        fun actionMainPagerToPurchaseFrag(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mainPager_to_purchaseFrag)
    }
}
