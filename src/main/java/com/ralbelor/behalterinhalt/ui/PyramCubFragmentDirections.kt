/*
 * Creates NavDirections with no arguments that move from the volumePyramCub destination to
 * calcFrag or purchaseFrag. Each companion factory wraps one fixed action id.
 */
package com.ralbelor.behalterinhalt.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralbelor.behalterinhalt.R

class PyramCubFragmentDirections private constructor() {
  companion object {
    fun actionVolumePyramCubToCalcFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumePyramCub_to_calcFrag)

    fun actionVolumePyramCubToPurchaseFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumePyramCub_to_purchaseFrag)
  }
}
