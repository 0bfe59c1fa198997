/*
 * Builds argument-free NavDirections that leave the volumeSpher destination for calcFrag or
 * purchaseFrag. The private constructor leaves the companion factories as the only entry point.
 */
package com.ralbelor.behalterinhalt.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralbelor.behalterinhalt.R

class SpherFragmentDirections private constructor() {
  companion object {
    fun actionVolumeSpherToCalcFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeSpher_to_calcFrag)

    fun actionVolumeSpherToPurchaseFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeSpher_to_purchaseFrag)
  }
}
