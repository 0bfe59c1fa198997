/*
 * Exposes the billing repository's SKU lists as LiveData and keeps a LiveData list of active
 * purchases. Construction opens the repository's data source connections, then a coroutine waits
 * one second and copies the repository's current purchases into activePurchasesData.
 * queryPurchases only asks the repository to query, and getQueryPurchases reads whatever result it
 * holds then. onCleared closes the connections and cancels the coroutine scope.
 */
package com.ralbelor.behalterinhalt.billing

import android.app.Activity
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetails
import com.ralbelor.behalterinhalt.billing.billingrepo.BillingRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BillingViewModel @Inject constructor(private val repository: BillingRepository) :
    ViewModel() {

    /**
     * Built from the same repository call as subsSkuDetailsListLiveData.
     */
    val yourSubsSkuDetailsListLiveData: LiveData<List<AugmentedSkuDetails>> =
        repository.getSubsSkuDetailsListLiveData()
    val subsSkuDetailsListLiveData: LiveData<List<AugmentedSkuDetails>> =
        repository.getSubsSkuDetailsListLiveData()
    val inappSkuDetailsListLiveData: LiveData<List<AugmentedSkuDetails>> =
        repository.getInappSkuDetailsListLiveData()

    private val LOG_TAG = "BillingViewModel"
    /**
     * A scope of its own on the main thread, tied to this model only through the cancel in
     * onCleared.
     */
    private val viewModelScope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Receives the activePurchasesArray object itself, which getQueryPurchases clears and refills
     * on each call.
     */
    val activePurchasesData = MutableLiveData<List<Purchase>>()
    var activePurchasesArray = ArrayList<Purchase>()

    init {
        repository.startDataSourceConnections()
        initActivePurchase()
    }

    fun queryPurchases() {
        repository.queryPurchasesAsync()
    }

    /**
     * Both branches post, so an empty result still sends observers an empty list.
     */
    fun getQueryPurchases() {
        activePurchasesArray.clear()
        val queryResult = repository.queryPurchaseLiveData()
        if (queryResult.size > 0) {
            for (item in queryResult) {
                activePurchasesArray.add(item)
            }
            activePurchasesData.postValue(activePurchasesArray)
        } else {
            activePurchasesData.postValue(activePurchasesArray)
        }
    }

    private fun initActivePurchase(){
        viewModelScope.launch {
            // Waits a fixed one second after the connections are started instead of waiting for
            // any callback.
            delay(1000L)
            getQueryPurchases()
        }
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(LOG_TAG, "onCleared")
        repository.endDataSourceConnections()
        // If the model is cleared within the first second, this cancels the pending initial
        // purchase read.
        viewModelScope.coroutineContext.cancel()
    }

    fun makePurchase(activity: Activity, augmentedSkuDetails: AugmentedSkuDetails) {
        repository.launchBillingFlow(activity, augmentedSkuDetails)
    }

    fun getSkus(): List<SkuDetails> {
        return repository.getSkus()
    }

}
