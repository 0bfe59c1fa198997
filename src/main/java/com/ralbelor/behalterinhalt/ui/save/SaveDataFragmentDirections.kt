/*
 * Supplies the navigation action, with no arguments, from the save preview to the calc screen
 * through a companion factory.
 */
package com.ralbelor.behalterinhalt.ui.save

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ralbelor.behalterinhalt.R

class SaveDataFragmentDirections private constructor() {
    companion object {

        fun actionSavePreviewToCalcFrag(): NavDirections =
            ActionOnlyNavDirections(R.id.action_savePreview_to_calcFrag)
    }
}
