/*
 * Wraps the rate_status table of memorymatch.db. The constructor opens the database through the
 * nested OpenHelper, which creates the table on first use, and compiles one reusable insert
 * statement; insert, selectRec, selectAll and delete then run against the static db handle.
 * Because context and db are static, each new instance replaces the handle that every method
 * reads, so a constructor call must come before any other call.
 */
package com.elvemex.zhuge;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class DataManipulator {

    static final String TABLE_NAME = "rate_status";
    /**
     * Static, so it is shared by all instances and is overwritten by the most recent constructor
     * call.
     */
    private static Context context = null;
    static SQLiteDatabase db = null;
    private SQLiteStatement insertStmt;
    private static final String INSERT = "insert into " + TABLE_NAME + " (ID,status) values (?,?)";

    public DataManipulator(Context context) {

        DataManipulator.context = context;
        OpenHelper openHelper = new OpenHelper(DataManipulator.context);
        DataManipulator.db = openHelper.getWritableDatabase();
        // Compiled once per instance; insert only rebinds its two placeholders, so the SQL is not
        // parsed again on each call.
        this.insertStmt = DataManipulator.db.compileStatement(INSERT);
    }

    /**
     * Both values are bound as text, and SQLite's INTEGER affinity stores a numeric ID string such
     * as "5" as the integer 5. The result is the new row id, and an ID that is already present
     * breaks the primary key.
     */
    public long insert(String id, String status) {
        this.insertStmt.bindString(1, id);
        this.insertStmt.bindString(2, status);
        return this.insertStmt.executeInsert();
    }

    public String selectRec() {
        String cols[] = {"ID", "status"};
        String rec = "";
        Cursor cur = DataManipulator.db.rawQuery("SELECT " + cols[0] + ", " + cols[1] + " FROM " + TABLE_NAME, null);
        // moveToFirst gives false on an empty result, so getString is reached only after the count
        // check below confirms at least one row.
        cur.moveToFirst();
        if (cur.getCount() != 0) {
            // Only the first row is used, and ID and status are joined with no separator: ID 3
            // with status "done" gives "3done".
            rec = cur.getString(0) + cur.getString(1);
        } else {
            rec = "empty";
        }

        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return rec;
    }

    // returns the number of rows as a string
    public String selectAll() {
        String rec = "";
        String cols[] = {"ID", "status"};
        // The rows are fetched and counted on the cursor instead of with COUNT(*); three rows give
        // "3".
        Cursor cur = DataManipulator.db.rawQuery("SELECT " + cols[0] + ", " + cols[1] + " FROM " + TABLE_NAME, null);
        rec = String.valueOf(cur.getCount());

        cur.close();
        return rec;
    }


    /**
     * Deletes only the row with this id.
     */
    public void delete(int id) {
        // The id is passed as a bound argument; if no row has that ID, nothing is deleted.
        DataManipulator.db.delete(
                TABLE_NAME, "ID = ?", new String[]{String.valueOf(id)});
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // ID is INTEGER PRIMARY KEY, so it is the rowid and each value is unique.
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY, status TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Raising DATABASE_VERSION runs this path, which drops the table and loses every
            // stored row before recreating it empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }


    }


    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "memorymatch.db";


}
