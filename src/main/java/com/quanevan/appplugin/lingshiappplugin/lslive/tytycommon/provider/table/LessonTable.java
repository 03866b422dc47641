/*
 * Defines the Lesson table: the columns a LessonRow maps onto, how an incoming ContentValues is
 * matched to an existing row's _id, and which columns an upgrade adds at each schema change. A
 * lesson spans several rows, told apart by type and sub_index. LessonRow uses the COL_ constants
 * here when it builds delete selections.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class LessonTable extends SQLLiteTabbleBase {

    public static final String TABLE_NAME = "Lesson";
    public static final String COL_LESSON_ID = "lessonId";
    public static final String COL_MEDIA_ID = "mediaId";
    public static final String COL_TYPE = "type";
    public static final String COL_SUB_INDEX = "sub_index";
    public static final String COL_FILE_URL = "file_url";
    public static final String COL_FILE_LOCAL = "file_local";

    /**
     * Each column from here down is also added by a versioned step in upgradeTable, so databases
     * created before that step gain it.
     */
    public static final String COL_CONTENT_TYPE = "content_type";
    public static final String COL_BOOK_TYPE = "bookType";
    public static final String COL_VERSION = "version";
    public static final String COL_LECTURE_CONTENT = "lecture_content";
    public static final String COL_MUSIC_SCORE = "music_score";

    public LessonTable() {
        super(TABLE_NAME, false);

        addColun("serverId", Column.EType.text, false);
        addColun(COL_LESSON_ID, Column.EType.text, false);
        addColun(COL_MEDIA_ID, Column.EType.text, false);
        addColun(COL_TYPE, Column.EType.text, false);
        addColun(COL_SUB_INDEX, Column.EType.number, false);
        addColun(COL_FILE_URL, Column.EType.text, false);
        addColun(COL_FILE_LOCAL, Column.EType.text, true);//用于存放本地文件路径

        addColun(COL_CONTENT_TYPE, Column.EType.text, true);
        addColun(COL_BOOK_TYPE, Column.EType.text, true);
        addColun(COL_VERSION, Column.EType.number, true);
        addColun(COL_LECTURE_CONTENT, Column.EType.text, true);
        addColun(COL_MUSIC_SCORE, Column.EType.text, true);
    }

    /**
     * With a server id configured, a row is identified by serverId, lessonId, type and sub_index;
     * without one, by the last three. For example, two rows for lesson L1 of the same type with
     * sub_index 0 and 1 give different lookup values and map to different _id values.
     */
    @Override
    public long queryId(SQLiteDatabase db, ContentValues cv) {//根据cv的内容，找出唯一的数据库记录
        if (Global.common.config.serverIdUser!=null){
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{"serverId", COL_LESSON_ID, COL_TYPE, COL_SUB_INDEX},cv);
        }else {
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{COL_LESSON_ID, COL_TYPE, COL_SUB_INDEX}, cv);
        }
    }

    @Override
    public void upgradeTable(SQLiteDatabase db, int VersionOld, int VersionNew) {
        // The base upgrade runs first. Each block below is checked on its own, so a single upgrade
        // call can add several columns.
        super.upgradeTable(db, VersionOld, VersionNew);

        if (isIncludeChange(34, VersionOld, VersionNew)) {
            alterAddCol(db, "serverId", Global.common.config.serverIdUser);
        }

        if (isIncludeChange(39, VersionOld, VersionNew)) {
            // Existing rows get the EduLesson content type text, in the same String.valueOf form
            // that the LessonRow constructors write.
            alterAddCol(db, COL_CONTENT_TYPE, String.valueOf(eContentType.EduLesson));
        }
        if (isIncludeChange(47, VersionOld, VersionNew)) {
            alterAddCol(db, COL_BOOK_TYPE, null);
        }
        if (isIncludeChange(48, VersionOld, VersionNew)) {
            // version is passed 0 as its value, whereas bookType, lecture_content and music_score
            // are passed null.
            alterAddCol(db, COL_VERSION, 0);
        }
        if (isIncludeChange(54, VersionOld, VersionNew)) {
            alterAddCol(db, COL_LECTURE_CONTENT, null);
        }
        if (isIncludeChange(64, VersionOld, VersionNew)) {
            alterAddCol(db, COL_MUSIC_SCORE, null);
        }
    }

}
