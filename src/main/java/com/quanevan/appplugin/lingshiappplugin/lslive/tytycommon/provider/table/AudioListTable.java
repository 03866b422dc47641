/*
 * Declares the schema of the audiolist table and the migration steps for databases created at
 * older schema versions. The constructor lists every column for a fresh install, while
 * upgradeTable adds each later column with alterAddCol, one versioned branch per change. queryId
 * decides whether incoming values point at an existing row, looking only at the _id they carry.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class AudioListTable extends SQLLiteTabbleBase {

    public static final String TABLE_NAME = "audiolist";

    public static final String COL_USER_ID = "userId";
    public static final String COL_BOOK_ID = "bookId";
    public static final String COL_BOOK_TITLE = "bookTitle";
    public static final String COL_LESSON_ID = "lessonId";
    public static final String COL_LESSON_TITLE = "lessonTitle";
    public static final String COL_AUDIO_PATH = "audio_path";
    public static final String COL_LESSON_VERSION = "lesson_version";
    public static final String COL_AUDIO_TYPE = "audiotype";
    public static final String COL_AUDIO_AGC_ITEMS = "audioagcitems";
    public static final String COL_AUDIO_AGC_DURATION = "audioagcduration";
    public static final String COL_CURRENT_TIME = "current_time";
    public static final String COL_CONTENT_TYPE = "contentType";
    public static final String COL_CONTENT_ID = "contentId";
    public static final String COL_COVER_URL = "cover_url";

    public AudioListTable() {
        super(TABLE_NAME, true);
        // Columns added after the first schema (audiotype, serverId, the agc columns,
        // current_time, contentType, contentId, cover_url) appear both here and in a branch of
        // upgradeTable.
        addColun("serverId", Column.EType.text, false);
        addColun(COL_USER_ID, Column.EType.text, false);
        addColun(COL_BOOK_ID, Column.EType.text, false);
        addColun(COL_BOOK_TITLE, Column.EType.text, false);
        addColun(COL_LESSON_ID, Column.EType.text, false);
        addColun(COL_LESSON_TITLE, Column.EType.text, false);
        addColun(COL_AUDIO_PATH, Column.EType.text, false);
        addColun(COL_LESSON_VERSION, Column.EType.number, true);
        addColun(COL_AUDIO_TYPE, Column.EType.text, true);
        addColun(COL_AUDIO_AGC_ITEMS, Column.EType.text, true);
        addColun(COL_AUDIO_AGC_DURATION, Column.EType.text, true);
        addColun(COL_CURRENT_TIME, Column.EType.text, true);
        addColun(COL_CONTENT_TYPE, Column.EType.text, true);
        addColun(COL_CONTENT_ID, Column.EType.text, true);
        addColun(COL_COVER_URL, Column.EType.text, false);
    }

    @Override
    public long queryId(SQLiteDatabase db, ContentValues cv) {
        Object id = cv.get("_id");//有传id就直接用
        // With no _id, or one whose string form is -1, the method returns -1 without touching the
        // database; for example _id 12 goes to DBHelper.queryId, which looks it up by _id alone.
        if (id == null || id.toString().equals("-1"))
            return -1l;
        return DBHelper.queryId(db, TABLE_NAME, "_id", "_id", cv);
    }

    @Override
    public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The base upgrade runs first, before any column is added here.
        super.upgradeTable(db, oldVersion, newVersion);
        // Explicit range test: upgrading from 24 to 65 adds audiotype with "lesson" passed as its
        // value, while a database already at 25 or later skips it.
        if (oldVersion < 25 && newVersion >= 25) {
            alterAddCol(db, COL_AUDIO_TYPE, "lesson");
        }

        if (isIncludeChange(34, oldVersion, newVersion)) {
            // The value passed is read from Global.common.config.serverIdUser at the moment the
            // upgrade runs.
            alterAddCol(db, "serverId", Global.common.config.serverIdUser);
        }

        if (isIncludeChange(40, oldVersion, newVersion)) {
            // From version 40 on, null is passed as the value for each added column.
            alterAddCol(db, COL_AUDIO_AGC_ITEMS, null);
            alterAddCol(db, COL_AUDIO_AGC_DURATION, null);
        }

        if (isIncludeChange(53, oldVersion, newVersion)) {
            alterAddCol(db, COL_CURRENT_TIME, null);
        }

        if (isIncludeChange(57, oldVersion, newVersion)) {
            alterAddCol(db, COL_CONTENT_TYPE, null);
            alterAddCol(db, COL_CONTENT_ID, null);
        }
        if (isIncludeChange(61, oldVersion, newVersion)) {
            alterAddCol(db, COL_COVER_URL, null);
        }
    }
}
