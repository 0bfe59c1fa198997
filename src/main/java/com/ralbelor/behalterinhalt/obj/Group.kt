/*
 * Data record of a group: id, name, inner_count, an image string and two colour strings with hex
 * defaults. getInnerCountText reads AppGS.context, so that context must be set before it is
 * called.
 */
package com.ralbelor.behalterinhalt.obj

import com.ralbelor.behalterinhalt.R
import com.ralbelor.behalterinhalt.app.AppGS

data class Group(
        var group_id: Long = 0,
        val name: String = "",
        var inner_count: Int = 0,
        val image: String = "",
        val bg_color: String = "#e0ecfa",
        val title_color: String = "#d8201f1f"
) {
        fun getInnerCountText(): String =
                AppGS.context.getString(R.string.group_innet_prefix) + inner_count.toString()
}
