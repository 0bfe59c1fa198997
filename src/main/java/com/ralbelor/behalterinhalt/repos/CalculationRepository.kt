/*
 * Puts the calculation, group and early DAOs behind one injectable entry point. Writes and one-off
 * lookups are suspend functions that pass straight to a DAO, so they must be called from a
 * coroutine. List and single-record queries return the DAO's LiveData for callers to observe. Only
 * updateGroup uses two DAOs, reading the group before writing to the calculation.
 */
package com.ralbelor.behalterinhalt.repos

import androidx.lifecycle.LiveData
import com.ralbelor.behalterinhalt.AppExecutors
import com.ralbelor.behalterinhalt.db.CalculationDao
import com.ralbelor.behalterinhalt.db.EarlyDao
import com.ralbelor.behalterinhalt.db.GroupDao
import com.ralbelor.behalterinhalt.db.TypeDao
import com.ralbelor.behalterinhalt.obj.Calc
import com.ralbelor.behalterinhalt.obj.Early
import com.ralbelor.behalterinhalt.obj.Group
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Marked as a singleton so the injector gives every caller the same instance and the same DAO
 * references.
 */
@Singleton
class CalculationRepository @Inject constructor(
    private val calculationDao: CalculationDao,
    private val appExecutors: AppExecutors,
    private val groupDao: GroupDao,
    private val typeDao: TypeDao,
    private val earlyDao: EarlyDao
) {

    suspend fun saveCalc(calc: Calc): Long{
        return calculationDao.insert(calc)
    }
    suspend fun getGroupById(id: Long): Group {
      return groupDao.getGroupById(id)
    }
    /**
     * Reads the group first so that its current name is stored on the calculation along with the
     * new group id. The write waits for that read to finish.
     */
    suspend fun updateGroup(calcId: Long, groupId: Long) {
        calculationDao.updateCalcGroup(calcId, groupId, groupDao.getGroupById(groupId).name)
    }
    suspend fun updateCalc(calc: Calc){
        return calculationDao.updateCalc(calc)
    }

    suspend fun updateGroupInnerCount(item: Group){
        groupDao.updateInnerCount(item.inner_count, item.group_id)
    }


    fun getAllCalcs(): LiveData<List<Calc>> = calculationDao.getAllCalcs()
    fun getCalcsWithGroup(id: Int): LiveData<List<Calc>> = calculationDao.getCalcByGroup(id)
    fun getCalcsByType(type: Int): LiveData<List<Calc>> = calculationDao.getCalcsByType(type)
    fun getCalcById(id: Int): LiveData<Calc> = calculationDao.getCalcById(id)
    suspend fun createGroup(item: Group): Long{
        return groupDao.insert(item)
    }
    fun getAllGroups(): LiveData<List<Group>> = groupDao.getAllGroups()
    fun getCurrentEarlys(type: Int): LiveData<List<Early>> = earlyDao.getEarlysByType(type)



    suspend fun deleteCalcById(id: Long) = calculationDao.deleteCalc(id)
    suspend fun deleteGroupById(id: Long) = groupDao.deleteGroup(id)


}
