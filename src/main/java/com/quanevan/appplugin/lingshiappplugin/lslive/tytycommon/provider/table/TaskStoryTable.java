/*
 * Defines the ListenStory table with text columns serverId, elm_task_id and extraJson. It also
 * sets the columns used to find an existing row and adds serverId on upgrade. TaskStoryRow reads
 * it through Global.db.taskStoryTable.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class TaskStoryTable extends SQLLiteTabbleBase {
    private static final String TABNAME = "ListenStory";

    public static final String COL_ELM_TASK_ID = "elm_task_id";

    public static final String COL_EXTRA_JGON = "extraJson";

    public TaskStoryTable() {
        super(TABNAME, false);
        addColun("serverId", Column.EType.text, false);

        addColun(COL_ELM_TASK_ID, Column.EType.text, false);
        addColun(COL_EXTRA_JGON, Column.EType.text, true);
    }

    @Override
    public long queryId(SQLiteDatabase db, ContentValues values) {
        // Task stories are keyed on elm_task_id. serverId is added to the key only while
        // serverIdUser is set.
        if (Global.common.config.serverIdUser != null) {
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[] { "serverId", COL_ELM_TASK_ID }, values);
        } else {
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[] { COL_ELM_TASK_ID }, values);
        }
    }

    @Override
    public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.upgradeTable(db, oldVersion, newVersion);

        // Runs after the base upgrade and passes the serverIdUser read during the upgrade to
        // alterAddCol.
        if (isIncludeChange(34, oldVersion, newVersion)) {
            alterAddCol(db, "serverId", Global.common.config.serverIdUser);
        }
    }
}
