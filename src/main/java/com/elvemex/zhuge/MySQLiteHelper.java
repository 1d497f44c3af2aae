/*
 * Defines the schema of a single SQLite table of player records and opens its database file
 * through SQLiteOpenHelper. That base class calls onCreate when the file is first made and
 * onUpgrade when DATABASE_VERSION exceeds the version stored in the file. The COLUMN_ constants
 * give callers one name per column of the table, while the create statement spells the same names
 * out as literals.
 */
package com.elvemex.zhuge;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {




        //--------BJ21 player database-solutions
        public static final String TABLE_BJ21 = "bj21_player";

        /**
         * These names must match the literals in DATABASE_CREATE; renaming one without the other
         * leaves queries pointing at a column that does not exist.
         */
        public static final String COLUMN_USER_ID = "user_id";
        public static final String COLUMN_USER_ID_SERVER = "user_id_server";
        public static final String COLUMN_DEVICE_ID = "device_id";
        public static final String COLUMN_USER_LEVEL = "user_level";
        public static final String COLUMN_USER_LEVEL_PROGRESS = "user_level_progress";
        public static final String COLUMN_USER_COH = "user_coh";
        public static final String COLUMN_USER_RATE = "user_rate";
        public static final String COLUMN_USER_LAST_LOGIN = "user_last_login";
        public static final String COLUMN_NEXT_RATE_LEVEL = "next_rate_level";
        public static final String COLUMN_CARD_BACK = "card_back";
        public static final String COLUMN_DECK_COLOR = "deck_color";
        public static final String COLUMN_SOUND_STATE = "sound_state";
        public static final String COLUMN_NICK_NAME = "nick_name";
        public static final String COLUMN_FACE_ICON = "face_icon";
        public static final String COLUMN_LEVEL_UNLOCKED = "level_unlocked";
        public static final String COLUMN_REMARK01 = "remark01";
        public static final String COLUMN_REMARK02 = "remark02";
        public static final String COLUMN_REMARK03 = "remark03";
        public static final String COLUMN_REMARK04 = "remark04";
        public static final String COLUMN_REMARK05 = "remark05";
        public static final String COLUMN_REMARK06 = "remark06";
        public static final String COLUMN_REMARK07 = "remark07";
        public static final String COLUMN_REMARK08 = "remark08";
        public static final String COLUMN_REMARK09 = "remark09";
        public static final String COLUMN_NEW_PLAYER = "new_player";


        /**
         * File name in the app's database directory; changing it opens a new empty database rather
         * than renaming the old one.
         */
        private static final String DATABASE_NAME = "ninepersonalty.db";
        /**
         * Raising this number makes the next open run onUpgrade, which erases the table.
         */
        private static final int DATABASE_VERSION = 1;

        // Database creation sql statement
        private static final String DATABASE_CREATE = "create table "
                + TABLE_BJ21 + "(user_id integer primary key autoincrement, device_id text not null, " +
                                            "user_level text not null, " +
                                            "user_level_progress text not null," +
                                            " user_coh text not null, " +
                                            "user_id_server text not null, " +
                                            "user_last_login DATETIME, " +
                                            "user_rate text not null, " +
                                            "next_rate_level text not null, " +
                                            "card_back text not null, " +
                                            "deck_color text not null, " +
                                            "sound_state text not null, " +
											"nick_name text not null, " +
                                            "face_icon text not null, " +
                                            "level_unlocked text not null, " +
                                            "remark01 text not null, " +
                                            "remark02 text not null, " +
                                            "remark03 text not null, " +
                                            "remark04 text not null, " +
                                            "remark05 text not null, " +
                                            "remark06 text not null, " +
                                            "remark07 text not null, " +
                                            "remark08 text not null, " +
                                            "remark09 text not null, " +
                                            "new_player text not null );";




        public MySQLiteHelper(Context context) {
            // Null cursor factory selects SQLite's default cursors; the file is opened lazily on
            // the first getReadableDatabase or getWritableDatabase call.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            // Every column except user_id and user_last_login is text not null, so an insert must
            // supply all the other 23 columns or SQLite rejects it with a constraint error.
            // user_id is filled by autoincrement and user_last_login may be null.
            database.execSQL(DATABASE_CREATE);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The upgrade path keeps no data: whatever the old and new versions, it drops the
            // table and rebuilds it empty with the current schema.
            Log.w(MySQLiteHelper.class.getName(),
                    "Upgrading database from version " + oldVersion + " to "
                            + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BJ21);
            // Rebuilding through onCreate keeps a single definition of the schema.
            onCreate(db);
        }

    }
