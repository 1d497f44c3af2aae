/*
 * Wraps one SQLiteDatabase handle for the player table. open fetches a writable database from
 * MySQLiteHelper, and every later read and write goes through the database field, so open must run
 * before any other call and close ends the session. All reads go through GetPlayer, which selects
 * the row whose user id column matches and maps it with cursorToPlayer; createPlayer and
 * CheckPlayer both reuse it. Writes build a ContentValues of only the changed columns and share
 * one update helper keyed on the user id.
 */
package com.elvemex.zhuge;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes the player table of ninepersonalty.db through MySQLiteHelper.
 */
public class AppDataSource {

    /**
     * Null until open runs, and every query, insert and update dereferences it.
     */
    private SQLiteDatabase database;
    /**
     * Built once in the constructor; the same helper hands out the database and is closed by
     * close.
     */
    private MySQLiteHelper dbHelper;

    // The stored columns in table order, user_last_login left out.
    private static final String[] createColumns = {
            MySQLiteHelper.COLUMN_DEVICE_ID, MySQLiteHelper.COLUMN_USER_LEVEL,
            MySQLiteHelper.COLUMN_USER_LEVEL_PROGRESS, MySQLiteHelper.COLUMN_USER_COH,
            MySQLiteHelper.COLUMN_USER_ID_SERVER, MySQLiteHelper.COLUMN_USER_RATE,
            MySQLiteHelper.COLUMN_NEXT_RATE_LEVEL, MySQLiteHelper.COLUMN_CARD_BACK,
            MySQLiteHelper.COLUMN_DECK_COLOR, MySQLiteHelper.COLUMN_SOUND_STATE,
            MySQLiteHelper.COLUMN_NICK_NAME, MySQLiteHelper.COLUMN_FACE_ICON,
            MySQLiteHelper.COLUMN_LEVEL_UNLOCKED, MySQLiteHelper.COLUMN_REMARK01,
            MySQLiteHelper.COLUMN_REMARK02, MySQLiteHelper.COLUMN_REMARK03,
            MySQLiteHelper.COLUMN_REMARK04, MySQLiteHelper.COLUMN_REMARK05,
            MySQLiteHelper.COLUMN_REMARK06, MySQLiteHelper.COLUMN_REMARK07,
            MySQLiteHelper.COLUMN_REMARK08, MySQLiteHelper.COLUMN_REMARK09,
            MySQLiteHelper.COLUMN_NEW_PLAYER};

    /**
     * Only creates the helper; no database is opened here.
     */
    public AppDataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() {
        // getWritableDatabase may create or upgrade the database file on first use, so this can be
        // slow and must come before the first read.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // Closes the helper's database, but the database field still points at it, so open must
        // run again before any further use.
        dbHelper.close();
    }

    /**
     * Runs the whole GetPlayer query and mapping just to test whether a row exists.
     */
    public boolean CheckPlayer(long id) {
        return GetPlayer(id) != null;
    }

    /**
     * Returns null when no player has this id.
     */
    public Player GetPlayer(long id) {
        // A null column list selects every column, which cursorToPlayer needs because it looks up
        // each column by name; the id goes in as a bound argument, not spliced into the SQL.
        Cursor cursor = database.query(MySQLiteHelper.TABLE_BJ21, null,
                MySQLiteHelper.COLUMN_USER_ID + " = ?", new String[]{String.valueOf(id)}, null, null, null);
        Player player = null;
        // moveToFirst is false on an empty result, which leaves player null; only the first
        // matching row is read.
        if (cursor.moveToFirst()) {
            player = cursorToPlayer(cursor);
        }
        // Closed on both paths before returning; the Player keeps only the strings and the long
        // read out of the cursor.
        cursor.close();
        return player;
    }

    /**
     * Takes the values in the table's column order and returns the player as stored.
     */
    public Player createPlayer(String device_id, String user_level, String user_level_progress,
                               String user_coh, String user_id_server, String user_rate,
                               String next_rate_level, String card_back, String deck_color,
                               String sound_state, String nick_name, String face_icon,
                               String level_unlocked, String remark01, String remark02,
                               String remark03, String remark04, String remark05, String remark06,
                               String remark07, String remark08, String remark09, String new_player) {
        // The order here must match createColumns entry for entry, and both hold 23 entries, so
        // swapping two parameters silently stores each value in the other's column.
        String[] values = {device_id, user_level, user_level_progress, user_coh, user_id_server,
                user_rate, next_rate_level, card_back, deck_color, sound_state, nick_name, face_icon,
                level_unlocked, remark01, remark02, remark03, remark04, remark05, remark06, remark07,
                remark08, remark09, new_player};
        ContentValues contentValues = new ContentValues();
        // Index i pairs a column name with the value at the same place; for example, index 3 puts
        // user_coh into COLUMN_USER_COH.
        for (int i = 0; i < createColumns.length; i++) {
            contentValues.put(createColumns[i], values[i]);
        }
        // insert returns the new row id, or -1 when the insert fails.
        long insertId = database.insert(MySQLiteHelper.TABLE_BJ21, null, contentValues);
        // The row id is looked up as the user id column, so the result is the row as read back,
        // with its stored id and last login; a -1 from a failed insert is queried like any other
        // id.
        return GetPlayer(insertId);
    }

