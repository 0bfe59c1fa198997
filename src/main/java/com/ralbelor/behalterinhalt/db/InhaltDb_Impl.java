/*
 * Room database with four tables, whose open helper creates the schema on a new file, drops and
 * recreates it when Room falls back to a destructive migration, and checks it against the file on
 * open. onOpen stores the database handle and starts the invalidation tracker, which re-runs the
 * DAOs' LiveData queries after writes. The four DAO getters create each implementation lazily with
 * double-checked locking over volatile fields. clearAllTables empties all tables in one
 * transaction and then compacts the file.
 */
package com.ralbelor.behalterinhalt.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database behind InhaltDb, found by Room.databaseBuilder through the "_Impl" name. It holds
 * the four tables calc, type, early and group. Table and column names are the entity field names
 * (calc_id, group_id, inner_count, ...), the same names the DAO classes read and write.
 */
public final class InhaltDb_Impl extends InhaltDb {
    /**
     * Each DAO is built on first use and then kept, so every caller of one getter shares the same
     * instance and its compiled statements.
     */
    private volatile CalculationDao _calculationDao;
    /**
     * Same lazy, shared pattern as _calculationDao.
     */
    private volatile TypeDao _typeDao;
    private volatile EarlyDao _earlyDao;
    private volatile GroupDao _groupDao;

