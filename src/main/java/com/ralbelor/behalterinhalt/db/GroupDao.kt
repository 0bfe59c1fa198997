/*
 * Room DAO for the group table, whose name is quoted because GROUP is an SQL keyword. It lists
 * groups as LiveData with the highest customId first and offers suspend insert, lookup,
 * inner-count update and delete.
 */
package com.ralbelor.behalterinhalt.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.ralbelor.behalterinhalt.obj.Group

@Dao
interface GroupDao {

    @Query("SELECT * FROM 'group' ORDER BY customId DESC")
    fun getAllGroups(): LiveData<List<Group>>

    @Insert
    suspend fun insert(group: Group): Long

    @Query("SELECT * FROM 'group' WHERE customId = :id")
    suspend fun getGroupById(id: Long): Group

    @Query("UPDATE 'group' SET innerCount = :count WHERE customId = :id")
    suspend fun updateInnerCount(count: Int, id: Long)

    @Query("DELETE FROM 'group' WHERE customId = :groupId")
    suspend fun deleteGroup(groupId: Long)

}
