/*
 * Room's concrete data-access object for the stored product list. The constructor prepares one
 * insert adapter and two reusable update statements on the database; each write binds its
 * arguments by position, runs inside a transaction and hands the statement back for reuse.
 * insertOrUpdate wraps the interface's default body in an outer transaction so its insert and
 * update commit together. getSkuDetails builds its query once and lets the invalidation tracker
 * rerun it whenever the table changes.
 */
package com.kotlin.trivialdrive.billingrepo.localdb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the AugmentedSkuDetails table. Writes run on the caller's thread, which must not be
 * the main thread; the list reads are LiveData refreshed after every change to the table.
 */
public final class AugmentedSkuDetailsDao_Impl implements AugmentedSkuDetailsDao {
    /**
     * The database that every statement, transaction and invalidation tracker here comes from.
     */
    private final RoomDatabase __db;
    /**
     * Binds an entity's five fields to the INSERT OR IGNORE statement in column order.
     */
    private final EntityInsertionAdapter<AugmentedSkuDetails> __insertionAdapterOfAugmentedSkuDetails;
    /**
     * Shared statements are compiled once and handed out by acquire; each caller must release one
     * after running it so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDetails;
    private final SharedSQLiteStatement __preparedStmtOfUpdate;

    public AugmentedSkuDetailsDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfAugmentedSkuDetails = new EntityInsertionAdapter<AugmentedSkuDetails>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AugmentedSkuDetails augmentedSkuDetails) {
                // SQLite has no boolean type, so canPurchase is stored as 1 or 0, and the read
                // maps it back with != 0.
                supportSQLiteStatement.bindLong(1, augmentedSkuDetails.getCanPurchase() ? 1L : 0L);
                // Each field is bound as SQL NULL when absent and as text otherwise, at the index
                // its column has in the INSERT below.
                if (augmentedSkuDetails.getSku() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, augmentedSkuDetails.getSku());
                }
                if (augmentedSkuDetails.getType() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, augmentedSkuDetails.getType());
                }
                if (augmentedSkuDetails.getPrice() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, augmentedSkuDetails.getPrice());
                }
                if (augmentedSkuDetails.getOriginalJson() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, augmentedSkuDetails.getOriginalJson());
                }
            }

            // OR IGNORE: a sku that is already stored keeps its row, canPurchase included.
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The question marks map to bind indexes 1 to 5 in this column order; changing one
                // side means changing the other.
                return "INSERT OR IGNORE INTO `AugmentedSkuDetails` (`canPurchase`,`sku`,`type`,`price`,`originalJson`) VALUES (?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfUpdateDetails = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE AugmentedSkuDetails SET type = ?, price = ?, originalJson = ? WHERE sku = ?";
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE AugmentedSkuDetails SET canPurchase = ? WHERE sku = ?";
            }
        };
    }

    @Override // com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetailsDao
    public void insert(AugmentedSkuDetails augmentedSkuDetails) {
        // Blocking writes must not run inside a suspending Room transaction; this check throws if
        // they do.
        this.__db.assertNotSuspendingTransaction();
        // The adapter insert runs in its own transaction; when called from insertOrUpdate, it
        // nests inside that outer one.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAugmentedSkuDetails.insert(augmentedSkuDetails);
            // Without setTransactionSuccessful, endTransaction rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // @Transaction: the interface's own body (insert, then updateDetails) runs in one transaction.
    @Override // com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetailsDao
    public void insertOrUpdate(SkuDetails skuDetails) {
        // Opened before the default body, so the nested insert and update transactions join it and
        // commit or roll back together; an exception from either leaves the table unchanged.
        this.__db.beginTransaction();
        try {
            // Calls the interface's Kotlin default body, which in turn calls this object's insert
            // and updateDetails.
            AugmentedSkuDetailsDao.DefaultImpls.insertOrUpdate(this, skuDetails);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetailsDao
    public void updateDetails(String sku, String type, String price, String originalJson) {
        this.__db.assertNotSuspendingTransaction();
        // Binds type to 1, price to 2, originalJson to 3 and sku to 4, following the question
        // marks of the shared UPDATE.
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateDetails.acquire();
        if (type == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, type);
        }
        if (price == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, price);
        }
        if (originalJson == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, originalJson);
        }
        if (sku == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, sku);
        }
        this.__db.beginTransaction();
        try {
            // Changes zero rows when the sku has no row yet; the returned count is not checked.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released in finally, so the shared statement goes back even when the update throws.
            this.__preparedStmtOfUpdateDetails.release(acquire);
        }
    }

    @Override // com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetailsDao
    public void update(String sku, boolean canPurchase) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdate.acquire();
        acquire.bindLong(1, canPurchase ? 1L : 0L);
        if (sku == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, sku);
        }
        this.__db.beginTransaction();
        try {
            // As in updateDetails, a sku without a row changes nothing and raises no error.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdate.release(acquire);
        }
    }

    /**
     * Observable list of the skus of one type, in no set order. It emits an empty list while the
     * store has answered nothing.
     */
    @Override // com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetailsDao
    public LiveData<List<AugmentedSkuDetails>> getSkuDetails(String type) {
        // The query is built and bound once, when the LiveData is made; every refresh reruns this
        // same bound query.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM AugmentedSkuDetails WHERE type = ?", 1);
        // In SQL, = never matches NULL, so a null type would keep the list empty.
        if (type == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, type);
        }
        // Only changes to the AugmentedSkuDetails table trigger a rerun, and false means the query
        // does not run inside a transaction. The callable runs off the main thread while the
        // LiveData is observed.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"AugmentedSkuDetails"}, false, new Callable<List<AugmentedSkuDetails>>() {
            @Override // java.util.concurrent.Callable
            public List<AugmentedSkuDetails> call() throws Exception {
                Cursor cursor = DBUtil.query(AugmentedSkuDetailsDao_Impl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter; a missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "canPurchase");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "originalJson");
                    // Sized from the cursor's row count; for example, three stored SUBS rows give
                    // a list of three.
                    ArrayList<AugmentedSkuDetails> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new AugmentedSkuDetails(cursor.getInt(columnIndexOrThrow) != 0, cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            protected void finalize() {
                // The bound query is released only when this callable is garbage-collected, since
                // every refresh still needs it.
                acquire.release();
            }
        });
    }
}
