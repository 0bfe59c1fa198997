/*
 * Room entity for the purchases table that wraps a billing Purchase. The purchase token becomes
 * the primary key and the first SKU is kept as its own column.
 */
package com.ralbelor.behalterinhalt.billing.billingrepo.billdb

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.android.billingclient.api.Purchase

@Entity(tableName = "purchases")
class CachedPurchase(val data: Purchase) {

    @PrimaryKey
    val purchaseToken: String = data.purchaseToken

    val sku: String = data.skus[0]

    var id: Int = 0

    /**
     * Matches either another CachedPurchase or a bare Purchase by comparing the wrapped data.
     */
    operator override fun equals(other: Any?): Boolean {
        return when (other) {
            is CachedPurchase -> this.data == other.data
            is Purchase -> this.data == other
            else -> false
        }
    }

    override fun hashCode() = data.hashCode()
}
