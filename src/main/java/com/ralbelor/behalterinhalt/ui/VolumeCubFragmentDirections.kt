/*
 * Creates NavDirections with no arguments that move from the volumeCub destination to calcFrag or
 * purchaseFrag. The private constructor leaves the companion factories as the only entry point.
 */
package com.ralbelor.behalterinhalt.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralbelor.behalterinhalt.R

class VolumeCubFragmentDirections private constructor() {
  companion object {
    fun actionVolumeCubToCalcFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeCub_to_calcFrag)

    fun actionVolumeCubToPurchaseFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeCub_to_purchaseFrag)
  }
}
