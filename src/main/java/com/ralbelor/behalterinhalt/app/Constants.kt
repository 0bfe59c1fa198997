/*
 * Subscription period names shared as string constants.
 */
package com.ralbelor.behalterinhalt.app

const val SUBS_PERIOD_MONTH = "month"
const val SUBS_PERIOD_HALF_YEAR = "half_year"
const val SUBS_PERIOD_YEAR = "year"
