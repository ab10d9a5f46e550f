/*
 * Wraps one SQLite table of favourite videos, created on first open and rebuilt empty on a version
 * change. insertData adds a row and lets SQLite assign the ID, getAllData returns every row
 * through a Cursor the caller owns and must close, and deleteData removes a row by that ID.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites table: id, name, YouTube id and image URL, in that column order.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "favourite.db";
    public static final String TABLE_NAME = "favourite_table";
    public static final String COL_1 = "ID";
    public static final String COL_2 = "NAME";
    public static final String COL_3 = "URL";
    public static final String COL_4 = "IMGURL";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COL_1 + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COL_2 + " TEXT, " + COL_3 + " TEXT, " + COL_4 + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before recreating discards every saved favourite on a version bump; the table
        // comes back empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public boolean insertData(String name, String url, String imgUrl) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2, name);
        contentValues.put(COL_3, url);
        contentValues.put(COL_4, imgUrl);
        // insert returns the new row ID, or -1 on failure, so true means a row was written.
        return getWritableDatabase().insert(TABLE_NAME, null, contentValues) != -1;
    }

    public Cursor getAllData() {
        return getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }

    public int deleteData(String id) {
        // Returns the number of rows removed: 0 when no row has that ID, and at most 1 because ID
        // is the primary key.
        return getWritableDatabase().delete(TABLE_NAME, COL_1 + " = ?", new String[]{id});
    }
}
