package com.kotlin.trivialdrive.billingrepo.localdb

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One store product as the purchase screen lists it. originalJson is the store's SkuDetails JSON,
 * from which the billing flow is started again.
 */
@Entity
data class AugmentedSkuDetails(
    val canPurchase: Boolean,
    @PrimaryKey val sku: String,
    val type: String?,
    val price: String?,
    val originalJson: String?
)
