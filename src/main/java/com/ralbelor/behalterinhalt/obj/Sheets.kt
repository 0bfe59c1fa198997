/*
 * Enum of sheet kinds; GROUP_CREATE is its only value.
 */
package com.ralbelor.behalterinhalt.obj

enum class Sheets {
    GROUP_CREATE
}
