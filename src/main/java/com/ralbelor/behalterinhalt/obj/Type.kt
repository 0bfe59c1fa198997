/*
 * Data record of a type: a numeric id plus nullable name and image strings.
 */
package com.ralbelor.behalterinhalt.obj

data class Type(
        var type_id: Long = 0,
        val name: String? = "",
        val image: String? = ""
)
