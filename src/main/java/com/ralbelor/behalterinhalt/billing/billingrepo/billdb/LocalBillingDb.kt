/*
 * Room database of product details and cached purchases, shared as one instance per process:
 * getInstance builds it on first use, and callers reach each table through its DAO accessor.
 */
package com.ralbelor.behalterinhalt.billing.billingrepo.billdb

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetails
import com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetailsDao

/**
 * The store's products and the purchases handed to the app, kept apart from InhaltDb.
 */
@Database(entities = [AugmentedSkuDetails::class, CachedPurchase::class], version = 1, exportSchema = false)
@TypeConverters(PurchaseTypeConverter::class)
abstract class LocalBillingDb : RoomDatabase() {

    abstract fun skuDetailsDao(): AugmentedSkuDetailsDao
    abstract fun purchaseDao(): PurchaseDao

    companion object {

        @Volatile
        private var instance: LocalBillingDb? = null

        fun getInstance(context: Context): LocalBillingDb =
                instance ?: synchronized(this) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from building two databases; only the first caller's context is ever used.
                    instance ?: buildDatabase(context).also { instance = it }
                }

        private fun buildDatabase(context: Context): LocalBillingDb {
            // A version change with no migration drops and recreates both tables.
            return Room.databaseBuilder(context, LocalBillingDb::class.java, "purchase_db")
                    .fallbackToDestructiveMigration()
                    .build()
        }
    }
}
