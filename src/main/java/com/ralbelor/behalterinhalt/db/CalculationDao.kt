/*
 * Room DAO for the calc table, with LiveData queries for all rows, one id, a group or a type, plus
 * suspend insert, update, delete and group reassignment.
 */
package com.ralbelor.behalterinhalt.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.ralbelor.behalterinhalt.obj.Calc

@Dao
interface CalculationDao {
    @Query("SELECT * FROM calc")
    fun getAllCalcs(): LiveData<List<Calc>>

    @Query("SELECT * FROM calc WHERE calcId = :id")
    fun getCalcById(id: Int): LiveData<Calc>

    /**
     * Room returns the new row id.
     */
    @Insert
    suspend fun insert(calc: Calc): Long

    @Update
    suspend fun updateCalc(calc: Calc)

    @Query("DELETE FROM calc WHERE calcId = :calcId")
    suspend fun deleteCalc(calcId: Long)

    @Query("SELECT * FROM calc WHERE groupId = :id")
    fun getCalcByGroup(id: Int): LiveData<List<Calc>>

    @Query("SELECT * FROM calc WHERE typeId = :id")
    fun getCalcsByType(id: Int): LiveData<List<Calc>>

    /**
     * Changes only the two group columns of one row and leaves the rest of the Calc as stored.
     */
    @Query("UPDATE calc SET groupId = :groupId, groupName = :groupName WHERE calcId = :calcId")
    suspend fun updateCalcGroup(calcId: Long, groupId: Long, groupName: String)

}
