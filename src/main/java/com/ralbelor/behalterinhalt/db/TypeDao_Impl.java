/*
 * Reads and writes rows of the type table through Room. The constructor builds one insertion
 * adapter that binds a Type's id, name and image to a prepared INSERT. insert runs that adapter
 * inside a transaction on Room's coroutine executor and resumes the caller with the new row id.
 * getAllTypes acquires one pooled query and gives Room's invalidation tracker a callable that
 * reads every row into a new list each time the type table changes, so observers see inserts
 * without asking again.
 */
package com.ralbelor.behalterinhalt.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralbelor.behalterinhalt.obj.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the type table. The insert is a suspending call; the list read is LiveData that
 * re-runs whenever the type table is invalidated.
 */
public final class TypeDao_Impl implements TypeDao {
    /**
     * Both the insertion adapter and the query callable run against this database, and insert
     * opens its transaction on it.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every insert, so all inserts share one prepared
     * statement.
     */
    private final EntityInsertionAdapter<Type> __insertionAdapterOfType;

    public TypeDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfType = new EntityInsertionAdapter<Type>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Type type) {
                // type_id 0 becomes NULL through nullif in the query, so SQLite hands out the
                // next id.
                supportSQLiteStatement.bindLong(1, type.getType_id());
                // A null name binds SQL NULL, so a missing name is stored as NULL and read back as
                // null by getAllTypes.
                if (type.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, type.getName());
                }
                // Same rule for image; parameter positions 1 to 3 follow the column order written
                // in createQuery.
                if (type.getImage() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, type.getImage());
                }
            }

            // @Insert with the default conflict strategy: a clash on type_id aborts the insert
            // and throws.
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR ABORT INTO `type` (`type_id`,`name`,`image`) VALUES (nullif(?, 0),?,?)";
            }
        };
    }

    /**
     * Suspending insert that returns the new row id.
     */
    @Override // com.ralbelor.behalterinhalt.db.TypeDao
    public Object insert(final Type type, Continuation<? super Long> continuation) {
        // The true flag runs the callable as a transaction on Room's executor instead of the
        // caller's thread, and its result resumes the continuation.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                TypeDao_Impl.this.__db.beginTransaction();
                try {
                    // Returns the rowid SQLite used: a Type with type_id 5 gives 5, and a Type
                    // with type_id 0 gives the next free id.
                    long insertAndReturnId = TypeDao_Impl.this.__insertionAdapterOfType.insertAndReturnId(type);
                    // Reached only when the insert returns, so an aborted insert leaves the
                    // transaction unmarked and endTransaction rolls it back.
                    TypeDao_Impl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    TypeDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Observable list of every type, unordered.
     */
    @Override // com.ralbelor.behalterinhalt.db.TypeDao
    public LiveData<List<Type>> getAllTypes() {
        // The query has no arguments, so the same acquired object can be run again on every
        // refresh.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM type", 0);
        // Only changes to the type table trigger a refresh, and false means the read is not
        // wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"type"}, false, new Callable<List<Type>>() {
            @Override // java.util.concurrent.Callable
            public List<Type> call() throws Exception {
                // The cursor is closed in finally whether mapping the rows succeeds or throws.
                Cursor cursor = DBUtil.query(TypeDao_Impl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name on each run, so their order in the table does
                    // not matter, and a missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "type_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    // Sized to the row count; an empty table gives an empty list, never null.
                    ArrayList<Type> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new Type(cursor.getLong(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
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
     * Empty because the three Type columns need no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
