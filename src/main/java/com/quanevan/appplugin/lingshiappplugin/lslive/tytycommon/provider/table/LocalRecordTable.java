/*
 * Defines the LocalRecord table for per-user lesson recordings. It has text columns for the ids,
 * record and times, and number columns for the upload flag, content type and offline flag. queryId
 * matches an incoming ContentValues to an existing _id by user and lesson, and upgradeTable adds
 * the columns introduced at later schema versions.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class LocalRecordTable extends SQLLiteTabbleBase {

    public static final String TABLE_NAME = "LocalRecord";
    public static final String COL_USER_ID = "userId";
    public static final String COL_LESSON_ID = "lessonId";
    public static final String COL_Media_ID = "mediaId";
    public static final String COL_RECORD = "record";
    public static final String COL_RECORD_TIMES = "times";
    public static final String COL_CONTENTTYPE = "contentType";
    public static final String COL_STORY_ID = "storyId";
    public static final String COL_UPLOADED = "uploaded";
    public static final String COL_RECORD_OFFLINE = "recordOffline";

    public LocalRecordTable() {
        super(TABLE_NAME, true);

        addColun("serverId", Column.EType.text, false);
        addColun(COL_USER_ID, Column.EType.text, false);
        addColun(COL_Media_ID, Column.EType.text, false);
        addColun(COL_LESSON_ID, Column.EType.text, false);
        addColun(COL_RECORD, Column.EType.text, false);
        addColun(COL_RECORD_TIMES, Column.EType.text, false);

        addColun(COL_STORY_ID, Column.EType.text, true);
        addColun(COL_UPLOADED, Column.EType.number, true);
        addColun(COL_CONTENTTYPE, Column.EType.number, true);
        addColun(COL_RECORD_OFFLINE, Column.EType.number, true);
    }

    /**
     * The lookup uses userId and lessonId, plus serverId when it is configured, but not
     * contentType or mediaId. Two records of one lesson that differ only in content type therefore
     * present identical lookup values.
     */
    @Override
    public long queryId(SQLiteDatabase db, ContentValues cv) {//根据cv的内容，找出唯一的数据库记录
        if (Global.common.config.serverIdUser!=null){
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{"serverId", COL_USER_ID, COL_LESSON_ID},cv);
        }else {
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{COL_USER_ID, COL_LESSON_ID}, cv);
        }

    }

    @Override
    public void upgradeTable(SQLiteDatabase db, int VersionOld, int VersionNew) {
        super.upgradeTable(db, VersionOld, VersionNew);


        // These two steps test the version range directly. A database at version 13 or below
        // moving to 14 or above gains contentType, and existing rows get the EduStory text. For
        // example, an upgrade from 12 to 40 satisfies both this check and the check for 32.
        if (VersionOld <= 13 && VersionNew >= 14) {
            alterAddCol(db, COL_CONTENTTYPE, eContentType.EduStory.toString());
        }

        if (VersionOld <= 31 && VersionNew >= 32) {
            // recordOffline is passed 0 as the value for existing rows.
            alterAddCol(db, COL_RECORD_OFFLINE, 0);
        }

        // The serverId step uses isIncludeChange at 34 like the sibling tables and passes the
        // current serverIdUser as the value.
        if (isIncludeChange(34, VersionOld, VersionNew)) {
            alterAddCol(db, "serverId", Global.common.config.serverIdUser);
        }
    }

}
