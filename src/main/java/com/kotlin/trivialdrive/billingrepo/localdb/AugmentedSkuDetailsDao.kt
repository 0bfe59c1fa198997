/*
 * Room data-access interface for the stored product list. It offers a reactive read per product
 * type, and an upsert made from an ignoring insert followed by a detail update, so purchasability
 * survives each refresh of store details.
 */
package com.kotlin.trivialdrive.billingrepo.localdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.android.billingclient.api.SkuDetails

@Dao
interface AugmentedSkuDetailsDao {

    /**
     * type is BillingClient.SkuType.SUBS or INAPP.
     */
    @Query("SELECT * FROM AugmentedSkuDetails WHERE type = :type")
    fun getSkuDetails(type: String): LiveData<List<AugmentedSkuDetails>>

    /**
     * A new sku starts purchasable; a stored one keeps its canPurchase and takes the new details.
     */
    @Transaction
    fun insertOrUpdate(skuDetails: SkuDetails) {
        with(skuDetails) {
            // The insert is ignored when the sku already has a row.
            insert(AugmentedSkuDetails(true, sku, type, price, originalJson))
            // Runs after the insert, so it always finds a row: the one just added, which gets
            // equal values again, or the older one, whose canPurchase it leaves untouched.
            updateDetails(sku, type, price, originalJson)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(augmentedSkuDetails: AugmentedSkuDetails)

    @Query("UPDATE AugmentedSkuDetails SET type = :type, price = :price, originalJson = :originalJson WHERE sku = :sku")
    fun updateDetails(sku: String, type: String, price: String, originalJson: String)

    /**
     * Changes nothing while the sku has no row yet.
     */
    @Query("UPDATE AugmentedSkuDetails SET canPurchase = :canPurchase WHERE sku = :sku")
    fun update(sku: String, canPurchase: Boolean)
}
