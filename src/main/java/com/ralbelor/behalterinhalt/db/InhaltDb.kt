/*
 * Room database holding the calc, type, early and group tables, reached through one lazily built
 * singleton. getInstance uses a volatile field with double-checked locking, so only one instance
 * is built. Building registers an open callback that enqueues DatabaseWorker.
 */
package com.ralbelor.behalterinhalt.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.ralbelor.behalterinhalt.obj.Calc
import com.ralbelor.behalterinhalt.obj.Early
import com.ralbelor.behalterinhalt.obj.Group
import com.ralbelor.behalterinhalt.obj.Type

@Database(entities = [Calc::class, Type::class, Early::class, Group::class], version = 3, exportSchema = false)
@TypeConverters(InhaltTypeConverters::class)
abstract class InhaltDb: RoomDatabase() {

    abstract fun calculationDao(): CalculationDao
    abstract fun typeDao(): TypeDao
    abstract fun earlyDao(): EarlyDao
    abstract fun groupDao(): GroupDao

    companion object {

        @Volatile
        private var instance: InhaltDb? = null

        /**
         * The fast path reads the volatile field without locking, and the second null check inside
         * synchronized stops two threads that both saw null from building twice.
         */
        fun getInstance(context: Context): InhaltDb =
                instance ?: synchronized(this) {
                    instance ?: buildDatabase(context).also { instance = it }
                }

        private fun buildDatabase(context: Context): InhaltDb {
            // Version 3 with destructive fallback means a schema change without a migration drops
            // and recreates the tables, losing stored rows.
            return Room.databaseBuilder(context, InhaltDb::class.java, "inhalt.db")
                    .addCallback(object : RoomDatabase.Callback() {
                        // Runs DatabaseWorker whenever the database is opened
                        override fun onOpen(db: SupportSQLiteDatabase) {
                            super.onOpen(db)

                            // Each open enqueues a fresh one-time request, and the worker's own
                            // getInstance call gets back the instance already stored.
                            WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.Builder(DatabaseWorker::class.java).build())
                        }
                    })
                    .fallbackToDestructiveMigration()
                    .build()
        }

    }

}
