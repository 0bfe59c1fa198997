/*
 * Keeps the app's view of store billing. It builds and connects the billing client, asks for
 * product details and purchases once connected, and turns the answers into stored rows and
 * subscription flags. Purchases are held in memory by purchase token, seeded from the database,
 * and reconciled against each full purchase list so that ended ones drop out. Every database write
 * goes through one ordered background executor, which also recomputes which subscriptions can be
 * bought. Until startDataSourceConnections has built a client, queries and purchase flows do
 * nothing.
 */
package com.ralbelor.behalterinhalt.billing.billingrepo

import android.app.Activity
import android.app.Application

import androidx.lifecycle.LiveData

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetails
import com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetailsDao
import com.ralbelor.behalterinhalt.app.AppPrefs
import com.ralbelor.behalterinhalt.billing.billingrepo.billdb.CachedPurchase
import com.ralbelor.behalterinhalt.billing.billingrepo.billdb.PurchaseDao

import java.util.concurrent.Executors

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Talks to the store through the billing client and keeps what it answers: the products in the
 * AugmentedSkuDetails table, the purchases in PurchaseDao and the ad flags in AppPrefs. Only the
 * purchases handed to onPurchasesUpdated or answered by a purchase query change the flags.
 */
@Singleton
class BillingRepository @Inject constructor(
    private val application: Application,
    private val skuDetailsDao: AugmentedSkuDetailsDao,
    private val purchaseDao: PurchaseDao,
    private val prefs: AppPrefs
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Null until startDataSourceConnections builds it and again after endDataSourceConnections;
     * every use checks for null.
     */
    private var playStoreBillingClient: BillingClient? = null

    /**
     * Database work runs on one daemon thread, in the order it was handed in.
     */
    private val diskIO = Executors.newSingleThreadExecutor { Thread(it, "billing-db").apply { isDaemon = true } }

    // purchases by purchase token: those kept from earlier runs and those handed since
    private val heldPurchases = LinkedHashMap<String, Purchase>()
    /**
     * Store product details by sku, filled by each successful details answer; a sku seen again is
     * overwritten in place, keeping its first-seen position.
     */
    private val skuDetails = LinkedHashMap<String, SkuDetails>()

    /**
     * Queued first on the single-thread diskIO at construction, so this read finishes before any
     * database write this repository queues later.
     */
    init {
        // A purchase handed before this read finishes is not replaced by the stored one.
        diskIO.execute {
            val stored = purchaseDao.getPurchases()
            synchronized(heldPurchases) { stored.forEach { heldPurchases.putIfAbsent(it.purchaseToken, it.data) } }
        }
    }

    fun startDataSourceConnections() {
        Timber.d("BILLING_REPO -> startDataSourceConnections")
        // Reuses a held client; a new one is built only when none is held, with pending purchases
        // enabled and this object as the purchase listener.
        val client = playStoreBillingClient ?: BillingClient.newBuilder(application.applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
            .also { playStoreBillingClient = it }
        if (!client.isReady) {
            client.startConnection(this)
        }
    }

    /**
     * An ended client cannot connect again, so the next start builds a new one.
     */
    fun endDataSourceConnections() {
        Timber.d("BILLING_REPO -> endDataSourceConnections")
        playStoreBillingClient?.endConnection()
        playStoreBillingClient = null
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.d("BILLING_REPO -> onBillingSetupFinished -> ${billingResult.responseCode}")
        // Only a successful setup triggers the queries; any other code leaves details and flags as
        // they were until the next start.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The donation is the only one-time product asked for; the three ad-free subscriptions
            // are asked for as SUBS.
            querySkuDetailsAsync(BillingClient.SkuType.INAPP, listOf(TO_DEV_FOR_UP))
            querySkuDetailsAsync(BillingClient.SkuType.SUBS, SUBS_SKUS)
            queryPurchasesAsync()
        }
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("BILLING_REPO -> onBillingServiceDisconnected")
    }

    /**
     * Each answer is the whole list of its type's purchases, so the subscription answer also
     * clears the flags of subscriptions that have ended.
     */
    fun queryPurchasesAsync() {
        val client = playStoreBillingClient ?: return
        // The two types are asked for separately, and each answer carries its own type, so
        // reconciliation only drops purchases of that type.
        listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS).forEach { skuType ->
            client.queryPurchasesAsync(skuType) { billingResult, purchasesList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    processPurchases(purchasesList, skuType)
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Timber.d("BILLING_REPO -> onPurchasesUpdated -> ${billingResult.responseCode}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> purchases?.let { processPurchases(it, null) }
            // The store reports the product as already owned, so both full purchase lists are
            // fetched again to catch up.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> queryPurchasesAsync()
        }
    }

    /**
     * queriedType is the type whose whole purchase list was answered, or null for new purchases.
     */
    private fun processPurchases(handed: List<Purchase>, queriedType: String?) {
        // gone collects held purchases of the queried type that are missing from this answer. With
        // queriedType null, typeOf never matches, so nothing is dropped and the purchases are only
        // added.
        val dropped = synchronized(heldPurchases) {
            // Example: the held purchases are one-month and one-year subscriptions and a SUBS
            // answer lists only one-year; one-month is gone, and one-year is replaced by the
            // answered copy.
            val gone = heldPurchases.values.filter { typeOf(it) == queriedType && handed.none { h -> h.purchaseToken == it.purchaseToken } }
            gone.forEach { heldPurchases.remove(it.purchaseToken) }
            handed.forEach { heldPurchases[it.purchaseToken] = it }
            gone
        }
        // Only PURCHASED purchases count toward the flags; a pending one is stored but grants
        // nothing yet.
        val active = handed.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.flatMap { it.skus }
        val allSubs = queriedType == BillingClient.SkuType.SUBS
        // A full SUBS answer sets every flag, true or false; any other call only ever sets flags
        // to true, for skus it contains. Example: a new one-month purchase sets that flag and
        // leaves the other two alone.
        if (allSubs || NO_ADS_ONE_MONTH in active) prefs.setOneMonthSubs(NO_ADS_ONE_MONTH in active)
        if (allSubs || NO_ADS_HALF_YEAR in active) prefs.setHalfYearSubs(NO_ADS_HALF_YEAR in active)
        if (allSubs || NO_ADS_ONE_YEAR in active) prefs.setYearSubs(NO_ADS_ONE_YEAR in active)
        // Deleting first and then inserting replaces each handed purchase's row and removes
        // dropped ones; updateCanPurchase runs last, so it reads the flags set just above.
        diskIO.execute {
            (dropped + handed).forEach { purchaseDao.delete(CachedPurchase(it)) }
            purchaseDao.insert(*handed.toTypedArray())
            updateCanPurchase()
        }
        handed.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach { finishPurchase(it) }
    }

    /**
     * The donation is consumed so that it can be given again; a subscription is acknowledged.
     */
    private fun finishPurchase(purchase: Purchase) {
        val client = playStoreBillingClient ?: return
        // Checked first, so a purchase with the donation sku is always consumed and never
        // acknowledged; the results of both calls are only logged and never retried.
        if (TO_DEV_FOR_UP in purchase.skus) {
            client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { billingResult, _ ->
                Timber.d("BILLING_REPO -> consume -> ${billingResult.responseCode}")
            }
        } else if (!purchase.isAcknowledged) {
            client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) {
                Timber.d("BILLING_REPO -> acknowledge -> ${it.responseCode}")
            }
        }
    }

    /**
     * Runs on diskIO: a subscription can be bought while its flag is clear.
     */
    private fun updateCanPurchase() {
        // Each sku's canPurchase is the inverse of its flag; a sku without a stored row changes
        // nothing until the next details answer calls this again.
        skuDetailsDao.update(NO_ADS_ONE_MONTH, !prefs.getOneMonthSubs())
        skuDetailsDao.update(NO_ADS_HALF_YEAR, !prefs.getHalfYearSubs())
        skuDetailsDao.update(NO_ADS_ONE_YEAR, !prefs.getYearSubs())
    }

    private fun querySkuDetailsAsync(skuType: String, skuList: List<String>) {
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build()
        playStoreBillingClient?.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                synchronized(skuDetails) { skuDetailsList.forEach { skuDetails[it.sku] = it } }
                diskIO.execute {
                    // insertOrUpdate adds new rows with canPurchase true, so updateCanPurchase
                    // must follow to apply the current flags to them.
                    skuDetailsList.forEach { skuDetailsDao.insertOrUpdate(it) }
                    updateCanPurchase()
                }
            }
        }
    }

    /**
     * The active subscriptions held now, read at once (no query runs).
     */
    fun queryPurchaseLiveData(): List<Purchase> = synchronized(heldPurchases) {
        // Copied into a new list under the lock, so later changes to the map do not reach the
        // caller; typeOf decides which purchases count as subscriptions.
        heldPurchases.values.filter { typeOf(it) == BillingClient.SkuType.SUBS && it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    fun getSubsSkuDetailsListLiveData(): LiveData<List<AugmentedSkuDetails>> =
        skuDetailsDao.getSkuDetails(BillingClient.SkuType.SUBS)

    fun getInappSkuDetailsListLiveData(): LiveData<List<AugmentedSkuDetails>> =
        skuDetailsDao.getSkuDetails(BillingClient.SkuType.INAPP)

    /**
     * Does nothing without a client; the store's answer comes back through onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, augmentedSkuDetails: AugmentedSkuDetails) {
        val json = augmentedSkuDetails.originalJson ?: return
        val params = BillingFlowParams.newBuilder().setSkuDetails(SkuDetails(json)).build()
        playStoreBillingClient?.launchBillingFlow(activity, params)
    }

    fun getSkus(): List<SkuDetails> = synchronized(skuDetails) { skuDetails.values.toList() }

    /**
     * A purchase counts as SUBS if any of its skus is one of the three subscription skus;
     * everything else, the donation included, is INAPP.
     */
    private fun typeOf(purchase: Purchase) =
        if (purchase.skus.any { it in SUBS_SKUS }) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP

    companion object {
        private const val TO_DEV_FOR_UP = "to_dev_for_up"
        private const val NO_ADS_ONE_MONTH = "no_ads_one_month"
        private const val NO_ADS_HALF_YEAR = "no_ads_half_year"
        private const val NO_ADS_ONE_YEAR = "no_ads_one_year"
        private val SUBS_SKUS = listOf(NO_ADS_ONE_MONTH, NO_ADS_HALF_YEAR, NO_ADS_ONE_YEAR)
    }
}
