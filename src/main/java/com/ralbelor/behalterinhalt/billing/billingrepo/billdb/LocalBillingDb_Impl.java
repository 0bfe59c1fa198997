/*
 * Concrete Room database behind LocalBillingDb. createOpenHelper supplies a delegate that creates,
 * drops, opens and checks the two tables, and RoomOpenHelper calls it when the file is first
 * created, opened or changes version. The same identity hash is written into room_master_table at
 * creation and handed to RoomOpenHelper, which compares the two to spot a schema that changed
 * without a version bump. The invalidation tracker watches both tables, clearAllTables empties
 * them, and each DAO accessor builds its DAO once and then reuses it.
 */
package com.ralbelor.behalterinhalt.billing.billingrepo.billdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetailsDao;
import com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetailsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database for the tables AugmentedSkuDetails and purchases, found by Room.databaseBuilder
 * through the _Impl suffix. Column names are the entity field names.
 */
public final class LocalBillingDb_Impl extends LocalBillingDb {
    /**
     * Volatile so that a DAO built under the lock in one thread is seen fully constructed by
     * another thread's unlocked read.
     */
    private volatile AugmentedSkuDetailsDao _augmentedSkuDetailsDao;
    private volatile PurchaseDao _purchaseDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate gets version 1, matching the @Database declaration; the hash string is
        // passed twice, as the current and the legacy identity hash.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // sku is the primary key, so there is one row per product; canPurchase is the only
                // other NOT NULL column.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
                // purchaseToken is the primary key; id is a plain NOT NULL integer with no
                // autoincrement, so its value always comes from the entity.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`data` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, `sku` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`purchaseToken`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with the fixed id 42, so recreating the
                // tables overwrites the stored hash rather than adding a second row.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2dd71aa59febbc01bf25f09937ea74e8')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs on a destructive migration: both tables are dropped first, then each
                // registered callback is told through onDestructiveMigration.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `purchases`");
                if (LocalBillingDb_Impl.this.mCallbacks != null) {
                    int size = LocalBillingDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LocalBillingDb_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // RoomOpenHelper calls this after createAllTables, so callbacks already see the
                // empty tables.
                if (LocalBillingDb_Impl.this.mCallbacks != null) {
                    int size = LocalBillingDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LocalBillingDb_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is set before the invalidation tracker starts and before callbacks
                // run, so both can already use the open database.
                LocalBillingDb_Impl.this.mDatabase = supportSQLiteDatabase;
                LocalBillingDb_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (LocalBillingDb_Impl.this.mCallbacks != null) {
                    int size = LocalBillingDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LocalBillingDb_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text-search sync triggers before a migration; neither table
                // declared here is a full-text table.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Compares each table found on disk with the one the entities describe; a mismatch
            // makes Room refuse the file.
            @Override // androidx.room.RoomOpenHelper.Delegate
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap<String, TableInfo.Column> _columnsAugmentedSkuDetails = new HashMap<>(5);
                // Column arguments are the name, SQL type, NOT NULL flag, position in the primary
                // key (0 when not part of it) and default value. The map must match the CREATE
                // TABLE statement above, or validation fails even on a fresh file.
                _columnsAugmentedSkuDetails.put("canPurchase", new TableInfo.Column("canPurchase", "INTEGER", true, 0, null, 1));
                _columnsAugmentedSkuDetails.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, 1));
                _columnsAugmentedSkuDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsAugmentedSkuDetails.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
                _columnsAugmentedSkuDetails.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0, null, 1));
                TableInfo _infoAugmentedSkuDetails = new TableInfo("AugmentedSkuDetails", _columnsAugmentedSkuDetails, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // TableInfo.read takes the columns, foreign keys and indexes from the file on
                // disk, and equals compares them with the expected table.
                TableInfo _existingAugmentedSkuDetails = TableInfo.read(supportSQLiteDatabase, "AugmentedSkuDetails");
                if (!_infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
                    // The message carries both descriptions, so a failure shows which column
                    // differs, for example a type or NOT NULL change on canPurchase.
                    return new RoomOpenHelper.ValidationResult(false, "AugmentedSkuDetails(com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetails).\n Expected:\n" + _infoAugmentedSkuDetails + "\n Found:\n" + _existingAugmentedSkuDetails);
                }
                HashMap<String, TableInfo.Column> _columnsPurchases = new HashMap<>(4);
                _columnsPurchases.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                _columnsPurchases.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 1, null, 1));
                _columnsPurchases.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
                _columnsPurchases.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                TableInfo _infoPurchases = new TableInfo("purchases", _columnsPurchases, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingPurchases = TableInfo.read(supportSQLiteDatabase, "purchases");
                if (!_infoPurchases.equals(_existingPurchases)) {
                    return new RoomOpenHelper.ValidationResult(false, "purchases(com.ralbelor.behalterinhalt.billing.billingrepo.billdb.CachedPurchase).\n Expected:\n" + _infoPurchases + "\n Found:\n" + _existingPurchases);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2dd71aa59febbc01bf25f09937ea74e8", "2dd71aa59febbc01bf25f09937ea74e8")).build());
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, the tracker watches just these two names; a write to
        // either one notifies observers of that table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "AugmentedSkuDetails", "purchases");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws on the main thread, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a table is emptied only if both deletes
            // succeed.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `AugmentedSkuDetails`");
            writableDatabase.execSQL("DELETE FROM `purchases`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the deletes failed: a full WAL checkpoint writes the log back into
            // the main file before VACUUM compacts it.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller holds one
            // open around this call.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // com.ralbelor.behalterinhalt.billing.billingrepo.billdb.LocalBillingDb
    public AugmentedSkuDetailsDao skuDetailsDao() {
        AugmentedSkuDetailsDao augmentedSkuDetailsDao;
        // Fast path without the lock once the DAO exists; the check inside synchronized stops two
        // threads from each creating an AugmentedSkuDetailsDao_Impl.
        if (this._augmentedSkuDetailsDao != null) {
            return this._augmentedSkuDetailsDao;
        }
        synchronized (this) {
            if (this._augmentedSkuDetailsDao == null) {
                this._augmentedSkuDetailsDao = new AugmentedSkuDetailsDao_Impl(this);
            }
            augmentedSkuDetailsDao = this._augmentedSkuDetailsDao;
        }
        return augmentedSkuDetailsDao;
    }

    @Override // com.ralbelor.behalterinhalt.billing.billingrepo.billdb.LocalBillingDb
    public PurchaseDao purchaseDao() {
        PurchaseDao purchaseDao;
        // Same lazy pattern as skuDetailsDao: one PurchaseDao_Impl per database, guarded by this
        // object's lock.
        if (this._purchaseDao != null) {
            return this._purchaseDao;
        }
        synchronized (this) {
            if (this._purchaseDao == null) {
                this._purchaseDao = new PurchaseDao_Impl(this);
            }
            purchaseDao = this._purchaseDao;
        }
        return purchaseDao;
    }
}
