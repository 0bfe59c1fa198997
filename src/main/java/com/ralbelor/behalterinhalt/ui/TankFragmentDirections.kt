/*
 * Creates NavDirections with no arguments that move from the volumeTank destination to calcFrag or
 * purchaseFrag. The private constructor leaves the companion factories as the only entry point.
 */
package com.ralbelor.behalterinhalt.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralbelor.behalterinhalt.R

class TankFragmentDirections private constructor() {
  companion object {
    fun actionVolumeTankToCalcFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeTank_to_calcFrag)

    fun actionVolumeTankToPurchaseFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeTank_to_purchaseFrag)
  }
}
