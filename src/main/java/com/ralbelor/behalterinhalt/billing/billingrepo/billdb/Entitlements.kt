/*
 * Gas-tank count constants; the empty level is derived as one purchase minus one, which is 0.
 */
package com.ralbelor.behalterinhalt.billing.billingrepo.billdb

const val GAS_PURCHASE = 1
private const val FULL_TANK = 4
private const val EMPTY_TANK = GAS_PURCHASE - 1
