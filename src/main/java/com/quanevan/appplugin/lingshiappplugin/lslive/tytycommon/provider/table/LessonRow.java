/*
 * Holds one row of the Lesson table as public fields that mirror LessonTable's columns, and moves
 * it between memory and the database. A row is built either from lesson values passed to a
 * constructor or from a Cursor or ContentValues through DBUtils. The static delete helpers and
 * saveToDB all reach the database through the shared operator at Global.db.tableLesson, so
 * Global.db must be ready before any of them runs.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBSelection;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableRowBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteOpertator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class LessonRow extends TableRowBase {

    public String serverId;
    public String lessonId;
    public String mediaId;
    public String content_type;
    public eLessonRowType type;
    public int sub_index;
    public eBookType bookType;
    public int version;
    public String file_url;
    public String lecture_content;
    public String music_score;//乐谱内容

    /**
     * Sets only serverId; every other field keeps its Java default of null or 0 until it is
     * assigned.
     */
    public LessonRow(String serverId) {
        this.serverId = serverId;
    }

    public LessonRow(String serverId, String lessonId, String mediaId, eContentType contentType, eLessonRowType type,
                     int sub_index, String file_url) {
        this.serverId = serverId;
        this.lessonId = lessonId;
        // String.valueOf stores the enum's text, so a null contentType becomes the four-letter
        // string "null" rather than a null column value.
        this.content_type = String.valueOf(contentType);
        this.type = type;
        this.sub_index = sub_index;
        this.file_url = file_url;
        this.mediaId = mediaId;
    }

    public LessonRow(String serverId, String lessonId, int version, String mediaId,eContentType contentType, eLessonRowType type,
                     int sub_index, String file_url, eBookType bookType) {
        this.serverId = serverId;
        this.lessonId = lessonId;
        this.version = version;
        this.content_type = String.valueOf(contentType);
        this.type = type;
        this.sub_index = sub_index;
        this.file_url = file_url;
        this.mediaId = mediaId;
        this.bookType = bookType;
    }

    /**
     * The text argument lands in one of two fields depending on type. With MusicScore it goes to
     * music_score and lecture_content stays null; with LectureContent it is the reverse; with any
     * other type the text is dropped.
     */
    public LessonRow(String serverId, String lessonId, int version, String mediaId,eContentType contentType, eLessonRowType type,
                     int sub_index, String file_url, String lecture_content, eBookType bookType) {
        this.serverId = serverId;
        this.lessonId = lessonId;
        this.version = version;
        this.content_type = String.valueOf(contentType);
        this.type = type;
        this.sub_index = sub_index;
        this.file_url = file_url;
        if (eLessonRowType.LectureContent ==type){
            this.lecture_content = lecture_content;
        }else if (eLessonRowType.MusicScore ==type){
            this.music_score = lecture_content;
        }
        this.mediaId = mediaId;
        this.bookType = bookType;
    }




    public LessonRow(Cursor cursor) {
        DBUtils.fromCursor(this, cursor);
    }

    public LessonRow(ContentValues cv) {
        DBUtils.fromContentValues(this, cv);
    }

    /**
     * Builds on the selection from selectionWithServerId(serverId) and adds lessonId and
     * content_type parameters. The content type is passed as the enum itself, while the
     * constructors store it through String.valueOf.
     */
    public static void deleteLesson(String serverId, String lessonId, eContentType contentType) {
        DBSelection selection = selectionWithServerId(serverId).addParameter(LessonTable.COL_LESSON_ID, lessonId).addParameter(LessonTable.COL_CONTENT_TYPE, contentType);
        getTable().delete(selection);
    }

    public static void deleteAll() {
        getTable().delete(null, null);
    }

    /**
     * Failures do not propagate: the exception is printed, the table's file status info is logged,
     * and null is returned, so callers must check the Long before unboxing it.
     */
    public Long saveToDB() {
        try {
            return getTable().saveToDB(this);
        } catch (Exception e) {
            e.printStackTrace();
            LSLogUtils.e(getTable().getFileStatusInfo());
            return null;
        }
    }

    /**
     * Every static helper and saveToDB reach the database through this one shared operator.
     */
    private static SQLLiteOpertator getTable() {
        return Global.db.tableLesson;
    }

}