    /**
     * Builds the SQLite open helper from the configuration's factory, using the configured file
     * name and a RoomOpenHelper callback. RoomOpenHelper compares the version and identity hash
     * stored in the file with the delegate's version and the two strings passed last. From that it
     * decides whether to create, migrate or just validate.
     */
    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 3 as in @Database. The identity hash is written to room_master_table on create
        // and compared on every open; a file with another hash is refused (fallbackToDestructiveMigration
        // only covers version changes). Both hashes are MD5 sums of the CREATE TABLE texts below, so
        // a schema change needs new hashes as well as a version bump.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            // Runs only on a file that has no tables yet. IF NOT EXISTS keeps a repeated call
            // harmless.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every id defaults to 0 in its entity and new rows are inserted with nullif(?, 0),
                // so each primary key is AUTOINCREMENT. Nullable Kotlin fields give nullable
                // columns; Long and Int give INTEGER, String gives TEXT.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `calc` (`calc_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `group_id` INTEGER NOT NULL, `group_name` TEXT, `type_id` INTEGER, `measure` TEXT, `size_a` TEXT, `size_a_dim` INTEGER, `size_b` TEXT, `size_b_dim` INTEGER, `size_c` TEXT, `size_c_dim` INTEGER, `size_d` TEXT, `size_d_dim` INTEGER, `size_dd` TEXT, `size_dd_dim` INTEGER, `size_h` TEXT, `size_h_dim` INTEGER, `size_hh` TEXT, `size_hh_dim` INTEGER, `size_l` TEXT, `size_l_dim` INTEGER, `size_ll` TEXT, `size_ll_dim` INTEGER, `dens` TEXT, `dens_dim` INTEGER, `result` TEXT)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `type` (`type_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `image` TEXT)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `early` (`early_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type_id` INTEGER)");
                // group is an SQL keyword, so the name is always quoted with backticks.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `group` (`group_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `inner_count` INTEGER NOT NULL, `image` TEXT NOT NULL, `bg_color` TEXT NOT NULL, `title_color` TEXT NOT NULL)");
                // This table holds the identity hash that RoomOpenHelper reads back on later
                // opens.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one fixed row, so a later create overwrites the hash
                // instead of adding a second row.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '096b0e98e2fe7b08174cc3f867009805')");
            }

            // Used by fallbackToDestructiveMigration: every table is dropped before createAllTables
            // runs again.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // All four tables are dropped, so the recreated schema starts with no rows.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `calc`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `type`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `early`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `group`");
                // mCallbacks is null when no callbacks were added to the builder, hence the check.
                if (InhaltDb_Impl.this.mCallbacks != null) {
                    int size = InhaltDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        InhaltDb_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs after createAllTables on a new file, so callbacks see empty tables.
                if (InhaltDb_Impl.this.mCallbacks != null) {
                    int size = InhaltDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        InhaltDb_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            // The invalidation tracker is set up before the callbacks run, so the LiveData reads
            // of the DAOs are tracked from the first open. The callback added in
            // InhaltDb.buildDatabase (which enqueues DatabaseWorker) runs here.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The handle is stored before the tracker starts, because the tracker and the
                // callbacks use it.
                InhaltDb_Impl.this.mDatabase = supportSQLiteDatabase;
                InhaltDb_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (InhaltDb_Impl.this.mCallbacks != null) {
                    int size = InhaltDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        InhaltDb_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs before any migration step. It removes the sync triggers that Room keeps for
                // FTS tables, and there are none in this schema.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Nothing to do after a migration.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Compares each table in the file with the schema above. The last argument of every
            // Column is 1, TableInfo.CREATED_FROM_ENTITY. The first table that differs makes the
            // result invalid, with the expected and found forms in the message.
            @Override // androidx.room.RoomOpenHelper.Delegate
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The capacity of 27 matches the number of calc columns.
                HashMap<String, TableInfo.Column> _columnsCalc = new HashMap<>(27);
                // Column arguments: name, SQL type, not-null flag, position in the primary key (1
                // here, 0 for columns outside it) and default value, which is null.
                _columnsCalc.put("calc_id", new TableInfo.Column("calc_id", "INTEGER", true, 1, null, 1));
                _columnsCalc.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                // group_id is the only calc column besides calc_id that must be not-null. An
                // existing file with a nullable group_id fails the check.
                _columnsCalc.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, 1));
                _columnsCalc.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, 1));
                _columnsCalc.put("type_id", new TableInfo.Column("type_id", "INTEGER", false, 0, null, 1));
                _columnsCalc.put("measure", new TableInfo.Column("measure", "TEXT", false, 0, null, 1));
                _columnsCalc.put("size_a", new TableInfo.Column("size_a", "TEXT", false, 0, null, 1));
                _columnsCalc.put("size_a_dim", new TableInfo.Column("size_a_dim", "INTEGER", false, 0, null, 1));
                _columnsCalc.put("size_b", new TableInfo.Column("size_b", "TEXT", false, 0, null, 1));
                _columnsCalc.put("size_b_dim", new TableInfo.Column("size_b_dim", "INTEGER", false, 0, null, 1));
                _columnsCalc.put("size_c", new TableInfo.Column("size_c", "TEXT", false, 0, null, 1));
                _columnsCalc.put("size_c_dim", new TableInfo.Column("size_c_dim", "INTEGER", false, 0, null, 1));
                _columnsCalc.put("size_d", new TableInfo.Column("size_d", "TEXT", false, 0, null, 1));
                _columnsCalc.put("size_d_dim", new TableInfo.Column("size_d_dim", "INTEGER", false, 0, null, 1));
                _columnsCalc.put("size_dd", new TableInfo.Column("size_dd", "TEXT", false, 0, null, 1));
                _columnsCalc.put("size_dd_dim", new TableInfo.Column("size_dd_dim", "INTEGER", false, 0, null, 1));
                _columnsCalc.put("size_h", new TableInfo.Column("size_h", "TEXT", false, 0, null, 1));
                _columnsCalc.put("size_h_dim", new TableInfo.Column("size_h_dim", "INTEGER", false, 0, null, 1));
                _columnsCalc.put("size_hh", new TableInfo.Column("size_hh", "TEXT", false, 0, null, 1));
                _columnsCalc.put("size_hh_dim", new TableInfo.Column("size_hh_dim", "INTEGER", false, 0, null, 1));
                _columnsCalc.put("size_l", new TableInfo.Column("size_l", "TEXT", false, 0, null, 1));
                _columnsCalc.put("size_l_dim", new TableInfo.Column("size_l_dim", "INTEGER", false, 0, null, 1));
                _columnsCalc.put("size_ll", new TableInfo.Column("size_ll", "TEXT", false, 0, null, 1));
                _columnsCalc.put("size_ll_dim", new TableInfo.Column("size_ll_dim", "INTEGER", false, 0, null, 1));
                _columnsCalc.put("dens", new TableInfo.Column("dens", "TEXT", false, 0, null, 1));
                _columnsCalc.put("dens_dim", new TableInfo.Column("dens_dim", "INTEGER", false, 0, null, 1));
                _columnsCalc.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, 1));
                // The expected table has no foreign keys and no indices, so an existing table that
                // has any of these fails the comparison.
                TableInfo _infoCalc = new TableInfo("calc", _columnsCalc, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the table's columns, keys and indices from the opened file for comparison.
                TableInfo _existingCalc = TableInfo.read(supportSQLiteDatabase, "calc");
                // Returns at the first mismatch, so tables later in the list are not checked.
                if (!_infoCalc.equals(_existingCalc)) {
                    return new RoomOpenHelper.ValidationResult(false, "calc(com.ralbelor.behalterinhalt.obj.Calc).\n Expected:\n" + _infoCalc + "\n Found:\n" + _existingCalc);
                }
                HashMap<String, TableInfo.Column> _columnsType = new HashMap<>(3);
                _columnsType.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 1, null, 1));
                _columnsType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsType.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                TableInfo _infoType = new TableInfo("type", _columnsType, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingType = TableInfo.read(supportSQLiteDatabase, "type");
                if (!_infoType.equals(_existingType)) {
                    return new RoomOpenHelper.ValidationResult(false, "type(com.ralbelor.behalterinhalt.obj.Type).\n Expected:\n" + _infoType + "\n Found:\n" + _existingType);
                }
                HashMap<String, TableInfo.Column> _columnsEarly = new HashMap<>(2);
                _columnsEarly.put("early_id", new TableInfo.Column("early_id", "INTEGER", true, 1, null, 1));
                _columnsEarly.put("type_id", new TableInfo.Column("type_id", "INTEGER", false, 0, null, 1));
                TableInfo _infoEarly = new TableInfo("early", _columnsEarly, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingEarly = TableInfo.read(supportSQLiteDatabase, "early");
                if (!_infoEarly.equals(_existingEarly)) {
                    return new RoomOpenHelper.ValidationResult(false, "early(com.ralbelor.behalterinhalt.obj.Early).\n Expected:\n" + _infoEarly + "\n Found:\n" + _existingEarly);
                }
                // Every group column is not-null, unlike most calc and type columns.
                HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<>(6);
                _columnsGroup.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, 1));
                _columnsGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsGroup.put("inner_count", new TableInfo.Column("inner_count", "INTEGER", true, 0, null, 1));
                _columnsGroup.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
                _columnsGroup.put("bg_color", new TableInfo.Column("bg_color", "TEXT", true, 0, null, 1));
                _columnsGroup.put("title_color", new TableInfo.Column("title_color", "TEXT", true, 0, null, 1));
                TableInfo _infoGroup = new TableInfo("group", _columnsGroup, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingGroup = TableInfo.read(supportSQLiteDatabase, "group");
                if (!_infoGroup.equals(_existingGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "group(com.ralbelor.behalterinhalt.obj.Group).\n Expected:\n" + _infoGroup + "\n Found:\n" + _existingGroup);
                }
                // Valid only when all four tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "096b0e98e2fe7b08174cc3f867009805", "8ad0630970f7f9dcdfda0fc106f63dbe")).build());
    }

    /**
     * Watches the four tables. A write to one of them re-runs every LiveData query created over
     * that table name.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. The names must match
        // the tables that the DAOs pass to createLiveData.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "calc", "type", "early", "group");
    }

    /**
     * Deletes every row of the four tables in one transaction, then checkpoints the WAL and runs
     * VACUUM when no outer transaction is open. Must not run on the main thread.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes commit together or not at all.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `calc`");
            writableDatabase.execSQL("DELETE FROM `type`");
            writableDatabase.execSQL("DELETE FROM `early`");
            writableDatabase.execSQL("DELETE FROM `group`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction has ended, so the WAL now holds the deletes and is
            // flushed into the main file.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still has
            // one open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * No DAO needs a provided type converter: no entity field has a type that the converters of
     * InhaltTypeConverters handle (List<Int>, Date), so every list is empty. The checked-in
     * CalculationDao_Impl has no getRequiredConverters method, hence its empty list here.
     */
    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // CalculationDao gets a fresh empty list directly instead of a static lookup.
        _typeConvertersMap.put(CalculationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TypeDao.class, TypeDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(EarlyDao.class, EarlyDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
     * check under the lock keeps two racing threads from each building one.
     */
    @Override // com.ralbelor.behalterinhalt.db.InhaltDb
    public CalculationDao calculationDao() {
        CalculationDao calculationDao;
        // Fast path with no lock.
        if (this._calculationDao != null) {
            return this._calculationDao;
        }
        // Locks on the database itself, the same lock the other DAO getters use.
        synchronized (this) {
            if (this._calculationDao == null) {
                this._calculationDao = new CalculationDao_Impl(this);
            }
            // Read inside the lock so that the value returned is the one this block saw.
            calculationDao = this._calculationDao;
        }
        return calculationDao;
    }

    /**
     * Same double-checked pattern as calculationDao, for TypeDao_Impl.
     */
    @Override // com.ralbelor.behalterinhalt.db.InhaltDb
    public TypeDao typeDao() {
        TypeDao typeDao;
        if (this._typeDao != null) {
            return this._typeDao;
        }
        synchronized (this) {
            if (this._typeDao == null) {
                this._typeDao = new TypeDao_Impl(this);
            }
            typeDao = this._typeDao;
        }
        return typeDao;
    }

    /**
     * Same double-checked pattern, for EarlyDao_Impl.
     */
    @Override // com.ralbelor.behalterinhalt.db.InhaltDb
    public EarlyDao earlyDao() {
        EarlyDao earlyDao;
        if (this._earlyDao != null) {
            return this._earlyDao;
        }
        synchronized (this) {
            if (this._earlyDao == null) {
                this._earlyDao = new EarlyDao_Impl(this);
            }
            earlyDao = this._earlyDao;
        }
        return earlyDao;
    }

    /**
     * Same double-checked pattern, for GroupDao_Impl.
     */
    @Override // com.ralbelor.behalterinhalt.db.InhaltDb
    public GroupDao groupDao() {
        GroupDao groupDao;
        if (this._groupDao != null) {
            return this._groupDao;
        }
        synchronized (this) {
            if (this._groupDao == null) {
                this._groupDao = new GroupDao_Impl(this);
            }
            groupDao = this._groupDao;
        }
        return groupDao;
    }
}
