/*
 * Declares the SQLite schema for lesson cover rows: the column names that LessonCoverRow's fields
 * mirror, the columns registered with their storage types, the key used to find an existing row,
 * and the migrations from older database versions. The constructor registers every current column.
 * upgradeTable adds columns step by step, one block per schema version, and runs only the blocks
 * whose version lies inside the upgrade range. queryId can match on the serverId column, which
 * upgraded databases only gain in the version 34 step.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column.EType;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;
import java.util.List;

public class LessonCoverTable extends SQLLiteTabbleBase {
    public static final String TABLE_NAME = "lessonCover";

    /**
     * These names also serve as LessonCoverRow field names and as the keys of the selections its
     * queries build, so renaming one means renaming both.
     */
    public static final String COL_MEDIA_ID = "mediaId";
    public static final String COL_LESSON_ID = "lessonId";
    public static final String COL_CATEGORY_INDEX = "category_index";
    public static final String COL_LESSON_INDEX = "lesson_index";
    public static final String COL_LESSON_TITLE = "lesson_title";
    public static final String COL_COVER_LOCAL = "cover_local";
    public static final String COL_COVER_URL = "cover_url";
    public static final String COL_CATEGORY_TITLE = "category_title";
    public static final String COL_IS_DOWNLOADED = "isDownloaded";
    public static final String COL_VIDEO_URL = "video_url";
    public static final String COL_VIDEO_LOCAL = "video_local";
    public static final String COL_IS_READED = "is_readed";
    public static final String COL_IS_RECORDED = "is_recorded";
    public static final String COL_IS_EXERCISE = "is_exercised";
    public static final String COL_IS_DUBBINGED = "is_dubbinged";
    public static final String COL_LESSON_VERSION = "lesson_version";
    public static final String COL_AUDIO_URL = "audio_url";
    public static final String COL_AUDIO_LOCAL = "audio_local";
    public static final String COL_HAS_AUDIO = "has_audio";
    public static final String COL_HAS_VIDEO = "has_video";
    public static final String COL_HAS_PHOTO = "has_photo";
    public static final String COL_SHOW_ID = "showId";
    public static final String COL_VOICE_ASSESS = "voiceAssess";
    public static final String COL_VIDEO_ID = "video_id";
    public static final String COL_HAS_EXAMINE = "has_exam";
    public static final String COL_HAS_OFFICE = "has_office";
    public static final String COL_HAS_DUBBING = "has_dubbing";

    public static final String COL_EXAM_URL = "exam_url";
    public static final String COL_OFFICE_URL = "office_url";

    public static final String COL_IS_ACTIVATE = "isActivate";
    /**
     * The deprecated columns are still registered in the constructor and still added by the
     * version 43 step.
     */
    @Deprecated
    public static final String COL_IS_LOCK = "isLock";

    @Deprecated
    public static final String COL_VALID_DATE = "validDate";
    @Deprecated
    public static final String COL_HAS_GATE = "hasGate";


    public static final String COL_OPEN_TYPE = "openType";
    public static final String COL_CAN_SHARE_OUTSIDE = "canShareOutside";

    public static final String COL_HAS_LINK = "hasLink";
    public static final String COL_LINK_URL = "linkUrl";

    public static final String COL_PROGRESS = "progress";
    public static final String COL_LAST_PLAY_DATA = "lastPlayDate";
    public static final String COL_HAS_LESSON_DETAILS = "hasLessonDetails";
    public static final String COL_LESSON_DETAILS = "lessonDetails";
    public static final String COL_AUDIO_SECOND = "audioSecond";
    public static final String COL_VIDEO_SECOND = "videoSecond";


    /**
     * Registers every current column with its storage type and a flag. The flag is false for
     * serverId, mediaId, lessonId, both indexes, both titles and extraJson, and true for all
     * others. Boolean fields such as has_audio are stored as numbers, but hasLessonDetails is
     * stored as text. serverId and extraJson are written as literals because no COL_ constant
     * exists for them.
     */
    public LessonCoverTable() {
        super(TABLE_NAME, true);
        addColun("serverId", EType.text, false);
        addColun(COL_MEDIA_ID, EType.text, false);
        addColun(COL_LESSON_ID, EType.text, false);
        addColun(COL_CATEGORY_INDEX, EType.number, false);
        addColun(COL_LESSON_INDEX, EType.number, false);
        addColun(COL_LESSON_TITLE, EType.text, false);
        addColun(COL_COVER_LOCAL, EType.text, true);
        addColun(COL_COVER_URL, EType.text, true);
        addColun(COL_CATEGORY_TITLE, EType.text, false);
        addColun(COL_IS_DOWNLOADED, EType.number, true);
        addColun(COL_VIDEO_URL, EType.text, true);
        addColun(COL_VIDEO_LOCAL, EType.text, true);
        addColun(COL_IS_READED, EType.number, true);
        addColun(COL_IS_RECORDED, EType.number, true);
        addColun(COL_IS_EXERCISE, EType.number, true);
        addColun(COL_IS_DUBBINGED, EType.number, true);
        addColun(COL_LESSON_VERSION, EType.number, true);
        addColun(COL_AUDIO_URL, EType.text, true);
        addColun(COL_AUDIO_LOCAL, EType.text, true);
        addColun(COL_HAS_AUDIO, EType.number, true);
        addColun(COL_HAS_VIDEO, EType.number, true);
        addColun(COL_HAS_PHOTO, EType.number, true);
        addColun(COL_SHOW_ID, EType.text, true);
        addColun(COL_VOICE_ASSESS, EType.text, true);
        addColun("extraJson", EType.text, false);
        addColun(COL_VIDEO_ID, EType.text, true);
        addColun(COL_HAS_EXAMINE, EType.number, true);
        addColun(COL_EXAM_URL, EType.text, true);
        addColun(COL_HAS_DUBBING, EType.number, true);
        addColun(COL_IS_ACTIVATE, EType.number, true);
        addColun(COL_IS_LOCK, EType.number, true);
        addColun(COL_VALID_DATE, EType.text, true);
        addColun(COL_HAS_GATE, EType.number, true);
        addColun(COL_OPEN_TYPE, EType.text, true);
        addColun(COL_CAN_SHARE_OUTSIDE, EType.number, true);
        addColun(COL_HAS_LINK, EType.number, true);
        addColun(COL_LINK_URL, EType.text, true);
        addColun(COL_PROGRESS, EType.number, true);
        addColun(COL_LAST_PLAY_DATA, EType.text, true);
        addColun(COL_HAS_LESSON_DETAILS, EType.text, true);
        addColun(COL_LESSON_DETAILS, EType.text, true);
        addColun(COL_AUDIO_SECOND, EType.text, true);
        addColun(COL_VIDEO_SECOND, EType.text, true);

        // The office columns come last. On upgraded databases they also arrive in the newest step,
        // version 63.
        addColun(COL_HAS_OFFICE, EType.number, true);
        addColun(COL_OFFICE_URL, EType.text, true);

    }

    /**
     * Finds the _id of an existing row by matching key columns from values. When a user server id
     * is configured, the key is serverId plus lessonId, so one lesson id under two servers maps to
     * two rows. When that config value is null, lessonId alone decides, whatever the server.
     */
    @Override
    public long queryId(SQLiteDatabase db, ContentValues values) {

        if (Global.common.config.serverIdUser != null)
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{"serverId", LessonCoverTable.COL_LESSON_ID}, values);
        else {
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{LessonCoverTable.COL_LESSON_ID}, values);

        }
    }


    /**
     * Each block fires when the upgrade crosses its target version, and the blocks run in
     * ascending order, so a later block can rely on columns that earlier ones added. Example:
     * upgrading from 30 to 40 runs the 33, 35 and 37 blocks, plus the 34 block if isIncludeChange
     * accepts it. It skips the 12 through 28 blocks and everything from 43 on.
     */
    @Override
    public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The base class upgrade runs before any column is added here.
        super.upgradeTable(db, oldVersion, newVersion);
        // Adds the three media flags with default 1 for audio and photo and 0 for video.
        if (oldVersion < 12 && newVersion >= 12) {
            alterAddCol(db, COL_HAS_AUDIO, 1);
            alterAddCol(db, COL_HAS_VIDEO, 0);

            alterAddCol(db, COL_HAS_PHOTO, 1);
        }

        if (oldVersion <= 22 && newVersion >= 23) {
            alterAddCol(db, COL_SHOW_ID, "");
        }

        // Rebuilds the table from a column map in which each pair links a column to the expression
        // that fills it. Every column known by version 23 is copied unchanged except cover_url,
        // whose expression '' as cover_url empties it in every row. This block must run before the
        // version 28 and later steps, because the list names only columns that exist at this
        // point.
        if (oldVersion <= 25 && newVersion >= 26) {
            ArrayList<Pair<String, String>> colFromList = new ArrayList<>();
            colFromList.add(new Pair<>("_id", "_id"));
            colFromList.add(new Pair<>(COL_MEDIA_ID, COL_MEDIA_ID));
            colFromList.add(new Pair<>(COL_LESSON_ID, COL_LESSON_ID));
            colFromList.add(new Pair<>(COL_CATEGORY_INDEX, COL_CATEGORY_INDEX));
            colFromList.add(new Pair<>(COL_LESSON_INDEX, COL_LESSON_INDEX));
            colFromList.add(new Pair<>(COL_LESSON_TITLE, COL_LESSON_TITLE));
            colFromList.add(new Pair<>(COL_COVER_LOCAL, COL_COVER_LOCAL));
            colFromList.add(new Pair<>(COL_COVER_URL, String.format("'' as %s", COL_COVER_URL)));
            colFromList.add(new Pair<>(COL_CATEGORY_TITLE, COL_CATEGORY_TITLE));
            colFromList.add(new Pair<>(COL_IS_DOWNLOADED, COL_IS_DOWNLOADED));
            colFromList.add(new Pair<>(COL_VIDEO_URL, COL_VIDEO_URL));
            colFromList.add(new Pair<>(COL_VIDEO_LOCAL, COL_VIDEO_LOCAL));
            colFromList.add(new Pair<>(COL_IS_READED, COL_IS_READED));
            colFromList.add(new Pair<>(COL_IS_RECORDED, COL_IS_RECORDED));
            colFromList.add(new Pair<>(COL_LESSON_VERSION, COL_LESSON_VERSION));
            colFromList.add(new Pair<>(COL_AUDIO_URL, COL_AUDIO_URL));
            colFromList.add(new Pair<>(COL_AUDIO_LOCAL, COL_AUDIO_LOCAL));
            colFromList.add(new Pair<>(COL_HAS_AUDIO, COL_HAS_AUDIO));
            colFromList.add(new Pair<>(COL_HAS_VIDEO, COL_HAS_VIDEO));
            colFromList.add(new Pair<>(COL_HAS_PHOTO, COL_HAS_PHOTO));
            colFromList.add(new Pair<>(COL_SHOW_ID, COL_SHOW_ID));
            recreateTable(db, colFromList);
        }

        if (oldVersion <= 27 && newVersion >= 28) {
            // Enum columns store the constant's name. voiceAssess is added with the none constant
            // as its default.
            alterAddCol(db, COL_VOICE_ASSESS, eVoiceAssessType.none.toString());
        }

        if (oldVersion <= 32 && newVersion >= 33) {
            alterAddCol(db, "extraJson", "");
        }

        // Adds serverId with the configured user server id as its default. This step is gated by
        // isIncludeChange instead of the explicit range check used by most blocks.
        if (isIncludeChange(34, oldVersion, newVersion)) {
            alterAddCol(db, "serverId", Global.common.config.serverIdUser);
        }

        if (oldVersion <= 34 && newVersion >= 35) {
            alterAddCol(db, COL_VIDEO_ID, "");
        }

        // Adds the exam link and the exercise and dubbing markers, each with a 0 or empty default.
        if (oldVersion <= 36 && newVersion >= 37) {
            alterAddCol(db, COL_HAS_EXAMINE, 0);
            alterAddCol(db, COL_EXAM_URL, "");
            alterAddCol(db, COL_IS_EXERCISE, 0);
            alterAddCol(db, COL_IS_DUBBINGED, 0);
            alterAddCol(db, COL_HAS_DUBBING, 0);
        }

        if (oldVersion <= 42 && newVersion >= 43) {
            alterAddCol(db, COL_IS_ACTIVATE, "");
            alterAddCol(db, COL_IS_LOCK, 0);
            alterAddCol(db, COL_VALID_DATE, "");
            alterAddCol(db, COL_HAS_GATE, 0);
        }

        if (oldVersion <= 45 && newVersion >= 46) {
            // canShareOutside is added with default 0, while a LessonCoverRow built in code starts
            // with canShareOutside true.
            alterAddCol(db, COL_OPEN_TYPE, eOpenType.open_1.toString());
            alterAddCol(db, COL_CAN_SHARE_OUTSIDE, 0);
        }

        if (oldVersion <= 48 && newVersion >= 49) {
            alterAddCol(db, COL_HAS_LINK, 0);
            alterAddCol(db, COL_LINK_URL, "");
        }

        if (oldVersion <= 54 && newVersion >= 55) {
            alterAddCol(db, COL_PROGRESS, 0);
            alterAddCol(db, COL_LAST_PLAY_DATA, "");
        }
        // Both lesson-details columns are text with an empty default. lessonDetails holds the Gson
        // JSON written by LessonCoverRow.
        if (oldVersion <= 55 && newVersion >= 56) {
            alterAddCol(db, COL_HAS_LESSON_DETAILS, "");
            alterAddCol(db, COL_LESSON_DETAILS, "");
        }

        // The version 62 and 63 steps use isIncludeChange. audioSecond and videoSecond are stored
        // as text.
        if (isIncludeChange(62, oldVersion, newVersion)) {
            alterAddCol(db, COL_AUDIO_SECOND, "");
            alterAddCol(db, COL_VIDEO_SECOND, "");
        }

        if (isIncludeChange(63, oldVersion, newVersion)) {
            alterAddCol(db, COL_HAS_OFFICE, 0);
            alterAddCol(db, COL_OFFICE_URL, "");

        }
    }

}
