/*
 * Room DAO for the type table that observes all types as LiveData or inserts one and returns its
 * new row id.
 */
package com.ralbelor.behalterinhalt.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.ralbelor.behalterinhalt.obj.Type

@Dao
interface TypeDao {

    @Query("SELECT * FROM type")
    fun getAllTypes(): LiveData<List<Type>>

    @Insert
    suspend fun insert(type: Type): Long

}
