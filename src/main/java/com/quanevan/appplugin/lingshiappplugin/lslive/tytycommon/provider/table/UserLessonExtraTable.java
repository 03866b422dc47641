/*
 * Defines the UserLessonExtra table: text columns serverId, userId, lessonId and extraJson. It
 * also sets the columns used to find an existing row and adds serverId on upgrade.
 * UserLessonExtraRow reads and writes through it via Global.db.userLessonExtraTable.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class UserLessonExtraTable extends SQLLiteTabbleBase {
    public static final String TABLE_NAME = "UserLessonExtra";

    public static final String COL_USER_ID = "userId";
    public static final String COL_LESSON_ID = "lessonId";
    public static final String COL_EXTRA_JSON = "extraJson";

    public UserLessonExtraTable() {
        super(TABLE_NAME, true);
        addColun("serverId", Column.EType.text, false);
        addColun(COL_USER_ID, Column.EType.text, false);
        addColun(COL_LESSON_ID, Column.EType.text, false);
        addColun(COL_EXTRA_JSON, Column.EType.text, false);
    }

    @Override
    public long queryId(SQLiteDatabase db, ContentValues values) {
        // Extras are keyed on userId and lessonId, plus serverId while serverIdUser is set. Each
        // save for the same user and lesson therefore yields the same key.
        if (Global.common.config.serverIdUser != null) {
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[] { "serverId", COL_USER_ID, COL_LESSON_ID }, values);
        } else {
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[] { COL_USER_ID, COL_LESSON_ID }, values);
        }
    }

    @Override
    public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.upgradeTable(db, oldVersion, newVersion);
        // Runs after the base upgrade and passes the serverIdUser current at upgrade time to
        // alterAddCol.
        if (isIncludeChange(34, oldVersion, newVersion)) {
            alterAddCol(db, "serverId", Global.common.config.serverIdUser);
        }
    }
}
