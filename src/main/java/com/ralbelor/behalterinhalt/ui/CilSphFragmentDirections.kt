/*
 * Builds argument-free NavDirections that leave the cilSphere destination for calcFrag or
 * purchaseFrag. The private constructor leaves the companion factories as the only entry point.
 */
package com.ralbelor.behalterinhalt.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralbelor.behalterinhalt.R

class CilSphFragmentDirections private constructor() {
  companion object {
    fun actionCilSphereToCalcFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cilSphere_to_calcFrag)

    fun actionCilSphereToPurchaseFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cilSphere_to_purchaseFrag)
  }
}
