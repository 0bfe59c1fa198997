/*
 * Room converters for the app database. They store Int lists as comma-joined text and Dates as
 * epoch-millisecond Longs, passing nulls through unchanged.
 */
package com.ralbelor.behalterinhalt.db

import androidx.room.TypeConverter

import java.util.Date

import timber.log.Timber

object InhaltTypeConverters {
    @TypeConverter
    @JvmStatic
    fun stringToIntList(data: String?): List<Int>? {
        // Each piece that fails to parse is logged and dropped, so "1,x,3" becomes [1, 3]. An
        // empty string splits to one blank piece, so it yields an empty list.
        return data?.let {
            return it.split(",").map {
                try {
                    it.toInt()
                } catch (ex: NumberFormatException) {
                    Timber.e(ex, "Cannot convert $it to number")
                    null
                }
            }.filterNotNull()
        }
    }

    @TypeConverter
    @JvmStatic
    fun intListToString(ints: List<Int>?): String? {
        return ints?.joinToString(",")
    }

    @JvmStatic
    @TypeConverter
    fun toDate(dateLong: Long?): Date? {
        return if (dateLong == null) null else Date(dateLong)
    }

    @JvmStatic
    @TypeConverter
    fun fromDate(date: Date?): Long? {
        return date?.time
    }
}
