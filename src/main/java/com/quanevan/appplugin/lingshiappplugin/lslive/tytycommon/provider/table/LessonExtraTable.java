/*
 * Describes the SQLite table lessonExtra, which stores one JSON text per lesson, by building its
 * column list in the constructor and overriding two SQLLiteTabbleBase methods. queryId looks up an
 * existing row's _id from a ContentValues, and upgradeTable extends the base upgrade when the
 * schema version changes. Both overrides read Global.common.config.serverIdUser, so that
 * configuration must be set before either runs.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class LessonExtraTable extends SQLLiteTabbleBase {


    public static final String TABLE_NAME = "lessonExtra";
    public static final String COL_LESSON_ID = "lessonId";
    public static final String COL_EXTRA_JSON = "extraJson";


    public LessonExtraTable() {
        super(TABLE_NAME, true);
        addColun("serverId", Column.EType.text, false);
        addColun(COL_LESSON_ID, Column.EType.text, false);
        addColun(COL_EXTRA_JSON, Column.EType.text, false);
    }

    /**
     * When a server id is configured, serverId joins lessonId as a lookup column, so the same
     * lessonId under two servers gives two different lookup keys; otherwise lessonId alone
     * decides.
     */
    @Override
    public long queryId(SQLiteDatabase db, ContentValues cv) {//根据cv的内容，找出唯一的数据库记录
        if (Global.common.config.serverIdUser!=null){
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{"serverId",COL_LESSON_ID},cv);
        }else {
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{COL_LESSON_ID}, cv);
        }
    }

    @Override
    public void upgradeTable(SQLiteDatabase db, int VersionOld, int VersionNew) {
        super.upgradeTable(db, VersionOld, VersionNew);

        // Crossing change 34 adds the serverId column, and the current serverIdUser is passed as
        // its value argument.
        if (isIncludeChange(34, VersionOld, VersionNew)) {
            alterAddCol(db, "serverId", Global.common.config.serverIdUser);
        }
    }

}
