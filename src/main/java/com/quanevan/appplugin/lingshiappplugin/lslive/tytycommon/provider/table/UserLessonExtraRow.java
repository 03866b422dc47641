/*
 * Stores per-user lesson extras as JSON: each row pairs serverId, userId and lessonId with the
 * Gson form of a UserLessonExtra, through Global.db.userLessonExtraTable. The static saveToDB
 * builds a row for the current profile user and serializes the extra. queryAll reverses this,
 * decoding each row and restoring lessonId from the row's own column. Deletes either clear the
 * table or target one user and lesson under the current serverId selection.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.database.Cursor;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBSelection;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableRowBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteOpertator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.io.Serializable;
import java.util.ArrayList;

public class UserLessonExtraRow extends TableRowBase implements Serializable {
    public String serverId;
    public String userId;
    public String lessonId;
    public String extraJson;

    /**
     * Stamps the current serverIdUser so that rows built for saving carry it. The cursor
     * constructor does not set it here.
     */
    public UserLessonExtraRow() {
        serverId = Global.common.config.serverIdUser;
    }

    public UserLessonExtraRow(Cursor cursor) {
        DBUtils.fromCursor(this, cursor);
    }

    public static ArrayList<UserLessonExtra> queryAll(String userId) {
        Cursor cursor = getTable().query(null,
                selectionWithServerId().addParameter(UserLessonExtraTable.COL_USER_ID, userId), null);
        try {
            Gson gson = new Gson();
            ArrayList<UserLessonExtra> datas = new ArrayList<UserLessonExtra>();
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    UserLessonExtraRow row = new UserLessonExtraRow(cursor);
                    UserLessonExtra extra = gson.fromJson(row.extraJson, UserLessonExtra.class);
                    // lessonId is copied from the row column after decoding, so the column value
                    // replaces whatever the JSON held.
                    extra.lessonId = row.lessonId;
                    datas.add(extra);
                }
            }

            return datas;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    public static long saveToDB(UserLessonExtra extra) {
        // Skips the write entirely and returns -1 when Global.isAliCatApp() is true.
        if (Global.isAliCatApp())
            return -1;

        UserLessonExtraRow row = new UserLessonExtraRow();
        row.userId = Global.user.profile.userId;
        row.lessonId = extra.lessonId;

        Gson gson = new Gson();
        row.extraJson = gson.toJson(extra);

        return row.saveToDB();
    }

    public long saveToDB() {
        try {
            // Failures are caught here, printed, and logged with the table's file status info
            // instead of reaching the caller.
            getTable().saveToDB(this);
        } catch (Exception e) {
            e.printStackTrace();
            LSLogUtils.e(getTable().getFileStatusInfo());
        }
        return -1;
    }

    public static void deleteAll() {
        getTable().delete(null, null);
    }

    public static void delete(String userId, String lessonId) {
        // Limited to the current serverId selection plus the given user and lesson.
        DBSelection where = selectionWithServerId()
                .addParameter(UserLessonExtraTable.COL_USER_ID, userId).addParameter(UserLessonExtraTable.COL_LESSON_ID, lessonId);
        getTable().delete(where);
    }

    private static SQLLiteOpertator getTable() {
        return Global.db.userLessonExtraTable;
    }
}
