/*
 * Reads and writes rows of the early table on Room's database, each row an id and an optional type
 * id. insert and getEarlyById wrap their work in Callables that CoroutinesRoom runs off the
 * caller's thread, and the result resumes the given continuation. getEarlysByType instead hands
 * its Callable to the invalidation tracker, which runs it again whenever the early table changes.
 * Rows are built from cursors by column name, and a NULL type_id comes back as a null Integer.
 */
package com.ralbelor.behalterinhalt.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralbelor.behalterinhalt.obj.Early;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the early table. The insert and the single-row read are suspending calls; the list
 * read is LiveData that re-runs whenever the early table is invalidated.
 */
public final class EarlyDao_Impl implements EarlyDao {
    private final RoomDatabase __db;
    /**
     * The INSERT is compiled once and reused for every insert call.
     */
    private final EntityInsertionAdapter<Early> __insertionAdapterOfEarly;

    public EarlyDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfEarly = new EntityInsertionAdapter<Early>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Early early) {
                // early_id 0 becomes NULL through nullif in the query, so SQLite hands out the
                // next id.
                supportSQLiteStatement.bindLong(1, early.getEarly_id());
                // A null type_id is stored as SQL NULL, so null and -1 stay distinct.
                if (early.getType_id() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    // The Integer is unboxed and then widened to the long that bindLong takes.
                    supportSQLiteStatement.bindLong(2, early.getType_id().intValue());
                }
            }

            // @Insert with the default conflict strategy: a clash on early_id aborts the insert
            // and throws.
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR ABORT INTO `early` (`early_id`,`type_id`) VALUES (nullif(?, 0),?)";
            }
        };
    }

    /**
     * Suspending insert that returns the new row id.
     */
    @Override // com.ralbelor.behalterinhalt.db.EarlyDao
    public Object insert(final Early early, Continuation<? super Long> continuation) {
        // true asks CoroutinesRoom to run the callable as a transaction, on Room's transaction
        // executor.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                // If insertAndReturnId throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the insert back.
                EarlyDao_Impl.this.__db.beginTransaction();
                try {
                    // The result is the rowid SQLite reports. An early_id of 0 gives the newly
                    // assigned id, and any other value gives that value back.
                    long insertAndReturnId = EarlyDao_Impl.this.__insertionAdapterOfEarly.insertAndReturnId(early);
                    EarlyDao_Impl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    EarlyDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Suspending lookup of one row by early_id. Returns null when no row has this id.
     */
    @Override // com.ralbelor.behalterinhalt.db.EarlyDao
    public Object getEarlyById(long id, Continuation<? super Early> continuation) {
        // The query takes one argument slot, bound on the next line before the callable runs.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM early WHERE early_id = ?", 1);
        acquire.bindLong(1, id);
        // The signal lets a cancelled coroutine stop the running query.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction, which is enough for a single SELECT.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Early>() {
            @Override // java.util.concurrent.Callable
            public Early call() throws Exception {
                Early early;
                Cursor cursor = DBUtil.query(EarlyDao_Impl.this.__db, acquire, false, cancellationSignal);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter.
                    // A missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "early_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "type_id");
                    // Only the first row is read. early_id is the primary key, so there is at most
                    // one.
                    if (cursor.moveToFirst()) {
                        // The isNull check is needed because getInt returns 0 for NULL, which
                        // would turn a missing type into 0.
                        early = new Early(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2)));
                    } else {
                        early = null;
                    }
                    return early;
                } finally {
                    // A one-shot read: the query object goes back to the pool right away.
                    cursor.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Observable list of the rows with this type_id, in table order.
     */
    @Override // com.ralbelor.behalterinhalt.db.EarlyDao
    public LiveData<List<Early>> getEarlysByType(int type) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM early WHERE type_id = ?", 1);
        // The int type is widened to long for binding.
        acquire.bindLong(1, type);
        // The table-name array is what the tracker watches. false means each re-run is not wrapped
        // in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"early"}, false, new Callable<List<Early>>() {
            @Override // java.util.concurrent.Callable
            public List<Early> call() throws Exception {
                Cursor cursor = DBUtil.query(EarlyDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "early_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "type_id");
                    // getCount only sizes the list. No matching rows gives an empty list, never
                    // null.
                    ArrayList<Early> arrayList = new ArrayList<>(cursor.getCount());
                    // A new cursor sits before the first row, so moveToNext visits every row, the
                    // first included.
                    while (cursor.moveToNext()) {
                        arrayList.add(new Early(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2))));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. The query object is kept for the next
                    // re-run.
                    cursor.close();
                }
            }

            // The query object stays bound while the LiveData can re-run it and is returned to
            // the pool only when this callable is collected.
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Empty, because no column of this DAO needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
