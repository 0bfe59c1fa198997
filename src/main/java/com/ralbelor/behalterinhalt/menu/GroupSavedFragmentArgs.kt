/*
 * Holds GroupSavedFragment's single required groupId and converts it to and from a Bundle under
 * the "groupId" key.
 */
package com.ralbelor.behalterinhalt.menu

import android.os.Bundle
import androidx.navigation.NavArgs

data class GroupSavedFragmentArgs(
        val groupId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("groupId", this.groupId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupSavedFragmentArgs {
            // Set before reading so the bundle resolves values with this class's loader.
            bundle.classLoader = GroupSavedFragmentArgs::class.java.classLoader
            val __groupId : Int
            // A missing key throws instead of defaulting, since no default value exists.
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getInt("groupId")
            } else {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
            return GroupSavedFragmentArgs(__groupId)
        }
    }
}
