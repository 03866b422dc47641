/*
 * Maps one row of the readedLesson table to fields and back. The cursor constructor fills fields
 * by name through DBUtils.fromCursor. The (lessonId, version) constructor stamps the current
 * serverIdUser and profile userId. saveToDB hands the row to Global.db.readedLessonTable, and
 * queryReadedLesson reads every row for a user under the current serverId selection.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.database.Cursor;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableRowBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteOpertator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;

public class ReadedLessonRow extends TableRowBase {
    public String serverId;

    public String userId;

    public String lessonId;

    /**
     * Stays 0 unless a constructor or fromCursor sets it.
     */
    public int lesson_version = 0;


    public ReadedLessonRow(Cursor cursor) {
        DBUtils.fromCursor(this, cursor);
    }

    public ReadedLessonRow(String lessonId,int lesson_version) {
        this.serverId = Global.common.config.serverIdUser;
        this.userId = Global.user.profile.userId;
        this.lessonId = lessonId;
        this.lesson_version=lesson_version;
    }

    public static ArrayList<ReadedLessonRow> queryReadedLesson(String userId) {

        // Returns an empty list, never null, when the query yields no cursor. The finally block
        // closes the cursor even if building a row throws.
        Cursor cursor = getTable().query(null, selectionWithServerId().addParameter(ReadedLessonTable.COL_USER_ID, userId), null);
        try {
            ArrayList<ReadedLessonRow> datas = new ArrayList<ReadedLessonRow>();
            if(cursor != null) {
                for (cursor.moveToFirst(); !cursor
                        .isAfterLast(); cursor.moveToNext()) {
                    ReadedLessonRow readedLesson = new ReadedLessonRow(cursor);
                    datas.add(readedLesson);
                }
            }
            return datas;
        } finally {
            if(cursor != null)
                cursor.close();
        }
    }

    public long saveToDB() {
        return getTable().saveToDB(this);
    }

    private static SQLLiteOpertator getTable() {
        return Global.db.readedLessonTable;
    }
}