    /**
     * Writes the chip count and remark01 together in one update; no other column is touched.
     */
    public void updatePlayerChipOnHand(long id, String user_coh, String remark01) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MySQLiteHelper.COLUMN_USER_COH, user_coh);
        contentValues.put(MySQLiteHelper.COLUMN_REMARK01, remark01);
        updatePlayer(id, contentValues);
    }

    public void updatePlayerRateStatus(long id, String user_rate) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MySQLiteHelper.COLUMN_USER_RATE, user_rate);
        updatePlayer(id, contentValues);
    }

    public void updatePlayerRemark07(long id, String remark07) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MySQLiteHelper.COLUMN_REMARK07, remark07);
        updatePlayer(id, contentValues);
    }

    /**
     * Updates every row whose user id matches; an id with no row changes nothing and raises no
     * error.
     */
    private void updatePlayer(long id, ContentValues contentValues) {
        database.update(MySQLiteHelper.TABLE_BJ21, contentValues,
                MySQLiteHelper.COLUMN_USER_ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Each field is found by column name through getColumnIndexOrThrow, so the column order in the
     * table does not matter, and a column missing from the cursor throws IllegalArgumentException
     * instead of reading the wrong one.
     */
    private Player cursorToPlayer(Cursor cursor) {
        Player player = new Player();
        // The user id is the only column read as a number; every other column is read as a string.
        player.set_user_id(cursor.getLong(cursor.getColumnIndexOrThrow(MySQLiteHelper.COLUMN_USER_ID)));
        // user_last_login is read back here although createColumns never writes it.
        player.set_user_last_login(column(cursor, MySQLiteHelper.COLUMN_USER_LAST_LOGIN));
        player.set_device_id(column(cursor, MySQLiteHelper.COLUMN_DEVICE_ID));
        player.set_user_level(column(cursor, MySQLiteHelper.COLUMN_USER_LEVEL));
        player.set_user_level_progress(column(cursor, MySQLiteHelper.COLUMN_USER_LEVEL_PROGRESS));
        player.set_user_chip_on_hand(column(cursor, MySQLiteHelper.COLUMN_USER_COH));
        player.set_user_id_server(column(cursor, MySQLiteHelper.COLUMN_USER_ID_SERVER));
        player.set_user_rate(column(cursor, MySQLiteHelper.COLUMN_USER_RATE));
        player.set_next_rate_level(column(cursor, MySQLiteHelper.COLUMN_NEXT_RATE_LEVEL));
        player.set_card_back(column(cursor, MySQLiteHelper.COLUMN_CARD_BACK));
        player.set_deck_color(column(cursor, MySQLiteHelper.COLUMN_DECK_COLOR));
        player.set_sound_state(column(cursor, MySQLiteHelper.COLUMN_SOUND_STATE));
        player.set_nick_name(column(cursor, MySQLiteHelper.COLUMN_NICK_NAME));
        player.set_face_icon(column(cursor, MySQLiteHelper.COLUMN_FACE_ICON));
        player.set_level_unlocked(column(cursor, MySQLiteHelper.COLUMN_LEVEL_UNLOCKED));
        player.set_remark01(column(cursor, MySQLiteHelper.COLUMN_REMARK01));
        player.set_remark02(column(cursor, MySQLiteHelper.COLUMN_REMARK02));
        player.set_remark03(column(cursor, MySQLiteHelper.COLUMN_REMARK03));
        player.set_remark04(column(cursor, MySQLiteHelper.COLUMN_REMARK04));
        player.set_remark05(column(cursor, MySQLiteHelper.COLUMN_REMARK05));
        player.set_remark06(column(cursor, MySQLiteHelper.COLUMN_REMARK06));
        player.set_remark07(column(cursor, MySQLiteHelper.COLUMN_REMARK07));
        player.set_remark08(column(cursor, MySQLiteHelper.COLUMN_REMARK08));
        player.set_remark09(column(cursor, MySQLiteHelper.COLUMN_REMARK09));
        player.set_new_player(column(cursor, MySQLiteHelper.COLUMN_NEW_PLAYER));
        return player;
    }

    private static String column(Cursor cursor, String name) {
        // getString returns null for an SQL NULL cell, so any string field of the Player can be
        // null.
        return cursor.getString(cursor.getColumnIndexOrThrow(name));
    }
}
