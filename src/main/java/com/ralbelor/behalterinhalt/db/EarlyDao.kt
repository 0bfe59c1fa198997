/*
 * Room DAO for the early table, with a suspend insert returning the row id, a one-shot lookup by
 * customId and LiveData filtered by typeId.
 */
package com.ralbelor.behalterinhalt.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.ralbelor.behalterinhalt.obj.Early

@Dao
interface EarlyDao {

    @Insert
    suspend fun insert(early: Early): Long

    @Query("SELECT * FROM early WHERE customId = :id")
    suspend fun getEarlyById(id: Long): Early

    @Query("SELECT * FROM early WHERE typeId = :type")
    fun getEarlysByType(type: Int): LiveData<List<Early>>
}
