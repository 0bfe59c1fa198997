/*
 * Builds argument-free NavDirections that leave the volumeCilConeDD destination for calcFrag or
 * purchaseFrag. The private constructor leaves the companion factories as the only entry point.
 */
package com.ralbelor.behalterinhalt.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralbelor.behalterinhalt.R

class VolCilConddFragmentDirections private constructor() {
  companion object {
    fun actionVolumeCilConeDDToCalcFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeCilConeDD_to_calcFrag)

    fun actionVolumeCilConeDDToPurchaseFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeCilConeDD_to_purchaseFrag)
  }
}
