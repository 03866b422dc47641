/*
 * Stores one LessonExtra object per lesson as a single JSON text column, next to the server id and
 * lesson id. saveToDB(LessonExtra) serializes the whole object with Gson and tags the row with the
 * configured user server id. The query methods decode extraJson and copy the row's lessonId onto
 * the result. Lookups and delete(lessonId) start from the no-argument selectionWithServerId;
 * deleteAll passes no selection.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.database.Cursor;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableRowBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteOpertator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.io.Serializable;
import java.util.ArrayList;

public class LessonExtraRow extends TableRowBase implements Serializable {
    public String serverId;
    public String lessonId;
    public String extraJson;

    /**
     * Rows built for saving take the configured user server id.
     */
    public LessonExtraRow() {
        serverId = Global.common.config.serverIdUser;
    }

    public LessonExtraRow(Cursor recCursor) {
        DBUtils.fromCursor(this, recCursor);
    }

    public static ArrayList<LessonExtra> queryAll() {
        ArrayList<LessonExtra> ret = new ArrayList<>();
        Cursor cursor = getTable().query(null, selectionWithServerId(), null);
        try {
            Gson gson = new Gson();
            if (cursor == null)
                return ret;
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                LessonExtraRow row = new LessonExtraRow(cursor);
                LessonExtra item = gson.fromJson(row.extraJson, LessonExtra.class);
                // The lessonId column overrides whatever lessonId the JSON held.
                item.lessonId = row.lessonId;
                ret.add(item);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return ret;
    }

    /**
     * Returns null when there is no cursor or no match. It also returns null when any step throws,
     * JSON decoding included; the exception is only printed.
     */
    public static LessonExtra queryByLessonId(String lessonId) {
        Cursor cursor = null;
        try {
            cursor = getTable().query(null, selectionWithServerId().addParameter("lessonId", lessonId), null);
            if (cursor == null)
                return null;
            cursor.moveToFirst();
            Gson gson = new Gson();
            if (cursor.isAfterLast())
                return null;
            LessonExtraRow row = new LessonExtraRow(cursor);
            LessonExtra item = gson.fromJson(row.extraJson, LessonExtra.class);
            item.lessonId = row.lessonId;
            return item;
        } catch (Exception ex) {
            ex.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static long saveToDB(LessonExtra item) {
        LessonExtraRow row = new LessonExtraRow();
        row.serverId = Global.common.config.serverIdUser;
        row.lessonId = item.lessonId;
        Gson gson = new Gson();
        // The whole item goes into the blob, lessonId included, so the id is stored both in its
        // own column and inside extraJson.
        row.extraJson = gson.toJson(item);
        return row.saveToDB();
    }

    public long saveToDB() {
        return getTable().saveToDB(this);
    }

    /**
     * No selection is passed, unlike delete(lessonId), which is scoped through
     * selectionWithServerId.
     */
    public static void deleteAll() {
        getTable().delete(null, null);
    }

    public static void delete(String lessonId) {
        getTable().delete(selectionWithServerId().addParameter("lessonId", lessonId));
    }

    private static SQLLiteOpertator getTable() {
        return Global.db.lessonExtraTable;
    }
}
