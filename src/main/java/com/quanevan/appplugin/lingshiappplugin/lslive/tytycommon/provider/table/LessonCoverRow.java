/*
 * Holds one cached lesson entry of a book, identified by server id and lesson id. It also carries
 * the static queries that read and write those entries. Instances come from database values
 * through DBUtils, from a bare server id, from a server lesson model plus its media id, or from a
 * share record. Every static helper except deleteAll starts a DBSelection with
 * selectionWithServerId, may narrow it by lesson or media id, and hands it to the table object in
 * Global.db.tableLessonCover. saveToDB writes to that same table.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iNoObfuscateMember;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBSelection;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableRowBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteOpertator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Each public field shares its name with a LessonCoverTable column. The cover_local, video_local
 * and audio_local columns have no field here.
 */
public class LessonCoverRow extends TableRowBase implements Serializable,iNoObfuscateMember {
    public String serverId;
    public String lessonId;
    public int category_index;
    public int lesson_index;
    public String cover_url;
    public String category_title;
    public String lesson_title;
    public String mediaId;

    public String video_url;
    public boolean isDownloaded = false;

    public String audio_url;

    /**
     * Progress markers are kept as ints, not booleans, to match their numeric columns. They start
     * at 0 on a new row, and neither non-database constructor sets them.
     */
    public int is_readed = 0;
    public int is_recorded = 0;
    public int is_exercised = 0;
    public int is_dubbinged = 0;

    public int lesson_version = 0;

    public String showId;

    public boolean has_photo;
    public boolean has_video;
    public boolean has_audio;

    public eVoiceAssessType voiceAssess;

    public String extraJson = "";

    public String video_id;
    public boolean has_exam;
    public boolean has_office;
    public String exam_url;
    public String office_url;
    public boolean has_dubbing ;

    public boolean isActivate;
    public boolean isLock;
    public String validDate;
    public boolean hasGate;
    public eOpenType openType;
    /**
     * Starts true. The share constructor never assigns it, so a share-built row keeps true, while
     * the lesson constructor overwrites it with the server value.
     */
    public boolean canShareOutside = true;

    public boolean hasLink;
    public String linkUrl;

    public int progress;
    public String lastPlayDate;

    public boolean hasLessonDetails;
    /**
     * Holds the server's lessonDetails as Gson JSON text, not the object itself.
     */
    public String lessonDetails;

    public String audioSecond;
    public String videoSecond;

    /**
     * Fills fields from a ContentValues map through DBUtils.
     */
    public LessonCoverRow(ContentValues values) {
        DBUtils.fromContentValues(this, values);
    }

    /**
     * Fills fields from the cursor's current row. The caller positions the cursor and closes it
     * afterwards.
     */
    public LessonCoverRow(Cursor recCursor) {
        DBUtils.fromCursor(this, recCursor);
    }

    /**
     * Sets only the server id. Every other field keeps its declared default.
     */
    public LessonCoverRow(String serverId) {
        this.serverId = serverId;
    }

    /**
     * Copies a server lesson into a row. A null or empty serverId falls back to the default
     * service parameter's server id. showId, extraJson, isDownloaded and the is_* markers are
     * never assigned, so they keep their defaults.
     */
    public LessonCoverRow(String serverId, SSimpleLesson l, String mediaID) {
        if( TextUtils.isEmpty(serverId) ){
            this.serverId = BookUtils.getDefaultServiceParam().serverId;
        } else {
            this.serverId = serverId;
        }

        mediaId = mediaID;
        lessonId = l.lessonId;
        category_index = l.category;
        lesson_index = l.number;
        cover_url = l.snapshotUrl;
        category_title = l.categoryTitle;
        lesson_title = l.title;
        video_url = l.videoUrl;
        audio_url = l.audioUrl;
        lesson_version = l.lessonVersion;
        has_video = l.hasVideo;
        has_audio = l.hasAudio;
        has_photo = l.hasPhoto;
        voiceAssess = l.voiceAssess;
        video_id = l.videoId;
        has_exam = l.hasExam;
        has_office = l.hasOffice;
        exam_url = l.examUrl;
        office_url = l.officerUrl;
        has_dubbing = l.hasDubbing;
        isActivate = l.isActive;
        isLock = l.isLock;
        validDate = l.validDate;
        hasGate = l.hasGate;
        openType = l.openType;
        canShareOutside = l.canShareOutside;
        hasLink = l.hasLink;
        linkUrl = l.linkUrl;
        progress = l.progress;
        lastPlayDate = l.lastPlayDate;
        hasLessonDetails = l.hasLessonDetails;

        {
            // Gson turns a null lessonDetails into the four-character text null, so the field is
            // never left null by this path.
            Gson gson = new Gson();
            lessonDetails = gson.toJson( l.lessonDetails );
        }
        audioSecond = l.audioSecond;
        videoSecond = l.videoSecond;
    }

