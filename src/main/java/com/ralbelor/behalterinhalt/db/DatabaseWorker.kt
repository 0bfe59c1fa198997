/*
 * WorkManager job that calls getInstance on both the app database and the billing database, then
 * reports success or failure.
 */
package com.ralbelor.behalterinhalt.db

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.ralbelor.behalterinhalt.billing.billingrepo.billdb.LocalBillingDb

import kotlinx.coroutines.coroutineScope

class DatabaseWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val TAG = "DatabaseWorker"
    }

    override suspend fun doWork(): Result = coroutineScope {
        try {
            // Any exception thrown from either getInstance call is caught below and turned into
            // Result.failure.
            InhaltDb.getInstance(applicationContext)

            LocalBillingDb.getInstance(applicationContext)

            return@coroutineScope Result.success()

        } catch (ex: Exception) {
            Log.e(TAG, "Error seeding database", ex)
            return@coroutineScope Result.failure()
        }
    }
}
