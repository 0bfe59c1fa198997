/*
 * Room converters that store a Purchase as its original JSON and signature joined by '|', then
 * split that text to rebuild the Purchase.
 */
package com.ralbelor.behalterinhalt.billing.billingrepo.billdb

import androidx.room.TypeConverter
import com.android.billingclient.api.Purchase

class PurchaseTypeConverter {

    @TypeConverter
    fun toString(purchase: Purchase) = with(purchase) {
        "$originalJson|$signature"
    }

    @TypeConverter
    fun toPurchase(data: String) = with(data.split('|')) {
        Purchase(get(0), get(1))
    }
}
