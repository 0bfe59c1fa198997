/*
 * Builds argument-free NavDirections that leave the volumeCilindr destination for calcFrag or
 * purchaseFrag. The private constructor leaves the companion factories as the only entry point.
 */
package com.ralbelor.behalterinhalt.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralbelor.behalterinhalt.R

class VolumeCilindrFragmentDirections private constructor() {
  companion object {
    fun actionVolumeCilindrToCalcFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeCilindr_to_calcFrag)

    fun actionVolumeCilindrToPurchaseFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeCilindr_to_purchaseFrag)
  }
}
