/*
 * Room DAO over the purchases table that reads all cached purchases, inserts them one at a time,
 * and deletes by entity, by Purchase value or all at once.
 */
package com.ralbelor.behalterinhalt.billing.billingrepo.billdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.android.billingclient.api.Purchase

@Dao
interface PurchaseDao {

    @Query("SELECT * FROM purchases")
    fun getPurchases(): MutableList<CachedPurchase>

    @Delete
    fun delete(vararg purchases: CachedPurchase)

    /**
     * ABORT makes a second insert with an existing purchase token fail instead of replacing the
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(purchase: CachedPurchase)

    @Query("DELETE FROM purchases")
    fun deleteAll()

    // Wraps each purchase in a CachedPurchase before storing it
    fun insert(vararg purchases: Purchase) {
        purchases.forEach {
            insert(CachedPurchase(it))
        }
    }

    /**
     * Matches on the whole stored data column rather than on the token key.
     */
    @Query("DELETE FROM purchases WHERE data = :purchase")
    fun delete(purchase: Purchase)
}
