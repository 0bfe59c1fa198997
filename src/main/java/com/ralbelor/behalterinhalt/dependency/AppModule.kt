/*
 * Supplies the graph's storage and preference objects: two databases obtained from the
 * Application, the DAOs read from them, and AppPrefs. Every provider is @Singleton, so each object
 * is built once per AppComponent, and each DAO comes from the one database instance the graph
 * holds. Including ViewModelModule adds the ViewModel map and factory to the same graph.
 */
package com.ralbelor.behalterinhalt.dependency

import android.app.Application

import com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetailsDao
import com.ralbelor.behalterinhalt.app.AppPrefs
import com.ralbelor.behalterinhalt.billing.billingrepo.billdb.LocalBillingDb
import com.ralbelor.behalterinhalt.billing.billingrepo.billdb.PurchaseDao
import com.ralbelor.behalterinhalt.db.CalculationDao
import com.ralbelor.behalterinhalt.db.EarlyDao
import com.ralbelor.behalterinhalt.db.GroupDao
import com.ralbelor.behalterinhalt.db.InhaltDb
import com.ralbelor.behalterinhalt.db.TypeDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module(
    includes = [ViewModelModule::class]
)
class AppModule{

    //save db part
    @Singleton
    @Provides
    fun provideDb(app: Application): InhaltDb {
        // Depends only on Application, so it can be built before any DAO; the DAO providers below
        // ask for InhaltDb and reuse this instance.
        return InhaltDb.getInstance(app)
    }

    @Singleton
    @Provides
    fun provideCalculationDao(db: InhaltDb): CalculationDao {
        return db.calculationDao()
    }

    @Singleton
    @Provides
    fun provideEarlyDao(db: InhaltDb): EarlyDao {
        return db.earlyDao()
    }

    @Singleton
    @Provides
    fun provideGroupDao(db: InhaltDb): GroupDao {
        return db.groupDao()
    }

    @Singleton
    @Provides
    fun provideTypeDao(db: InhaltDb): TypeDao {
        return db.typeDao()
    }

    @Singleton
    @Provides
    fun provideBillingDb(app: Application): LocalBillingDb {
        // Billing data lives in a database separate from InhaltDb, and its DAOs below are read
        // from this instance.
        return LocalBillingDb.getInstance(app)
    }

    @Singleton
    @Provides
    fun provideAugmentedSkuDetailsDao(db: LocalBillingDb): AugmentedSkuDetailsDao {
        return db.skuDetailsDao()
    }

    @Singleton
    @Provides
    fun providePurchaseDao(db: LocalBillingDb): PurchaseDao {
        return db.purchaseDao()
    }

    @Singleton
    @Provides
    fun provideAppPrefs(app: Application): AppPrefs {
        return AppPrefs(app)
    }
}
