/*
 * Exposes groups and saved calculations from the calculation repository, and runs group and
 * calculation changes in viewModelScope so they stop when the ViewModel is cleared. A calculation
 * delete also lowers its group's inner_count when a group id is given. Billing connections start
 * six seconds after launchBillingData is called. The subscription string is read from the three
 * flags in AppPrefs.
 */
package com.ralbelor.behalterinhalt.volumes.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralbelor.behalterinhalt.app.AppPrefs
import com.ralbelor.behalterinhalt.billing.billingrepo.BillingRepository
import com.ralbelor.behalterinhalt.obj.Group
import com.ralbelor.behalterinhalt.repos.CalculationRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class RulesViewModel @Inject constructor(
    private val repository: CalculationRepository,
    private val billingRepo: BillingRepository,
    private val prefs: AppPrefs): ViewModel() {

    val groupList = repository.getAllGroups()

    val savedList = repository.getAllCalcs()

    fun savedCalcsByGroupId(groupId: Int) = repository.getCalcsWithGroup(groupId)

    var bottomSheet = MutableLiveData<String>()


    /**
     * Uses setValue, so LiveData requires this to be called on the main thread.
     */
    fun openSheet(param: String){
        bottomSheet.value = param
    }

    fun createNewGroup(name: String){
        val newGroup = Group(name = name)

        viewModelScope.launch {
            val groupId = repository.createGroup(newGroup)

            Timber.d("RULES_MODEL -> create new group with id = $groupId")
        }
    }

    fun deleteCalcWithId(calcId: Long, groupId: Long){
        viewModelScope.launch {
            repository.deleteCalcById(calcId)
            Timber.d("RULES_MODEL -> delete success")

            // A groupId below zero skips the group count update, for example -1. Otherwise a group
            // with inner_count 3 is stored with 2.
            if (groupId > -1) {
                // A failure here is only logged, because the calculation is already deleted.
                try {

                    val group = repository.getGroupById(groupId)

                    if (group != null) {
                        group.inner_count -= 1

                        repository.updateGroupInnerCount(group)
                    }
                }
                catch (ex: Exception){
                    Timber.d("RULES_MODEL -> deleteCalcWithId -> error")
                    ex.printStackTrace()
                }

            }
        }
    }

    fun deleteGroupById(groupId: Long){
        viewModelScope.launch {
            repository.deleteGroupById(groupId)
        }
    }


    //--------------------------------
    //BILLING DATA

    fun launchBillingData() = launchDelayBilling{
        Timber.d("RULES_MODEL -> launchBillingData")
        billingRepo.startDataSourceConnections() }

    /**
     * Waits 6000 ms before running block. If the scope is cancelled during the wait, the thrown
     * exception is caught and block never runs.
     */
    private fun launchDelayBilling(block: suspend () -> Unit){
        viewModelScope.launch {
            try {
                Timber.d("RULES_MODEL -> launch billing delay")
                delay(6000L)
            }
            catch (ex: Exception) {
                ex.printStackTrace()
                return@launch
            }

            try {
                block()
            }
            catch (ex: Exception) {
                ex.printStackTrace()
                return@launch
            }
        }
    }

    fun getSubscriptionsParams(): String {
        Timber.d("RULES_MODEL -> getSubscriptionsParams")

        val oneMonthSubs = prefs.getOneMonthSubs()
        val halfYearSubs = prefs.getHalfYearSubs()
        val yearSubs = prefs.getYearSubs()

        // The first true flag wins in the order month, half_year, year, so if both month and year
        // are set the result is "month".
        return when {
            oneMonthSubs -> "month"
            halfYearSubs -> "half_year"
            yearSubs -> "year"

            else -> ""

        }
    }

}
