/*
 * Stores and reads Calc records in the SQLite table calc through Room, with 27 columns whose order
 * is fixed by the SQL strings, the bind methods and the Calc constructor alike. The four writes
 * (insert, full update, delete by id, group change) are suspend functions seen from Java: each
 * wraps its work in a Callable that opens, commits and ends its own transaction, and hands it to
 * CoroutinesRoom.execute, which runs it and resumes the Continuation with the result. The four
 * reads return LiveData built by the database's InvalidationTracker, so each query runs again and
 * posts a new value whenever a committed write touches calc while the LiveData is active. All
 * members share the one RoomDatabase and the reusable statements the constructor sets up.
 */
package com.ralbelor.behalterinhalt.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralbelor.behalterinhalt.obj.Calc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements CalculationDao by mapping each Calc field to a numbered SQL parameter on the write
 * side and to a named cursor column on the read side. Both sides must list the same 27 columns in
 * the same meaning. A column added to one binder but not its SQL string, or to the SQL but not the
 * readers, either shifts values into the wrong column or makes a read throw when the column lookup
 * fails.
 */
public final class CalculationDao_Impl implements CalculationDao {
    /**
     * The database every statement and query here runs against. Its transaction methods frame each
     * write, and its invalidation tracker is what links those writes to the LiveData returned by
     * the read methods.
     */
    private final RoomDatabase __db;
    /**
     * Binds a whole Calc into the INSERT OR REPLACE statement below. Only insert uses it, because
     * that path needs the row id SQLite assigns or keeps.
     */
    private final EntityInsertionAdapter<Calc> __insertionAdapterOfCalc;
    /**
     * Binds a whole Calc into an UPDATE keyed by calc_id. Only updateCalc uses it; the same Calc
     * fields go to the same indexes as in the insertion adapter, plus one extra key parameter.
     */
    private final EntityDeletionOrUpdateAdapter<Calc> __updateAdapterOfCalc;
    /**
     * Reusable one-parameter DELETE statement. deleteCalc acquires it, binds the id and releases
     * it on every call, whether the delete commits or fails.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteCalc;
    /**
     * Reusable three-parameter UPDATE that rewrites only group_id and group_name of one row. The
     * other 25 columns keep their stored values, unlike updateCalc, which rewrites all of them.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCalcGroup;

    /**
     * Builds the two entity adapters and the two shared statements against the same roomDatabase.
     * Each supplies its SQL through createQuery rather than preparing it here. The adapters and
     * statements hold no Calc between calls; each call binds its own values.
     */
    public CalculationDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Adapter for insert: bind fills the 27 placeholders of createQuery's INSERT from one
        // Calc.
        this.__insertionAdapterOfCalc = new EntityInsertionAdapter<Calc>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Calc calc) {
                // calc_id is a primitive long and is always bound. With the nullif(?, 0) in the
                // SQL, an id of 0 reaches SQLite as NULL while any other id is written as given.
                supportSQLiteStatement.bindLong(1, calc.getCalc_id());
                if (calc.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, calc.getName());
                }
                // group_id is also primitive, so this path always stores a number for it.
                // group_name just after it is nullable and can be stored as NULL.
                supportSQLiteStatement.bindLong(3, calc.getGroup_id());
                if (calc.getGroup_name() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, calc.getGroup_name());
                }
                // type_id is a boxed Integer. intValue() is called only after the null check,
                // since unboxing null would throw, and bindLong then widens it. For example, type
                // 3 is stored as the integer 3, while null becomes NULL.
                if (calc.getType_id() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, calc.getType_id().intValue());
                }
                // measure and all the size and dens values are bound as text, not numbers. They
                // are stored exactly as held, so strings such as 2,5 and 2.5 stay two different
                // stored values.
                if (calc.getMeasure() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, calc.getMeasure());
                }
                // From here the parameters alternate. Odd indexes 7 to 25 carry the size_a to dens
                // strings, and each following even index 8 to 26 carries that value's matching
                // _dim integer. For example, size_b goes to 9 and size_b_dim to 10.
                if (calc.getSize_a() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, calc.getSize_a());
                }
                if (calc.getSize_a_dim() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, calc.getSize_a_dim().intValue());
                }
                if (calc.getSize_b() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, calc.getSize_b());
                }
                if (calc.getSize_b_dim() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindLong(10, calc.getSize_b_dim().intValue());
                }
                if (calc.getSize_c() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, calc.getSize_c());
                }
                if (calc.getSize_c_dim() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindLong(12, calc.getSize_c_dim().intValue());
                }
                if (calc.getSize_d() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, calc.getSize_d());
                }
                if (calc.getSize_d_dim() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindLong(14, calc.getSize_d_dim().intValue());
                }
                // size_dd and size_dd_dim take indexes 15 and 16, placed between the size_d pair
                // (13, 14) and the size_h pair (17, 18), as in the column list of the SQL.
                if (calc.getSize_dd() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, calc.getSize_dd());
                }
                if (calc.getSize_dd_dim() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindLong(16, calc.getSize_dd_dim().intValue());
                }
                if (calc.getSize_h() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, calc.getSize_h());
                }
                if (calc.getSize_h_dim() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindLong(18, calc.getSize_h_dim().intValue());
                }
                // size_hh pairs with index 19 and its _dim with 20. The double-letter values
                // always follow their single-letter partner, and the same holds for size_ll at 23
                // after size_l at 21.
                if (calc.getSize_hh() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, calc.getSize_hh());
                }
                if (calc.getSize_hh_dim() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindLong(20, calc.getSize_hh_dim().intValue());
                }
                if (calc.getSize_l() == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, calc.getSize_l());
                }
                if (calc.getSize_l_dim() == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindLong(22, calc.getSize_l_dim().intValue());
                }
                if (calc.getSize_ll() == null) {
                    supportSQLiteStatement.bindNull(23);
                } else {
                    supportSQLiteStatement.bindString(23, calc.getSize_ll());
                }
                if (calc.getSize_ll_dim() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindLong(24, calc.getSize_ll_dim().intValue());
                }
                // dens and dens_dim take 25 and 26, the last of the alternating text and integer
                // pairs.
                if (calc.getDens() == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindString(25, calc.getDens());
                }
                if (calc.getDens_dim() == null) {
                    supportSQLiteStatement.bindNull(26);
                } else {
                    supportSQLiteStatement.bindLong(26, calc.getDens_dim().intValue());
                }
                // result is the 27th and final parameter, matching the 27 placeholders of the
                // statement. It is text like the size values and is nullable.
                if (calc.getResult() == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, calc.getResult());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // INSERT OR REPLACE: when the new row conflicts on a unique column with a stored
                // one, the stored row is removed and this one written, so insert also overwrites a
                // Calc that already has a nonzero id. nullif(?, 0) turns an id of 0 into NULL,
                // which lets SQLite pick the id when calc_id is the table's integer primary key. A
                // new Calc built with id 0 therefore comes back from insert with the id SQLite
                // chose.
                return "INSERT OR REPLACE INTO `calc` (`calc_id`,`name`,`group_id`,`group_name`,`type_id`,`measure`,`size_a`,`size_a_dim`,`size_b`,`size_b_dim`,`size_c`,`size_c_dim`,`size_d`,`size_d_dim`,`size_dd`,`size_dd_dim`,`size_h`,`size_h_dim`,`size_hh`,`size_hh_dim`,`size_l`,`size_l_dim`,`size_ll`,`size_ll_dim`,`dens`,`dens_dim`,`result`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Adapter for updateCalc. It binds 28 parameters: the 27 column values in SET order, then
        // calc_id a second time for the WHERE clause.
        this.__updateAdapterOfCalc = new EntityDeletionOrUpdateAdapter<Calc>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Calc calc) {
                // Parameter 1 writes calc_id back onto the row. Because parameter 28 holds the
                // same value, the matched row keeps its key.
                supportSQLiteStatement.bindLong(1, calc.getCalc_id());
                if (calc.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, calc.getName());
                }
                supportSQLiteStatement.bindLong(3, calc.getGroup_id());
                if (calc.getGroup_name() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, calc.getGroup_name());
                }
                if (calc.getType_id() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, calc.getType_id().intValue());
                }
                if (calc.getMeasure() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, calc.getMeasure());
                }
                if (calc.getSize_a() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, calc.getSize_a());
                }
                if (calc.getSize_a_dim() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, calc.getSize_a_dim().intValue());
                }
                if (calc.getSize_b() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, calc.getSize_b());
                }
                if (calc.getSize_b_dim() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindLong(10, calc.getSize_b_dim().intValue());
                }
                if (calc.getSize_c() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, calc.getSize_c());
                }
                if (calc.getSize_c_dim() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindLong(12, calc.getSize_c_dim().intValue());
                }
                if (calc.getSize_d() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, calc.getSize_d());
                }
                if (calc.getSize_d_dim() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindLong(14, calc.getSize_d_dim().intValue());
                }
                if (calc.getSize_dd() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, calc.getSize_dd());
                }
                if (calc.getSize_dd_dim() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindLong(16, calc.getSize_dd_dim().intValue());
                }
                if (calc.getSize_h() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, calc.getSize_h());
                }
                if (calc.getSize_h_dim() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindLong(18, calc.getSize_h_dim().intValue());
                }
                if (calc.getSize_hh() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, calc.getSize_hh());
                }
                if (calc.getSize_hh_dim() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindLong(20, calc.getSize_hh_dim().intValue());
                }
                if (calc.getSize_l() == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, calc.getSize_l());
                }
                if (calc.getSize_l_dim() == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindLong(22, calc.getSize_l_dim().intValue());
                }
                if (calc.getSize_ll() == null) {
                    supportSQLiteStatement.bindNull(23);
                } else {
                    supportSQLiteStatement.bindString(23, calc.getSize_ll());
                }
                if (calc.getSize_ll_dim() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindLong(24, calc.getSize_ll_dim().intValue());
                }
                if (calc.getDens() == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindString(25, calc.getDens());
                }
                if (calc.getDens_dim() == null) {
                    supportSQLiteStatement.bindNull(26);
                } else {
                    supportSQLiteStatement.bindLong(26, calc.getDens_dim().intValue());
                }
                if (calc.getResult() == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, calc.getResult());
                }
                // The key for WHERE: only the row whose calc_id equals this Calc's id is changed.
                // If no row has it, the statement changes nothing and raises no error.
                supportSQLiteStatement.bindLong(28, calc.getCalc_id());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // UPDATE OR ABORT: a constraint violation stops this statement and undoes its
                // change. The resulting exception leaves updateCalc's transaction uncommitted.
                return "UPDATE OR ABORT `calc` SET `calc_id` = ?,`name` = ?,`group_id` = ?,`group_name` = ?,`type_id` = ?,`measure` = ?,`size_a` = ?,`size_a_dim` = ?,`size_b` = ?,`size_b_dim` = ?,`size_c` = ?,`size_c_dim` = ?,`size_d` = ?,`size_d_dim` = ?,`size_dd` = ?,`size_dd_dim` = ?,`size_h` = ?,`size_h_dim` = ?,`size_hh` = ?,`size_hh_dim` = ?,`size_l` = ?,`size_l_dim` = ?,`size_ll` = ?,`size_ll_dim` = ?,`dens` = ?,`dens_dim` = ?,`result` = ? WHERE `calc_id` = ?";
            }
        };
        // Deletes the rows whose calc_id equals the single bound parameter. An id that is not
        // stored deletes nothing and is not an error.
        this.__preparedStmtOfDeleteCalc = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE from calc WHERE calc_id=?";
            }
        };
        this.__preparedStmtOfUpdateCalcGroup = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Parameter order here is group_id, group_name, calc_id. updateCalcGroup binds
                // indexes 1, 2 and 3 in exactly that order, so reordering the SQL means reordering
                // those binds.
                return "UPDATE calc SET group_id = ?, group_name= ? WHERE calc_id=?";
            }
        };
    }

    @Override // com.ralbelor.behalterinhalt.db.CalculationDao
    public Object insert(final Calc calc, Continuation<? super Long> continuation) {
        // The true flag tells CoroutinesRoom the Callable is transactional work, so Room
        // dispatches it as such instead of running it as a plain query.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                // Commits only if insertAndReturnId returns normally. An exception skips
                // setTransactionSuccessful, so endTransaction in finally rolls the insert back and
                // the exception propagates to the suspended caller.
                CalculationDao_Impl.this.__db.beginTransaction();
                try {
                    // Runs the INSERT OR REPLACE with the Calc bound as above and returns SQLite's
                    // row id of the row it wrote. With the nullif rule, for a Calc with id 0 that
                    // is the id SQLite assigned.
                    long insertAndReturnId = CalculationDao_Impl.this.__insertionAdapterOfCalc.insertAndReturnId(calc);
                    CalculationDao_Impl.this.__db.setTransactionSuccessful();
                    // Boxed because the Callable's type parameter is Long; the coroutine resumes
                    // the caller with this value.
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    CalculationDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.ralbelor.behalterinhalt.db.CalculationDao
    public Object updateCalc(final Calc calc, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CalculationDao_Impl.this.__db.beginTransaction();
                try {
                    // Binds all 28 parameters from calc and executes the UPDATE once, inside the
                    // transaction opened just above.
                    CalculationDao_Impl.this.__updateAdapterOfCalc.handle(calc);
                    CalculationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CalculationDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.ralbelor.behalterinhalt.db.CalculationDao
    public Object deleteCalc(final long calcId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is taken from its shared holder and bound before the transaction
                // opens. Binding only sets parameters and does not touch the data yet.
                SupportSQLiteStatement acquire = CalculationDao_Impl.this.__preparedStmtOfDeleteCalc.acquire();
                acquire.bindLong(1, calcId);
                CalculationDao_Impl.this.__db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of deleted rows, 0 or more, which is
                    // discarded here.
                    acquire.executeUpdateDelete();
                    CalculationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CalculationDao_Impl.this.__db.endTransaction();
                    // Released after endTransaction and inside finally, so the shared statement
                    // goes back to its holder whether the delete committed or threw.
                    CalculationDao_Impl.this.__preparedStmtOfDeleteCalc.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.ralbelor.behalterinhalt.db.CalculationDao
    public Object updateCalcGroup(final long calcId, final long groupId, final String groupName, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = CalculationDao_Impl.this.__preparedStmtOfUpdateCalcGroup.acquire();
                acquire.bindLong(1, groupId);
                // A null groupName is stored as SQL NULL. groupId has no null case because it is a
                // primitive long.
                if (groupName == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, groupName);
                }
                acquire.bindLong(3, calcId);
                // Bound before the transaction begins, like deleteCalc; committed only if
                // executeUpdateDelete returns, otherwise rolled back by endTransaction.
                CalculationDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    CalculationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CalculationDao_Impl.this.__db.endTransaction();
                    // Returns the statement to its holder after the transaction ends, on success
                    // and on failure alike.
                    CalculationDao_Impl.this.__preparedStmtOfUpdateCalcGroup.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.ralbelor.behalterinhalt.db.CalculationDao
    public LiveData<Calc> getCalcById(int id) {
        // The second argument, 1, is the number of ? parameters the pooled query object must hold.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM calc WHERE calc_id=?", 1);
        // The int id is widened to long for binding. The binding happens once, so every rerun of
        // this LiveData looks up the same id.
        acquire.bindLong(1, id);
        // Listing calc as the only observed table means any committed write to calc, including
        // every write in this class, invalidates this LiveData. The false flag means the query
        // runs without a surrounding transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"calc"}, false, new Callable<Calc>() {
            @Override // java.util.concurrent.Callable
            public Calc call() throws Exception {
                // The boxed locals are declared up front so each null-checked branch below can
                // assign them before the constructor call.
                Calc calc;
                Integer valueOf;
                Integer valueOf2;
                Integer valueOf3;
                Integer valueOf4;
                Integer valueOf5;
                Integer valueOf6;
                Integer valueOf7;
                Integer valueOf8;
                Integer valueOf9;
                Integer valueOf10;
                // false is the maySort flag and null means no cancellation signal. The cursor is
                // closed in finally, whether mapping succeeds or throws.
                Cursor cursor = DBUtil.query(CalculationDao_Impl.this.__db, acquire, false, null);
                try {
                    // Indexes are looked up by column name, not position, so the order of the
                    // columns returned by SELECT * does not matter. A missing column throws
                    // instead of silently reading another one.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "calc_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "group_name");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "type_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "measure");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "size_a");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "size_a_dim");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "size_b");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "size_b_dim");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "size_c");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "size_c_dim");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "size_d");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "size_d_dim");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "size_dd");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "size_dd_dim");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "size_h");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "size_h_dim");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "size_hh");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "size_hh_dim");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "size_l");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "size_l_dim");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "size_ll");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "size_ll_dim");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "dens");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "dens_dim");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    // Only the first row is read. When no row has this id, moveToFirst is false
                    // and the LiveData receives null, which observers must be ready for.
                    if (cursor.moveToFirst()) {
                        // calc_id and group_id are read with getLong and no null check, matching
                        // the primitive long fields that Calc takes for them.
                        long calcId = cursor.getLong(columnIndexOrThrow);
                        // Text columns need no isNull check, because getString already returns
                        // null for SQL NULL and Calc takes nullable Strings.
                        String string = cursor.getString(columnIndexOrThrow2);
                        long groupId = cursor.getLong(columnIndexOrThrow3);
                        String string2 = cursor.getString(columnIndexOrThrow4);
                        // Integer columns are tested with isNull first because getInt would report
                        // NULL as 0. The Calc must keep null distinct from a stored 0: a NULL
                        // type_id gives null, a stored 0 gives Integer 0.
                        Integer valueOf11 = cursor.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow5));
                        String string3 = cursor.getString(columnIndexOrThrow6);
                        String string4 = cursor.getString(columnIndexOrThrow7);
                        // Each _dim column uses this same pattern. For example, a NULL size_a_dim
                        // gives valueOf = null, and a stored 2 gives Integer 2.
                        if (cursor.isNull(columnIndexOrThrow8)) {
                            valueOf = null;
                        } else {
                            valueOf = Integer.valueOf(cursor.getInt(columnIndexOrThrow8));
                        }
                        String string5 = cursor.getString(columnIndexOrThrow9);
                        if (cursor.isNull(columnIndexOrThrow10)) {
                            valueOf2 = null;
                        } else {
                            valueOf2 = Integer.valueOf(cursor.getInt(columnIndexOrThrow10));
                        }
                        String string6 = cursor.getString(columnIndexOrThrow11);
                        if (cursor.isNull(columnIndexOrThrow12)) {
                            valueOf3 = null;
                        } else {
                            valueOf3 = Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                        }
                        String string7 = cursor.getString(columnIndexOrThrow13);
                        if (cursor.isNull(columnIndexOrThrow14)) {
                            valueOf4 = null;
                        } else {
                            valueOf4 = Integer.valueOf(cursor.getInt(columnIndexOrThrow14));
                        }
                        String string8 = cursor.getString(columnIndexOrThrow15);
                        if (cursor.isNull(columnIndexOrThrow16)) {
                            valueOf5 = null;
                        } else {
                            valueOf5 = Integer.valueOf(cursor.getInt(columnIndexOrThrow16));
                        }
                        String string9 = cursor.getString(columnIndexOrThrow17);
                        if (cursor.isNull(columnIndexOrThrow18)) {
                            valueOf6 = null;
                        } else {
                            valueOf6 = Integer.valueOf(cursor.getInt(columnIndexOrThrow18));
                        }
                        String string10 = cursor.getString(columnIndexOrThrow19);
                        if (cursor.isNull(columnIndexOrThrow20)) {
                            valueOf7 = null;
                        } else {
                            valueOf7 = Integer.valueOf(cursor.getInt(columnIndexOrThrow20));
                        }
                        String string11 = cursor.getString(columnIndexOrThrow21);
                        if (cursor.isNull(columnIndexOrThrow22)) {
                            valueOf8 = null;
                        } else {
                            valueOf8 = Integer.valueOf(cursor.getInt(columnIndexOrThrow22));
                        }
                        String string12 = cursor.getString(columnIndexOrThrow23);
                        if (cursor.isNull(columnIndexOrThrow24)) {
                            valueOf9 = null;
                        } else {
                            valueOf9 = Integer.valueOf(cursor.getInt(columnIndexOrThrow24));
                        }
                        String string13 = cursor.getString(columnIndexOrThrow25);
                        if (cursor.isNull(columnIndexOrThrow26)) {
                            valueOf10 = null;
                        } else {
                            valueOf10 = Integer.valueOf(cursor.getInt(columnIndexOrThrow26));
                        }
                        // Constructor arguments follow the stored column order 1 to 27,
                        // interleaving each size string with its boxed _dim. result is read inline
                        // as the last argument.
                        calc = new Calc(calcId, string, groupId, string2, valueOf11, string3, string4, valueOf, string5, valueOf2, string6, valueOf3, string7, valueOf4, string8, valueOf5, string9, valueOf6, string10, valueOf7, string11, valueOf8, string12, valueOf9, string13, valueOf10, cursor.getString(columnIndexOrThrow27));
                    } else {
                        calc = null;
                    }
                    return calc;
                } finally {
                    cursor.close();
                }
            }

            // The pooled query stays bound for the LiveData's whole life, since every rerun reuses
            // it. It goes back to the pool only when this Callable is garbage collected and
            // finalize runs, never after a single run.
            protected void finalize() {
                acquire.release();
            }
        });
    }

    @Override // com.ralbelor.behalterinhalt.db.CalculationDao
    public LiveData<List<Calc>> getCalcByGroup(int id) {
        // ORDER BY calc_id DESC puts higher ids first. For example, group 1 holding ids 3, 9 and 5
        // is emitted as 9, 5, 3.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM calc WHERE group_id=? ORDER BY calc_id DESC", 1);
        // The group id is bound once; to watch another group, the caller needs a new LiveData from
        // a new call.
        acquire.bindLong(1, id);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"calc"}, false, new Callable<List<Calc>>() {
            @Override // java.util.concurrent.Callable
            public List<Calc> call() throws Exception {
                Integer valueOf;
                Integer valueOf2;
                Integer valueOf3;
                Integer valueOf4;
                Integer valueOf5;
                Integer valueOf6;
                Integer valueOf7;
                Integer valueOf8;
                Integer valueOf9;
                Integer valueOf10;
                // Runs the bound group query on each refresh and reads the cursor column by name
                // exactly as getCalcById does.
                Cursor cursor = DBUtil.query(CalculationDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "calc_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "group_name");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "type_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "measure");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "size_a");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "size_a_dim");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "size_b");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "size_b_dim");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "size_c");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "size_c_dim");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "size_d");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "size_d_dim");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "size_dd");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "size_dd_dim");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "size_h");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "size_h_dim");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "size_hh");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "size_hh_dim");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "size_l");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "size_l_dim");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "size_ll");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "size_ll_dim");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "dens");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "dens_dim");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    // Presized to the row count. With no matching rows the loop never runs, and
                    // the LiveData gets an empty list rather than null.
                    ArrayList<Calc> arrayList = new ArrayList<>(cursor.getCount());
                    // A fresh cursor sits before the first row, so the first moveToNext lands on
                    // row one and the loop ends after the last row.
                    while (cursor.moveToNext()) {
                        long calcId = cursor.getLong(columnIndexOrThrow);
                        String string = cursor.getString(columnIndexOrThrow2);
                        long groupId = cursor.getLong(columnIndexOrThrow3);
                        String string2 = cursor.getString(columnIndexOrThrow4);
                        Integer valueOf11 = cursor.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow5));
                        String string3 = cursor.getString(columnIndexOrThrow6);
                        String string4 = cursor.getString(columnIndexOrThrow7);
                        if (cursor.isNull(columnIndexOrThrow8)) {
                            valueOf = null;
                        } else {
                            valueOf = Integer.valueOf(cursor.getInt(columnIndexOrThrow8));
                        }
                        String string5 = cursor.getString(columnIndexOrThrow9);
                        if (cursor.isNull(columnIndexOrThrow10)) {
                            valueOf2 = null;
                        } else {
                            valueOf2 = Integer.valueOf(cursor.getInt(columnIndexOrThrow10));
                        }
                        String string6 = cursor.getString(columnIndexOrThrow11);
                        if (cursor.isNull(columnIndexOrThrow12)) {
                            valueOf3 = null;
                        } else {
                            valueOf3 = Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                        }
                        String string7 = cursor.getString(columnIndexOrThrow13);
                        if (cursor.isNull(columnIndexOrThrow14)) {
                            valueOf4 = null;
                        } else {
                            valueOf4 = Integer.valueOf(cursor.getInt(columnIndexOrThrow14));
                        }
                        String string8 = cursor.getString(columnIndexOrThrow15);
                        if (cursor.isNull(columnIndexOrThrow16)) {
                            valueOf5 = null;
                        } else {
                            valueOf5 = Integer.valueOf(cursor.getInt(columnIndexOrThrow16));
                        }
                        String string9 = cursor.getString(columnIndexOrThrow17);
                        if (cursor.isNull(columnIndexOrThrow18)) {
                            valueOf6 = null;
                        } else {
                            valueOf6 = Integer.valueOf(cursor.getInt(columnIndexOrThrow18));
                        }
                        String string10 = cursor.getString(columnIndexOrThrow19);
                        if (cursor.isNull(columnIndexOrThrow20)) {
                            valueOf7 = null;
                        } else {
                            valueOf7 = Integer.valueOf(cursor.getInt(columnIndexOrThrow20));
                        }
                        String string11 = cursor.getString(columnIndexOrThrow21);
                        if (cursor.isNull(columnIndexOrThrow22)) {
                            valueOf8 = null;
                        } else {
                            valueOf8 = Integer.valueOf(cursor.getInt(columnIndexOrThrow22));
                        }
                        String string12 = cursor.getString(columnIndexOrThrow23);
                        if (cursor.isNull(columnIndexOrThrow24)) {
                            valueOf9 = null;
                        } else {
                            valueOf9 = Integer.valueOf(cursor.getInt(columnIndexOrThrow24));
                        }
                        String string13 = cursor.getString(columnIndexOrThrow25);
                        if (cursor.isNull(columnIndexOrThrow26)) {
                            valueOf10 = null;
                        } else {
                            valueOf10 = Integer.valueOf(cursor.getInt(columnIndexOrThrow26));
                        }
                        // A new Calc per row, so each refresh emits new objects and list elements
                        // share no state with one another.
                        arrayList.add(new Calc(calcId, string, groupId, string2, valueOf11, string3, string4, valueOf, string5, valueOf2, string6, valueOf3, string7, valueOf4, string8, valueOf5, string9, valueOf6, string10, valueOf7, string11, valueOf8, string12, valueOf9, string13, valueOf10, cursor.getString(columnIndexOrThrow27)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            protected void finalize() {
                // Releases the bound group query only at collection time, so every rerun of this
                // LiveData can still use it.
                acquire.release();
            }
        });
    }

    @Override // com.ralbelor.behalterinhalt.db.CalculationDao
    public LiveData<List<Calc>> getCalcsByType(int id) {
        // Has no ORDER BY, so row order is whatever SQLite returns and need not match the
        // newest-first order of the other list queries.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM calc WHERE type_id=?", 1);
        acquire.bindLong(1, id);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"calc"}, false, new Callable<List<Calc>>() {
            @Override // java.util.concurrent.Callable
            public List<Calc> call() throws Exception {
                Integer valueOf;
                Integer valueOf2;
                Integer valueOf3;
                Integer valueOf4;
                Integer valueOf5;
                Integer valueOf6;
                Integer valueOf7;
                Integer valueOf8;
                Integer valueOf9;
                Integer valueOf10;
                // Each refresh returns a whole new list; observers replace their previous list
                // rather than merge it.
                Cursor cursor = DBUtil.query(CalculationDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "calc_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "group_name");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "type_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "measure");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "size_a");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "size_a_dim");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "size_b");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "size_b_dim");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "size_c");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "size_c_dim");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "size_d");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "size_d_dim");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "size_dd");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "size_dd_dim");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "size_h");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "size_h_dim");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "size_hh");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "size_hh_dim");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "size_l");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "size_l_dim");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "size_ll");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "size_ll_dim");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "dens");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "dens_dim");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    // Presized to the row count; when no calc has this type the LiveData receives
                    // an empty list.
                    ArrayList<Calc> arrayList = new ArrayList<>(cursor.getCount());
                    // The mapping loop is identical column by column to the one in getCalcByGroup;
                    // a schema change has to be carried into all four readers and both binders.
                    while (cursor.moveToNext()) {
                        long calcId = cursor.getLong(columnIndexOrThrow);
                        String string = cursor.getString(columnIndexOrThrow2);
                        long groupId = cursor.getLong(columnIndexOrThrow3);
                        String string2 = cursor.getString(columnIndexOrThrow4);
                        Integer valueOf11 = cursor.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow5));
                        String string3 = cursor.getString(columnIndexOrThrow6);
                        String string4 = cursor.getString(columnIndexOrThrow7);
                        if (cursor.isNull(columnIndexOrThrow8)) {
                            valueOf = null;
                        } else {
                            valueOf = Integer.valueOf(cursor.getInt(columnIndexOrThrow8));
                        }
                        String string5 = cursor.getString(columnIndexOrThrow9);
                        if (cursor.isNull(columnIndexOrThrow10)) {
                            valueOf2 = null;
                        } else {
                            valueOf2 = Integer.valueOf(cursor.getInt(columnIndexOrThrow10));
                        }
                        String string6 = cursor.getString(columnIndexOrThrow11);
                        if (cursor.isNull(columnIndexOrThrow12)) {
                            valueOf3 = null;
                        } else {
                            valueOf3 = Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                        }
                        String string7 = cursor.getString(columnIndexOrThrow13);
                        if (cursor.isNull(columnIndexOrThrow14)) {
                            valueOf4 = null;
                        } else {
                            valueOf4 = Integer.valueOf(cursor.getInt(columnIndexOrThrow14));
                        }
                        String string8 = cursor.getString(columnIndexOrThrow15);
                        if (cursor.isNull(columnIndexOrThrow16)) {
                            valueOf5 = null;
                        } else {
                            valueOf5 = Integer.valueOf(cursor.getInt(columnIndexOrThrow16));
                        }
                        String string9 = cursor.getString(columnIndexOrThrow17);
                        if (cursor.isNull(columnIndexOrThrow18)) {
                            valueOf6 = null;
                        } else {
                            valueOf6 = Integer.valueOf(cursor.getInt(columnIndexOrThrow18));
                        }
                        String string10 = cursor.getString(columnIndexOrThrow19);
                        if (cursor.isNull(columnIndexOrThrow20)) {
                            valueOf7 = null;
                        } else {
                            valueOf7 = Integer.valueOf(cursor.getInt(columnIndexOrThrow20));
                        }
                        String string11 = cursor.getString(columnIndexOrThrow21);
                        if (cursor.isNull(columnIndexOrThrow22)) {
                            valueOf8 = null;
                        } else {
                            valueOf8 = Integer.valueOf(cursor.getInt(columnIndexOrThrow22));
                        }
                        String string12 = cursor.getString(columnIndexOrThrow23);
                        if (cursor.isNull(columnIndexOrThrow24)) {
                            valueOf9 = null;
                        } else {
                            valueOf9 = Integer.valueOf(cursor.getInt(columnIndexOrThrow24));
                        }
                        String string13 = cursor.getString(columnIndexOrThrow25);
                        if (cursor.isNull(columnIndexOrThrow26)) {
                            valueOf10 = null;
                        } else {
                            valueOf10 = Integer.valueOf(cursor.getInt(columnIndexOrThrow26));
                        }
                        // The 27 values are passed in the same positions as in the other readers,
                        // with result read inline last.
                        arrayList.add(new Calc(calcId, string, groupId, string2, valueOf11, string3, string4, valueOf, string5, valueOf2, string6, valueOf3, string7, valueOf4, string8, valueOf5, string9, valueOf6, string10, valueOf7, string11, valueOf8, string12, valueOf9, string13, valueOf10, cursor.getString(columnIndexOrThrow27)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            protected void finalize() {
                // Returns the pooled type query when this Callable is collected, as the other
                // readers do with theirs.
                acquire.release();
            }
        });
    }

    @Override // com.ralbelor.behalterinhalt.db.CalculationDao
    public LiveData<List<Calc>> getAllCalcs() {
        // The query has no placeholders, so the acquire count is 0 and nothing is bound before the
        // LiveData is created.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM calc ORDER BY calc_id DESC", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"calc"}, false, new Callable<List<Calc>>() {
            @Override // java.util.concurrent.Callable
            public List<Calc> call() throws Exception {
                Integer valueOf;
                Integer valueOf2;
                Integer valueOf3;
                Integer valueOf4;
                Integer valueOf5;
                Integer valueOf6;
                Integer valueOf7;
                Integer valueOf8;
                Integer valueOf9;
                Integer valueOf10;
                // Reads the whole table on every refresh, so refresh cost grows with the number of
                // stored calcs.
                Cursor cursor = DBUtil.query(CalculationDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "calc_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "group_name");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "type_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "measure");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "size_a");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "size_a_dim");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "size_b");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "size_b_dim");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "size_c");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "size_c_dim");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "size_d");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "size_d_dim");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "size_dd");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "size_dd_dim");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "size_h");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "size_h_dim");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "size_hh");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "size_hh_dim");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "size_l");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "size_l_dim");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "size_ll");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "size_ll_dim");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "dens");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "dens_dim");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    // For an empty table the loop never runs and the observers get an empty list.
                    ArrayList<Calc> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long calcId = cursor.getLong(columnIndexOrThrow);
                        String string = cursor.getString(columnIndexOrThrow2);
                        long groupId = cursor.getLong(columnIndexOrThrow3);
                        String string2 = cursor.getString(columnIndexOrThrow4);
                        Integer valueOf11 = cursor.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow5));
                        String string3 = cursor.getString(columnIndexOrThrow6);
                        String string4 = cursor.getString(columnIndexOrThrow7);
                        if (cursor.isNull(columnIndexOrThrow8)) {
                            valueOf = null;
                        } else {
                            valueOf = Integer.valueOf(cursor.getInt(columnIndexOrThrow8));
                        }
                        String string5 = cursor.getString(columnIndexOrThrow9);
                        if (cursor.isNull(columnIndexOrThrow10)) {
                            valueOf2 = null;
                        } else {
                            valueOf2 = Integer.valueOf(cursor.getInt(columnIndexOrThrow10));
                        }
                        String string6 = cursor.getString(columnIndexOrThrow11);
                        if (cursor.isNull(columnIndexOrThrow12)) {
                            valueOf3 = null;
                        } else {
                            valueOf3 = Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                        }
                        String string7 = cursor.getString(columnIndexOrThrow13);
                        if (cursor.isNull(columnIndexOrThrow14)) {
                            valueOf4 = null;
                        } else {
                            valueOf4 = Integer.valueOf(cursor.getInt(columnIndexOrThrow14));
                        }
                        String string8 = cursor.getString(columnIndexOrThrow15);
                        if (cursor.isNull(columnIndexOrThrow16)) {
                            valueOf5 = null;
                        } else {
                            valueOf5 = Integer.valueOf(cursor.getInt(columnIndexOrThrow16));
                        }
                        String string9 = cursor.getString(columnIndexOrThrow17);
                        if (cursor.isNull(columnIndexOrThrow18)) {
                            valueOf6 = null;
                        } else {
                            valueOf6 = Integer.valueOf(cursor.getInt(columnIndexOrThrow18));
                        }
                        String string10 = cursor.getString(columnIndexOrThrow19);
                        if (cursor.isNull(columnIndexOrThrow20)) {
                            valueOf7 = null;
                        } else {
                            valueOf7 = Integer.valueOf(cursor.getInt(columnIndexOrThrow20));
                        }
                        String string11 = cursor.getString(columnIndexOrThrow21);
                        if (cursor.isNull(columnIndexOrThrow22)) {
                            valueOf8 = null;
                        } else {
                            valueOf8 = Integer.valueOf(cursor.getInt(columnIndexOrThrow22));
                        }
                        String string12 = cursor.getString(columnIndexOrThrow23);
                        if (cursor.isNull(columnIndexOrThrow24)) {
                            valueOf9 = null;
                        } else {
                            valueOf9 = Integer.valueOf(cursor.getInt(columnIndexOrThrow24));
                        }
                        String string13 = cursor.getString(columnIndexOrThrow25);
                        if (cursor.isNull(columnIndexOrThrow26)) {
                            valueOf10 = null;
                        } else {
                            valueOf10 = Integer.valueOf(cursor.getInt(columnIndexOrThrow26));
                        }
                        // Same constructor order as in the other readers; a Calc built here
                        // differs from a freshly inserted one only in holding the id SQLite
                        // stored.
                        arrayList.add(new Calc(calcId, string, groupId, string2, valueOf11, string3, string4, valueOf, string5, valueOf2, string6, valueOf3, string7, valueOf4, string8, valueOf5, string9, valueOf6, string10, valueOf7, string11, valueOf8, string12, valueOf9, string13, valueOf10, cursor.getString(columnIndexOrThrow27)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            protected void finalize() {
                // Releases the query when this Callable is collected. The query holds no bound
                // values, but it still belongs to the pool until then.
                acquire.release();
            }
        });
    }
}
