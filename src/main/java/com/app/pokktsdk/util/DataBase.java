package com.app.pokktsdk.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database: tbl_offer holds the cached campaigns, tbl_transaction the offerwall
 * transactions.
 */
public class DataBase {
    private static SQLiteOpenHelper shared;
    private static Context sharedContext;
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    /**
     * All users share one helper, so SQLite serialises the writes of the SDK's threads.
     */
    public DataBase(Context context) {
        helper = helper(context.getApplicationContext());
    }

    private static synchronized SQLiteOpenHelper helper(Context context) {
        if (shared == null || sharedContext != context) {
            sharedContext = context;
            shared = new SQLiteOpenHelper(context, "pokkt.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE tbl_offer (offer_id TEXT PRIMARY KEY, video_file_name TEXT,"
                            + " image_file_name TEXT, use_date INTEGER, expiry_date INTEGER, event_uri TEXT)");
                    db.execSQL("CREATE TABLE tbl_transaction (transaction_id TEXT PRIMARY KEY, points TEXT,"
                            + " package_name TEXT, web_redirect INTEGER, app_install INTEGER, status TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return shared;
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    /** Ends this user's use; the shared database stays open for the others. */
    public void close() {
        db = null;
    }

    /**
     * All columns of the rows that match; a distinct flag of 1 drops duplicate rows.
     */
    public Cursor query(String table, int distinct, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return db.query(distinct == 1, table, null, selection, selectionArgs, groupBy, having, orderBy, null);
    }

    public Cursor query(String table, int distinct, String selection, String orderBy) {
        return query(table, distinct, selection, null, null, null, orderBy);
    }

    /** Inserts the row, or replaces the one with the same key. */
    public long insert(String table, ContentValues values) {
        return db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int update(String table, String[] columns, String[] values, String where, String[] whereArgs) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            row.put(columns[i], values[i]);
        }
        return db.update(table, row, where, whereArgs);
    }

    public int delete(String table, String where, String[] whereArgs) {
        return db.delete(table, where, whereArgs);
    }
}
