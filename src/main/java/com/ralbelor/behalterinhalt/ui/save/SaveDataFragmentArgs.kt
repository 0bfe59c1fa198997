/*
 * Wraps the one required Int argument, calcId, for the save screen: toBundle stores it under the
 * key "calcId", and fromBundle reads that key back into a new instance.
 */
package com.ralbelor.behalterinhalt.ui.save

import android.os.Bundle
import androidx.navigation.NavArgs

data class SaveDataFragmentArgs(
    val calcId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("calcId", this.calcId)
        return result
    }

    public companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SaveDataFragmentArgs {
            bundle.classLoader = SaveDataFragmentArgs::class.java.classLoader
            val __calcId : Int
            // An absent key throws IllegalArgumentException instead of falling back to zero.
            if (bundle.containsKey("calcId")) {
                __calcId = bundle.getInt("calcId")
            } else {
                throw IllegalArgumentException("Required argument \"calcId\" is missing and does not have an android:defaultValue")
            }
            return SaveDataFragmentArgs(__calcId)
        }
    }
}
