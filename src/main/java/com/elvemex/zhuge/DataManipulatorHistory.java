/*
 * Keeps a history log in the ask_history table of wongtaisin_history3.db. Each insert adds
 * ask_what, s_no and s_date, and AUTOINCREMENT assigns a rising ID, so higher IDs are newer rows.
 * Every read sorts by ID descending: getLastID and selectRec take the newest row, and selectAll
 * formats every row as one display string. As with the rate table helper, context and db are
 * static, so a constructor must run first, and a later instance replaces the handle for all
 * callers.
 */
package com.elvemex.zhuge;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

public class DataManipulatorHistory {


    static final String 		TABLE_NAME  = "ask_history";
    private static Context 		context     = null;
    /**
     * Shared by all instances; the latest constructor call sets the handle that every method uses.
     */
    static SQLiteDatabase 		db          = null;
    private SQLiteStatement     insertStmt;
    private static final String INSERT      = "insert into "
            + TABLE_NAME +" (ask_what, s_no, s_date) values (?,?,?)";

    public DataManipulatorHistory (Context context) {

        DataManipulatorHistory.context = context;
        OpenHelper openHelper = new OpenHelper(DataManipulatorHistory.context);
        DataManipulatorHistory.db = openHelper.getWritableDatabase();
        this.insertStmt = DataManipulatorHistory.db.compileStatement(INSERT);
    }

    /**
     * Returns the ID SQLite assigned, which is the same value getLastID then returns as text.
     */
    public long insert(String ask_what, String s_no,String s_date ) {
        this.insertStmt.bindString(1, ask_what);
        this.insertStmt.bindString(2, s_no);
        this.insertStmt.bindString(3, s_date);
        return this.insertStmt.executeInsert();
    }

    /**
     * Returns the newest row's ID, or "empty" when the table has no rows.
     */
    public String getLastID () {
        String cols[] = {"ID"};
        String rec = "";
        // Descending order puts the highest ID, the newest insert, first, so reading only the
        // first row gives the latest entry.
        String SQL = "SELECT " + cols[0] + " FROM " + TABLE_NAME + " ORDER BY ID DESC";
        Cursor cur = DataManipulatorHistory.db.rawQuery(SQL, null);
        cur.moveToFirst();
        if (cur.getCount() != 0) {
            rec = cur.getString(0);
        } else {
            rec = "empty";
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return rec;
    }

    /**
     * Reads the newest row and joins ID and ask_what without a separator: ID 12 with ask_what "a"
     * gives "12a". An empty table gives "empty".
     */
    public String selectRec () {
        String cols[] = {"ID", "ask_what", "s_no", "s_date"};
        String rec = "";
        String SQL = "SELECT " + cols[0] + ", " + cols[1] + ", " + cols[2]
                + ", " + cols[3] + " FROM " + TABLE_NAME
                + " ORDER BY ID DESC";
        Cursor cur = DataManipulatorHistory.db.rawQuery(SQL, null);
        cur.moveToFirst();
        if (cur.getCount() != 0) {
            rec = cur.getString(0) + cur.getString(1);
        } else {
            rec = "empty";
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return rec;
    }
    /**
     * Removes every row with raw SQL and returns the literal "empty", the same text getLastID and
     * selectRec give for an empty table. AUTOINCREMENT does not reuse IDs, so the next insert
     * continues above the old highest ID.
     */
    public String DeleteAll () {
        String SQL = "DELETE FROM " + TABLE_NAME;
        DataManipulatorHistory.db.execSQL(SQL);
        return "empty";
    }

    /**
     * Builds one string per row, newest first: ID 7, ask_what "a", s_no "5" and s_date "d" give
     * "7=d 問[a] 第5". An empty table gives an empty list.
     */
    public ArrayList<String> selectAll () {
        ArrayList<String> wordList = new ArrayList<String>();

        String cols[] = {"ID", "ask_what","s_no","s_date"};
        String SQL = "SELECT " + cols[0] + ", " + cols[1] + ", " + cols[2]
                + ", " + cols[3]
                + " FROM " + TABLE_NAME+ " ORDER BY ID DESC";
        Cursor cur = DataManipulatorHistory.db.rawQuery(SQL, null);
        // moveToFirst returns false on no rows, which skips the do-while; otherwise the loop would
        // read a row before any check.
        if(cur.moveToFirst()){

            do {
                wordList.add(cur.getString(0)+"="+cur.getString(3) +" 問["+cur.getString(1)+"] 第"+cur.getString(2));
            } while(cur.moveToNext());
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return wordList;
    }

    /**
     * Same effect as DeleteAll, done through the delete API with no where clause, and nothing is
     * returned.
     */
    public void delete_all () {
        DataManipulatorHistory.db.delete(
                TABLE_NAME, null, null);
    }

    public void delete (int id) {
        // The int id is concatenated into the where clause; an ID with no row deletes nothing.
        DataManipulatorHistory.db.delete(
                TABLE_NAME, "ID="+id, null);
    }


    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT makes new IDs always higher than any ID used before, even after
            // deletes, which the newest-first ordering relies on.
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT , ask_what TEXT, s_no TEXT, s_date TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // A version change drops the whole history and recreates an empty table.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }

    }

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "wongtaisin_history3.db";
}
