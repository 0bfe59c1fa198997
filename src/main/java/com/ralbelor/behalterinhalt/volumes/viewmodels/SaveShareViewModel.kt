/*
 * Saves new calculations and edits existing ones through CalculationRepository, keeping each
 * group's inner_count in step with how many calcs point to it. Each write runs in a coroutine on
 * viewModelScope, so callers return at once and the work is cancelled if the ViewModel is cleared.
 * Group ids below zero mean the calc has no group and leave counts untouched. The class also
 * exposes groups and a single calc as repository LiveData, and turns three subscription flags from
 * AppPrefs into one string.
 */
package com.ralbelor.behalterinhalt.volumes.viewmodels

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralbelor.behalterinhalt.app.AppGS
import com.ralbelor.behalterinhalt.app.AppPrefs
import com.ralbelor.behalterinhalt.obj.Calc
import com.ralbelor.behalterinhalt.obj.Group
import com.ralbelor.behalterinhalt.repos.CalculationRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class SaveShareViewModel @Inject constructor(val repository: CalculationRepository, private val prefs: AppPrefs): ViewModel() {

    /**
     * Fetched once at construction, so observers see whatever this repository LiveData emits from
     * then on.
     */
    val groupList: LiveData<List<Group>> = repository.getAllGroups()

    fun saveCalcToDb(calc: Calc){
        viewModelScope.launch {

            // Read before saving so the group to bump is the one the calc carried when it was
            // stored.
            val lastGroupId = calc.group_id

            // сохранение

            val calcId = repository.saveCalc(calc)

            // A negative id from saveCalc counts as failure, so neither the toast nor the count
            // update happens.
            if (calcId > -1) {
                Timber.d("SAVE_MODEL -> show toast from activity")
                Toast.makeText(AppGS.context, "Расчет успешно сохранен!", Toast.LENGTH_SHORT).show()
            }

            // The group's inner_count is raised only when the calc was stored and has a group id.
            if (lastGroupId > -1 && calcId > -1) {
                val hitGroup = repository.getGroupById(lastGroupId)

                // If the lookup result cannot be changed or stored, the error is only logged; the
                // saved calc stays and the count is simply not raised.
                try {
                    hitGroup.inner_count += 1

                    repository.updateGroupInnerCount(hitGroup)
                } catch (t: Exception) {
                    Timber.d("SAVE_MODEL -> updateCalcGroup -> oldGroup not exist")
                    t.printStackTrace()
                }

            }
        }
    }

    /**
     * oldGroupId is the group before the edit and calc.group_id the one after it. For example,
     * moving from group 2 with count 5 to group 7 with count 1 leaves counts of 4 and 2.
     */
    fun updateCalcGroup(oldGroupId: Long, calc: Calc) {

        viewModelScope.launch {

            val lastGroupId = calc.group_id

            try {
                Timber.d("SAVE_MODEL -> updateCalcGroup -> ${repository.updateCalc(calc)}")
            } catch (t: Exception) {
                t.printStackTrace()
                // If the calc itself cannot be updated, no group count is touched.
                return@launch
            }

            try {
                // Если не изменилось значение, то обновление группы не произойдет, только отредактируется модель
                if (calc.group_id == oldGroupId) {
                    return@launch
                }

                // getGroupById here sits outside the inner try, so if it throws, the outer catch
                // returns and the new group is not incremented either.
                if (oldGroupId > -1) {

                    // Ищем в базе даннных группу
                    val oldGroup = repository.getGroupById(oldGroupId)

                    try {

                        // Если inner_count > 0, то вычитаем и отнимаем, а если this == 0, то предотвращаем отрицательное число
                        if (oldGroup.inner_count > 0) {
                            oldGroup.inner_count -= 1
                            repository.updateGroupInnerCount(oldGroup)
                        }

                    } catch (t: Exception) {
                        Timber.d("SAVE_MODEL -> updateCalcGroup -> oldGroup not exist")
                        t.printStackTrace()
                    }

                }


            } catch (t: Exception) {
                t.printStackTrace()
                return@launch
            }

            // Находим новую группу по цифре и добавляем внутрь счетчик + 1
            try {

                // Runs only after the old group was handled, so a failed old-group lookup never
                // reaches this increment.
                if (lastGroupId > -1) {
                    // Ищем в базе даннных группу
                    val hitGroup = repository.getGroupById(lastGroupId)

                    try {
                        hitGroup.inner_count += 1
                        repository.updateGroupInnerCount(hitGroup)
                    } catch (t: Exception) {
                        t.printStackTrace()
                    }
                }
            } catch (t: Exception) {
                t.printStackTrace()
            }

        }

    }

    fun showToast() {
        Timber.d("SAVE_MODEL -> show toast from activity")
        println("save model toast")
        launchScope()
    }

    /**
     * The coroutine is tied to viewModelScope, so the prints are dropped if the ViewModel is
     * cleared within the 2000 ms delay.
     */
    fun launchScope(){
        viewModelScope.launch {
            delay(2000)
            println("viewModelScope delay")
            println("viewModelScope delay")
            println("viewModelScope delay")
        }
    }

    fun getCalcById(calcId: Int): LiveData<Calc> {
        return repository.getCalcById(calcId)
    }

    fun getSubscriptionsParams(): String {

        Timber.d("SHARE_MODEL -> getSubscriptionsParams")

        val oneMonth = prefs.getOneMonthSubs()
        val halfYear = prefs.getHalfYearSubs()
        val year = prefs.getYearSubs()


        // The first true flag wins in the order month, half-year, year. For example, half-year and
        // year both set gives "half_year", and no flag set gives an empty string.
        return if (oneMonth){
            "month"
        } else if (halfYear){
            "half_year"
        } else if (year){
            "year"
        } else {
            ""
        }

    }

}
