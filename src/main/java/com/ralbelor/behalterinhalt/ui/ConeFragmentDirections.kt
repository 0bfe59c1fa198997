/*
 * Creates NavDirections with no arguments that move from the volumeCone destination to calcFrag or
 * purchaseFrag. Each factory wraps one fixed action id.
 */
package com.ralbelor.behalterinhalt.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralbelor.behalterinhalt.R

class ConeFragmentDirections private constructor() {
  companion object {
    fun actionVolumeConeToCalcFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeCone_to_calcFrag)

    fun actionVolumeConeToPurchaseFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_volumeCone_to_purchaseFrag)
  }
}
