/*
 * Represents a locally stored recording for a lesson in the LocalRecord table, with flags for
 * whether it has been uploaded and whether it was recorded offline. A row is either created empty
 * with the current server id or read back from a Cursor or ContentValues. The static methods look
 * up one row by user and lesson, list all rows, or delete by lesson. Each starts from
 * selectionWithServerId() and goes through Global.db.tableLocalRecord.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBSelection;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableRowBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteOpertator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.io.Serializable;
import java.util.ArrayList;

public class LocalRecordRow extends TableRowBase implements Serializable{
    public String serverId;
    public String userId;
    public String lessonId;
    public String mediaId;
    public String record;
    public String times;
    public String storyId;
    public eContentType contentType;
    public boolean uploaded;
    public boolean recordOffline;

    /**
     * Only serverId is preset; callers fill the other public fields before calling saveToDB.
     */
    public LocalRecordRow() {
        serverId = Global.common.config.serverIdUser;
    }


    public LocalRecordRow(Cursor cursor) {
        DBUtils.fromCursor(this, cursor);
    }

    public LocalRecordRow(ContentValues cv) {
        DBUtils.fromContentValues(this, cv);
    }

    /**
     * No userId parameter is added, so the delete matches rows for that lesson whatever their
     * userId.
     */
    static public void deleteRecord(String lessonId) {
        DBSelection selection = selectionWithServerId().addParameter(LocalRecordTable.COL_LESSON_ID, lessonId);
        getTable().delete(selection);
    }

    /**
     * Passing null for the type skips the contentType filter.
     */
    public static LocalRecordRow queryLocalRecord(String userId, String lessonId) {
        return queryLocalRecord(userId, lessonId, null);
    }

    /**
     * 获取 对应 userId, lessonId 的 LocalRecordRow 数据
     *
     * @param userId    userId
     * @param lessonId  lessonId
     * @param localtype 联立查询数据使用
     * @return LocalRecordRow
     */
    public static LocalRecordRow queryLocalRecord(String userId, String lessonId, eContentType localtype) {
        // Returns null in three cases: no cursor, no matching row, or an exception during the
        // query, which is printed. When several rows match, only the first is read.
        Cursor cur = null;
        try {
            DBSelection selection = selectionWithServerId().addParameter(LocalRecordTable.COL_USER_ID, userId).addParameter(LocalRecordTable.COL_LESSON_ID, lessonId);

            // localtype is matched by its toString text.
            if (localtype != null) {
                selection.addParameter(LocalRecordTable.COL_CONTENTTYPE, localtype.toString());
            }

            cur = getTable().query(null, selection, null);

            if (cur == null) {
                return null;
            }

            cur.moveToFirst();
            if (!cur.isAfterLast()) {
                return new LocalRecordRow(cur);
            }

            return null;

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;

        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }


    /**
     * 从本地数据库中 遍历本地录音数据
     *
     * @return ArrayList<LocalRecordRow>
     */
    public static ArrayList<LocalRecordRow> queryAll() {
        // Returns an empty list when there is no cursor or no row; the cursor is closed after the
        // loop finishes.
        DBSelection selection = selectionWithServerId();
        Cursor cur = getTable().query(null, selection, null);

        ArrayList<LocalRecordRow> ret = new ArrayList<LocalRecordRow>();

        if (cur == null) {
            return ret;
        }

        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            ret.add(new LocalRecordRow(cur));
            cur.moveToNext();
        }

        cur.close();
        return ret;
    }

    /**
     * 保存或 更新本条数据
     *
     * @return 数据id
     */
    public long saveToDB() {
        // Any exception raised by the table propagates to the caller rather than being turned into
        // a return value.
        return getTable().saveToDB(this);
    }

    private static SQLLiteOpertator getTable() {
        return Global.db.tableLocalRecord;
    }


}