    /**
     * Returns true only for an EduLesson whose book type is dubbing_video. Any other content type,
     * any other book type, or a null bookType gives false.
     */
    private boolean hasDubbing(eContentType contentType, eBookType bookType) {
        if (contentType == eContentType.EduLesson && bookType != null && bookType == eBookType.dubbing_video) {
            return true;
        }
        return false;
    }

    /**
     * Builds a placeholder row from a share. Both indexes are 0, category_title is the literal
     * share, and every media flag and URL is cleared. Fields it leaves out, such as progress,
     * isActivate and lessonDetails, keep their defaults.
     */
    public LessonCoverRow(SShare share) {
        serverId = BookUtils.getSafeServiceParam(share.domain, share.serverId).serverId;
        mediaId = share.mediaId;
        lessonId = share.lessonId;
        category_index = 0;
        lesson_index = 0;
        cover_url = share.snapshotUrl;
        category_title = "share";
        lesson_title = share.title;
        video_url = null;
        has_video = false;
        has_audio = false;
        has_photo = false;
        voiceAssess = share.voiceAssess;
        video_id = null;
        has_exam = false;
        has_office = false;
        exam_url = null;
        office_url = null;
        has_dubbing = hasDubbing(share.contentType, share.bookType);
        openType = share.openType;
    }

    public static ArrayList<LessonCoverRow> queryAll() {
        ArrayList<LessonCoverRow> ret = new ArrayList<>();
        // Uses the no-argument selectionWithServerId rather than an explicit server id.
        Cursor cursor = getTable().query(null, selectionWithServerId(), null);
        try {
            if (cursor == null)
                return ret;
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop never runs
            // and an empty list comes back. The finally block closes the cursor even if building a
            // row throws.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                ret.add(new LessonCoverRow(cursor));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return ret;
    }


    public static void delete(String serverId, String lessonId) {
        // Deletes the rows that match both the server id and the lesson id.
        getTable().delete(selectionWithServerId(serverId).addParameter(LessonCoverTable.COL_LESSON_ID, lessonId));
    }


    public static LessonCoverRow queryLesson(String serverId, String lessonId) {
        DBSelection selection = selectionWithServerId(serverId);
        selection.addParameter("serverId", serverId);
        selection.addParameter(LessonCoverTable.COL_LESSON_ID, lessonId);
        Cursor cursor = getTable().query(null, selection, null);
        try {
            if (cursor == null)
                return null;
            // Only the first matching row is returned. The result is null when there is no cursor
            // or no match.
            cursor.moveToFirst();
            if (cursor.isAfterLast())
                return null;
            return new LessonCoverRow(cursor);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Removes every lesson of one book: all rows with this media id under the given server id.
     */
    public static void delLessonInBook(String serverId, String mediaId) {
        DBSelection selection = selectionWithServerId(serverId);
        selection.addParameter(LessonCoverTable.COL_MEDIA_ID, mediaId);
        getTable().delete(selection);
    }

    public static ArrayList<LessonCoverRow> queryBookById(String serverId, String mediaId) {
        ArrayList<LessonCoverRow> ret = new ArrayList<>();
        Cursor cursor = null;
        try {
            DBSelection selection = selectionWithServerId(serverId);
            selection.addParameter(LessonCoverTable.COL_MEDIA_ID, mediaId);
            selection.addParameter("serverId", serverId);
            // Sorted by category_index and then lesson_index, so lessons come back grouped by
            // category and ordered by lesson number inside each group.
            cursor = getTable().query(null, selection, LessonCoverTable.COL_CATEGORY_INDEX + " , " + LessonCoverTable.COL_LESSON_INDEX);
        } catch (Exception ex) {
            ex.printStackTrace();
            LSLogUtils.e(getTable().getFileStatusInfo());
        }
        try {
            if (cursor == null)
                return ret;
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                ret.add(new LessonCoverRow(cursor));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return ret;
    }

    public long saveToDB() {
        return Global.db.tableLessonCover.saveToDB(this);
    }

    /**
     * Passes no selection at all, unlike the other deletes, which are scoped through
     * selectionWithServerId.
     */
    public static void deleteAll() {
        Global.db.tableLessonCover.delete(null, null);
    }

    private static SQLLiteOpertator getTable() {
        return Global.db.tableLessonCover;
    }
}
