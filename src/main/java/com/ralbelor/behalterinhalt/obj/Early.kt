/*
 * Data record pairing an early_id with a nullable type_id defaulting to -1.
 */
package com.ralbelor.behalterinhalt.obj

data class Early(
    var early_id: Long = 0,
    val type_id: Int? = -1
)
