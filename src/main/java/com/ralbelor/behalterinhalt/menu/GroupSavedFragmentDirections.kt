/*
 * Builds the navigation action from the saved list to the preview screen, pairing its action id
 * with a Bundle carrying calcId; the private constructor leaves the companion factory as the only
 * entry point.
 */
package com.ralbelor.behalterinhalt.menu

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ralbelor.behalterinhalt.R

class GroupSavedFragmentDirections private constructor() {
    companion object {
        fun actionGroupListToSavePreview(calcId: Int): NavDirections = ActionGroupListToSavePreview(calcId)
    }
    private data class ActionGroupListToSavePreview(val calcId: Int) : NavDirections {
        override fun getActionId(): Int = R.id.action_groupList_to_savePreview
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("calcId", this.calcId)
            return result
        }
    }
}
