/*
 * Builds argument-free NavDirections that leave the volumeSliceCon destination for calcFrag or
 * purchaseFrag. The private constructor leaves the companion factories as the only entry point.
 */
package com.ralbelor.behalterinhalt.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralbelor.behalterinhalt.R

class SliceConFragmentDirections private constructor() {
  companion object {
    fun actionVolumeSliceConToCalcFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeSliceCon_to_calcFrag)

    fun actionVolumeSliceConToPurchaseFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeSliceCon_to_purchaseFrag)
  }
}
