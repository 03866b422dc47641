/*
 * Defines the ListenedStoryReview table with serverId, userId and reviewId text columns. queryId
 * matches incoming values to an existing _id by user and review, and upgradeTable adds serverId
 * when an older database upgrades across change 34.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class ListenedStoryReviewTable extends SQLLiteTabbleBase {

    public static final String TABLE_NAME = "ListenedStoryReview";
    public static final String COL_USER_ID = "userId";
    public static final String COL_REVIEW_ID = "reviewId";


    public ListenedStoryReviewTable() {
        super(TABLE_NAME, true);
        addColun("serverId", Column.EType.text, false);
        addColun(COL_USER_ID, Column.EType.text, false);
        addColun(COL_REVIEW_ID, Column.EType.text, false);
    }

    /**
     * A review counts once per user: userId and reviewId identify the row, and serverId joins the
     * lookup when a server id is configured.
     */
    @Override
    public long queryId(SQLiteDatabase db, ContentValues cv) {//根据cv的内容，找出唯一的数据库记录

        if (Global.common.config.serverIdUser!=null){
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{"serverId",COL_USER_ID, COL_REVIEW_ID}, cv);
        }else {
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{COL_USER_ID, COL_REVIEW_ID}, cv);
        }
    }

    @Override
    public void upgradeTable(SQLiteDatabase db, int VersionOld, int VersionNew) {
        super.upgradeTable(db, VersionOld, VersionNew);
        // The current serverIdUser is passed as the value for the new column, the same step that
        // LessonTable and LessonExtraTable take at 34.
        if (isIncludeChange(34, VersionOld, VersionNew)) {
            alterAddCol(db, "serverId", Global.common.config.serverIdUser);
        }
    }

}
