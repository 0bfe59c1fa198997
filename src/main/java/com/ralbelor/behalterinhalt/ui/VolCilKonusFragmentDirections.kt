/*
 * Creates NavDirections with no arguments that move from the volumeCilCone destination to calcFrag
 * or purchaseFrag. Each companion factory wraps one fixed action id.
 */
package com.ralbelor.behalterinhalt.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralbelor.behalterinhalt.R

class VolCilKonusFragmentDirections private constructor() {
  companion object {
    fun actionVolumeCilConeToCalcFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeCilCone_to_calcFrag)

    fun actionVolumeCilConeToPurchaseFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeCilCone_to_purchaseFrag)
  }
}
