/*
 * Defines the LessonVersion2 table, which records a latest version number per lesson and content
 * type, and tells SQLLiteTabbleBase how to match a ContentValues to an existing _id. Its
 * upgradeTable adds nothing beyond the base upgrade, unlike the sibling tables that add serverId
 * at a version step.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class LessonVersionTable extends SQLLiteTabbleBase {

    public static final String TABLE_NAME = "LessonVersion2";
    public static final String COL_LESSON_ID = "lessonId";
    public static final String COL_CONTENT_TYPE = "contentType";
    public static final String COL_VERSION = "latestVersion";


    public LessonVersionTable() {
        super(TABLE_NAME, true);
        addColun("serverId", Column.EType.text, false);
        addColun(COL_LESSON_ID, Column.EType.text, false);
        addColun(COL_CONTENT_TYPE, Column.EType.text, true);
        addColun(COL_VERSION, Column.EType.number, true);
    }

    /**
     * The lookup uses lessonId and contentType, plus serverId when one is configured, so each
     * lesson keeps a separate version row per content type.
     */
    @Override
    public long queryId(SQLiteDatabase db, ContentValues cv) {//根据cv的内容，找出唯一的数据库记录
        if (Global.common.config.serverIdUser!=null){
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{"serverId", COL_LESSON_ID,COL_CONTENT_TYPE},cv);
        }else {
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{COL_LESSON_ID, COL_CONTENT_TYPE}, cv);
        }
    }

    @Override
    public void upgradeTable(SQLiteDatabase db, int VersionOld, int VersionNew) {
        super.upgradeTable(db, VersionOld, VersionNew);
    }

}
