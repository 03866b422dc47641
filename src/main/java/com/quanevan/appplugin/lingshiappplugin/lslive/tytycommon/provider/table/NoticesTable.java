/*
 * Declares the schema of the notice table: five text columns registered in the constructor, the
 * columns used to find an existing row, and an upgrade step that adds serverId. The key columns
 * passed to DBHelper.queryId depend on whether Global.common.config.serverIdUser is set at the
 * moment of the call. If that setting changes between saves, the same values are looked up under
 * different key sets.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class NoticesTable extends SQLLiteTabbleBase {
    public static final String TABLE_NAME             = "notice";

    public static final String NOTICE_ID              = "noticeId";
    public static final String NOTICE_CONTENT         = "noticeContent";
    public static final String NOTICE_DATE            = "noticeDate";
    public static final String NOTICE_CATEGORY        = "noticeCategory";

    public NoticesTable() {
        super(TABLE_NAME, true);

        addColun("serverId", Column.EType.text, false);

        addColun(NOTICE_ID, Column.EType.text, false);
        addColun(NOTICE_CONTENT, Column.EType.text, false);
        addColun(NOTICE_DATE, Column.EType.text, false);
        addColun(NOTICE_CATEGORY, Column.EType.text, false);
    }

    @Override
    public long queryId(SQLiteDatabase db, ContentValues values){
        // With serverIdUser set, a notice is matched on serverId plus noticeId and noticeCategory.
        // With it null, serverId is left out of the key entirely, so only the id and category take
        // part.
        if(Global.common.config.serverIdUser!= null){
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{"serverId", NOTICE_ID, NOTICE_CATEGORY}, values);
        }
        else
        {
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{NOTICE_ID, NOTICE_CATEGORY}, values);
        }
    }

    @Override
    public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.upgradeTable(db, oldVersion, newVersion);

        // Runs only after the base upgrade has finished. The serverIdUser value read during the
        // upgrade is passed to alterAddCol together with the column name.
        if(isIncludeChange(34, oldVersion, newVersion)){
            alterAddCol(db, "serverId", Global.common.config.serverIdUser);
        }
    }
}
