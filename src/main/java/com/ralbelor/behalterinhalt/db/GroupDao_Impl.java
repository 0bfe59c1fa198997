/*
 * Reads and writes rows of the group table. Each row is an id, a name, an inner count and three
 * text fields for image and colours. Writes run as transactions through CoroutinesRoom, either via
 * the insertion adapter or via shared statements that are acquired, bound, executed and released.
 * getGroupById runs once, while getAllGroups returns LiveData that the invalidation tracker
 * re-queries after each write to group. Rows are built from cursors by column name, in the same
 * six-argument order as the Group constructor.
 */
package com.ralbelor.behalterinhalt.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralbelor.behalterinhalt.obj.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the group table. group is an SQL keyword, so every statement quotes the table name
 * with backticks. Writes and the single-row read are suspending calls; the list read is LiveData
 * that re-runs whenever the group table is invalidated.
 */
public final class GroupDao_Impl implements GroupDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;
    /**
     * Shared statements are compiled once and handed out through acquire and release, as in
     * CalculationDao_Impl.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateInnerCount;
    /**
     * Compiled once and reused by every deleteGroup call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteGroup;

    public GroupDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Adapter used by insert. Its bind method fills the 6 placeholders in column order.
        this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Group group) {
                // group_id 0 (the default of a new Group) becomes NULL through nullif in the
                // query, so SQLite hands out the next id.
                supportSQLiteStatement.bindLong(1, group.getGroup_id());
                // Each nullable text field is bound either as SQL NULL or as its string, in the
                // same way for slots 2, 4, 5 and 6.
                if (group.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, group.getName());
                }
                // inner_count is bound directly because it is a primitive and cannot be null.
                supportSQLiteStatement.bindLong(3, group.getInner_count());
                if (group.getImage() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, group.getImage());
                }
                if (group.getBg_color() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, group.getBg_color());
                }
                if (group.getTitle_color() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, group.getTitle_color());
                }
            }

            // @Insert with the default conflict strategy: a clash on group_id aborts the insert
            // and throws.
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The column list must stay in the same order as the bind indices 1 to 6 above.
                return "INSERT OR ABORT INTO `group` (`group_id`,`name`,`inner_count`,`image`,`bg_color`,`title_color`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        // Sets the count to the bound value; callers compute the new count themselves.
        this.__preparedStmtOfUpdateInnerCount = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Placeholder order is inner_count, then group_id.
                return "UPDATE `group` SET inner_count = ? WHERE group_id = ?";
            }
        };
        // Deletes only the group row. Calcs that name this group keep their group_id and
        // group_name.
        this.__preparedStmtOfDeleteGroup = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `group` WHERE group_id = ?";
            }
        };
    }

    /**
     * Suspending insert that returns the new row id.
     */
    @Override // com.ralbelor.behalterinhalt.db.GroupDao
    public Object insert(final Group group, Continuation<? super Long> continuation) {
        // Runs as a transaction on Room's transaction executor. A failed insert is rolled back and
        // its exception reaches the caller.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                GroupDao_Impl.this.__db.beginTransaction();
                try {
                    // Returns the rowid. A group_id of 0 yields the id SQLite just assigned.
                    long insertAndReturnId = GroupDao_Impl.this.__insertionAdapterOfGroup.insertAndReturnId(group);
                    GroupDao_Impl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    GroupDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Suspending write of one group's inner_count. An id that matches no row changes nothing.
     */
    @Override // com.ralbelor.behalterinhalt.db.GroupDao
    public Object updateInnerCount(final int count, final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared statement is acquired per call and must be released before another
                // caller can reuse it.
                SupportSQLiteStatement acquire = GroupDao_Impl.this.__preparedStmtOfUpdateInnerCount.acquire();
                // Slot 1 is the count and slot 2 the id. For example, count 3 and id 7 set
                // inner_count to 3 on group 7.
                acquire.bindLong(1, count);
                acquire.bindLong(2, id);
                GroupDao_Impl.this.__db.beginTransaction();
                try {
                    // The number of changed rows is discarded, so the caller cannot tell whether
                    // the id existed.
                    acquire.executeUpdateDelete();
                    GroupDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    GroupDao_Impl.this.__db.endTransaction();
                    // The statement is released after the transaction ends, also when the update
                    // throws.
                    GroupDao_Impl.this.__preparedStmtOfUpdateInnerCount.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Suspending delete of the group with this id. Deleting an id that does not exist leaves the
     * table unchanged.
     */
    @Override // com.ralbelor.behalterinhalt.db.GroupDao
    public Object deleteGroup(final long groupId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Bound before the transaction starts. Only slot 1, the id, is used.
                SupportSQLiteStatement acquire = GroupDao_Impl.this.__preparedStmtOfDeleteGroup.acquire();
                acquire.bindLong(1, groupId);
                GroupDao_Impl.this.__db.beginTransaction();
                try {
                    // Removes at most one row, since group_id is the primary key.
                    acquire.executeUpdateDelete();
                    GroupDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    GroupDao_Impl.this.__db.endTransaction();
                    // Released in finally, so a failed delete does not keep the statement.
                    GroupDao_Impl.this.__preparedStmtOfDeleteGroup.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Observable list of every group, highest group_id (the newest) first. An empty table gives an
     * empty list.
     */
    @Override // com.ralbelor.behalterinhalt.db.GroupDao
    public LiveData<List<Group>> getAllGroups() {
        // Zero arguments, since the query has no placeholders.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `group` ORDER BY group_id DESC", 0);
        // The tracker watches the name group without backticks. A write to group re-runs this
        // query.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"group"}, false, new Callable<List<Group>>() {
            @Override // java.util.concurrent.Callable
            public List<Group> call() throws Exception {
                Cursor cursor = DBUtil.query(GroupDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "inner_count");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "bg_color");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "title_color");
                    ArrayList<Group> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // getString gives null for a NULL column. getInt would give 0 for a NULL
                        // inner_count.
                        arrayList.add(new Group(cursor.getLong(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getInt(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6)));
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
     * Suspending lookup of one group. Returns null when no row has this id, so callers that read
     * the result fail inside their own try blocks.
     */
    @Override // com.ralbelor.behalterinhalt.db.GroupDao
    public Object getGroupById(long id, Continuation<? super Group> continuation) {
        // One argument slot, filled with the id on the next line.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `group` WHERE group_id = ?", 1);
        acquire.bindLong(1, id);
        // The signal lets a cancelled coroutine stop the running query.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // No transaction for a single-row read. The signal is passed so that cancelling the
        // coroutine can stop the query.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Group>() {
            @Override // java.util.concurrent.Callable
            public Group call() throws Exception {
                Group group;
                Cursor cursor = DBUtil.query(GroupDao_Impl.this.__db, acquire, false, cancellationSignal);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "inner_count");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "bg_color");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "title_color");
                    // Only the first row is read. group_id is the primary key, so there is at most
                    // one.
                    if (cursor.moveToFirst()) {
                        group = new Group(cursor.getLong(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getInt(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6));
                    } else {
                        group = null;
                    }
                    return group;
                } finally {
                    // A one-shot read: the query object goes back to the pool right away.
                    cursor.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Empty, because no group column needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
