/*
 * Creates NavDirections with no arguments that move from the volumeSlicePyram destination to
 * calcFrag or purchaseFrag. Each companion factory wraps one fixed action id.
 */
package com.ralbelor.behalterinhalt.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralbelor.behalterinhalt.R

class SlicePyramFragmentDirections private constructor() {
  companion object {
    fun actionVolumeSlicePyramToCalcFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeSlicePyram_to_calcFrag)

    fun actionVolumeSlicePyramToPurchaseFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeSlicePyram_to_purchaseFrag)
  }
}
