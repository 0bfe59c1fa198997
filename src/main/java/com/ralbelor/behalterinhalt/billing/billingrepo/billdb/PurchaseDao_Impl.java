/*
 * Room DAO for the purchases table: it binds CachedPurchase fields into prepared statements for
 * insert and delete, and getPurchases rebuilds CachedPurchase objects from rows. A single
 * PurchaseTypeConverter turns a Purchase into the text of the data column and back, so rows
 * written by insert are matched by delete(Purchase) and read by getPurchases. Each write runs in
 * its own transaction, and shared statements are acquired before it and released after it.
 */
package com.ralbelor.behalterinhalt.billing.billingrepo.billdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the purchases table. Every call runs on the caller's thread, which must not be the
 * main thread. The data column holds the purchase as PurchaseTypeConverter writes it.
 */
public final class PurchaseDao_Impl implements PurchaseDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CachedPurchase> __insertionAdapterOfCachedPurchase;
    /**
     * One converter serves binding, deleting and reading, so all three see the same text form of a
     * Purchase.
     */
    private final PurchaseTypeConverter __purchaseTypeConverter = new PurchaseTypeConverter();
    private final EntityDeletionOrUpdateAdapter<CachedPurchase> __deletionAdapterOfCachedPurchase;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public PurchaseDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCachedPurchase = new EntityInsertionAdapter<CachedPurchase>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CachedPurchase cachedPurchase) {
                // data, purchaseToken and sku are NOT NULL columns, so binding a null into any of
                // them makes the insert throw.
                String data = PurchaseDao_Impl.this.__purchaseTypeConverter.toString(cachedPurchase.getData());
                if (data == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, data);
                }
                if (cachedPurchase.getPurchaseToken() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, cachedPurchase.getPurchaseToken());
                }
                if (cachedPurchase.getSku() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, cachedPurchase.getSku());
                }
                // id is bound as the entity holds it; the column has no autoincrement, so the
                // database never assigns it.
                supportSQLiteStatement.bindLong(4, cachedPurchase.getId());
            }

            // OR ABORT: a purchase token that is already stored makes the insert throw.
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR ABORT INTO `purchases` (`data`,`purchaseToken`,`sku`,`id`) VALUES (?,?,?,?)";
            }
        };
        this.__deletionAdapterOfCachedPurchase = new EntityDeletionOrUpdateAdapter<CachedPurchase>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CachedPurchase cachedPurchase) {
                if (cachedPurchase.getPurchaseToken() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, cachedPurchase.getPurchaseToken());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `purchases` WHERE `purchaseToken` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM purchases";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Matches on the whole converted text, so a row is found only when
                // toString(purchase) yields exactly the string stored at insert.
                return "DELETE FROM purchases WHERE data = ?";
            }
        };
    }

    @Override // com.ralbelor.behalterinhalt.billing.billingrepo.billdb.PurchaseDao
    public void insert(CachedPurchase cachedPurchase) {
        // Rejects a call made inside a suspending transaction; the transaction around the insert
        // means a failure leaves nothing written.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCachedPurchase.insert(cachedPurchase);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes by purchase token; tokens with no row are skipped.
     */
    @Override // com.ralbelor.behalterinhalt.billing.billingrepo.billdb.PurchaseDao
    public void delete(CachedPurchase... cachedPurchaseArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Binds and runs the delete once per element inside the one transaction; an empty
            // array deletes nothing and still commits.
            this.__deletionAdapterOfCachedPurchase.handleMultiple(cachedPurchaseArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // The interface's own body wraps each purchase and calls insert(CachedPurchase).
    @Override // com.ralbelor.behalterinhalt.billing.billingrepo.billdb.PurchaseDao
    public void insert(Purchase... purchaseArr) {
        PurchaseDao.DefaultImpls.insert(this, purchaseArr);
    }

    @Override // com.ralbelor.behalterinhalt.billing.billingrepo.billdb.PurchaseDao
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and returned in finally, so the
        // next caller can reuse it even after a failure.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Deletes every row; the count of deleted rows is discarded.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override // com.ralbelor.behalterinhalt.billing.billingrepo.billdb.PurchaseDao
    public void delete(Purchase purchase) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDelete.acquire();
        String data = this.__purchaseTypeConverter.toString(purchase);
        if (data == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, data);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(acquire);
        }
    }

    /**
     * Each row's purchase is rebuilt from the data column; purchaseToken and sku follow from it.
     */
    @Override // com.ralbelor.behalterinhalt.billing.billingrepo.billdb.PurchaseDao
    public List<CachedPurchase> getPurchases() {
        // The query takes no arguments, so it is acquired with zero bind slots; it is released in
        // finally.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM purchases", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Sized to the row count so the list never grows while filling; an empty table yields
            // an empty list, never null.
            ArrayList<CachedPurchase> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only the data and id columns are read; the stored purchaseToken and sku values
                // are ignored.
                CachedPurchase cachedPurchase = new CachedPurchase(this.__purchaseTypeConverter.toPurchase(cursor.getString(columnIndexOrThrow)));
                // id is set after construction because this constructor takes only the purchase.
                cachedPurchase.setId(cursor.getInt(columnIndexOrThrow2));
                arrayList.add(cachedPurchase);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even if reading a row throws.
            cursor.close();
            acquire.release();
        }
    }
}
