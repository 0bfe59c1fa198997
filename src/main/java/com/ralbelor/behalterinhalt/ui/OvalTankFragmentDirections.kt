/*
 * Builds argument-free NavDirections that leave the volumeOvalTank destination for calcFrag or
 * purchaseFrag. The private constructor leaves the companion factories as the only entry point.
 */
package com.ralbelor.behalterinhalt.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralbelor.behalterinhalt.R

class OvalTankFragmentDirections private constructor() {
  companion object {
    fun actionVolumeOvalTankToCalcFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeOvalTank_to_calcFrag)

    fun actionVolumeOvalTankToPurchaseFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeOvalTank_to_purchaseFrag)
  }
}
