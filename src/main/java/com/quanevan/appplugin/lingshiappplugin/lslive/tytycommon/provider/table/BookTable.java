/*
 * Describes the Book table: its column names, the full column list created on a fresh install, and
 * the alterAddCol steps that add later columns to databases from older schema versions, one
 * versioned branch per change. queryId picks the key used to match incoming values against
 * existing rows: serverId with mediaId when a server id is configured, mediaId alone otherwise.
 * Both queryId and the serverId upgrade step read Global.common.config.serverIdUser when they run.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class BookTable extends SQLLiteTabbleBase {

    public static final String TABLE_NAME = "Book";

    /**
     * These column strings match BookRow's field names exactly, for example cover_url, booktype,
     * order_on_server and book_version.
     */
    public static final String COL_USER_ID = "userId";
    public static final String COL_MEDIA_ID = "mediaId";
    public static final String COL_LESSON_ID = "lessonId";
    public static final String COL_TITLE = "title";
    public static final String COL_COVER_URL = "cover_url";
    public static final String COL_COVER_LOCAL = "cover_local";
    public static final String COL_ISDOWNLOADED = "isDownload";
    public static final String COL_ORDER_ON_SERVER = "order_on_server";
    public static final String COL_BOOK_VERSION = "book_version";
    public static final String COL_BOOK_AGE = "age";
    public static final String COL_BOOK_TYPE = "booktype";
    public static final String COL_BOOK_VOICE_ASSESS = "voiceAssess";
    public static final String COL_POINTREAD = "pointRead";
    public static final String COL_FOLDERTYPE = "folderType";
    public static final String COL_ISACTIVE = "isActive";
    public static final String COL_VALIDDATE = "validDate";
    public static final String COL_OPENTYPE = "openType";
    public static final String COL_PAIDBOOKTYPE = "paidBookType";
    public static final String COL_SHOWCOPYRIGHT = "showCopyright";
    public static final String COL_IS_RELATED_ACTIVE = "isRelatedActive";
    public static final String COL_RELATED_VALID_DATE = "relatedValidDate";
    public static final String COL_HAS_BOOK_DETAILS = "hasBookDetails";
    public static final String COL_BOOK_DETAILS = "bookDetails";
    public static final String COL_SRC_CODE = "srcCode";
    public static final String COL_DESC = "desc";
    public static final String COL_CONTENT_TYPE = "contentType";
    public static final String COL_SHARE_USER = "shareUser";

    public BookTable() {
        super(TABLE_NAME, true);
        // serverId and extraJson are named by literal strings with no constant; columns added
        // after the first schema also appear in a branch of upgradeTable.
        addColun("serverId", Column.EType.text, false);
        addColun(COL_USER_ID, Column.EType.text, true);
        addColun(COL_MEDIA_ID, Column.EType.text, false);
        addColun(COL_COVER_URL, Column.EType.text, false);
        addColun(COL_COVER_LOCAL, Column.EType.text, true);
        addColun(COL_TITLE, Column.EType.text, false);
        addColun(COL_ISDOWNLOADED, Column.EType.number, true);
        addColun(COL_ORDER_ON_SERVER, Column.EType.number, false);
        addColun(COL_BOOK_VERSION, Column.EType.number, true);
        addColun(COL_BOOK_AGE, Column.EType.text, true);
        addColun(COL_BOOK_TYPE, Column.EType.text, true);
        addColun(COL_BOOK_VOICE_ASSESS, Column.EType.text, true);
        addColun("extraJson", Column.EType.text, true);
        addColun(COL_POINTREAD, Column.EType.text, true);
        addColun(COL_FOLDERTYPE, Column.EType.text, true);
        addColun(COL_LESSON_ID, Column.EType.text, true);
        addColun(COL_ISACTIVE, Column.EType.number, true);
        addColun(COL_VALIDDATE, Column.EType.text, true);
        addColun(COL_OPENTYPE, Column.EType.text, true);
        addColun(COL_PAIDBOOKTYPE, Column.EType.text, true);
        addColun(COL_SHOWCOPYRIGHT, Column.EType.number, true);
        addColun(COL_IS_RELATED_ACTIVE, Column.EType.number, true);
        addColun(COL_RELATED_VALID_DATE, Column.EType.text, true);

        addColun(COL_HAS_BOOK_DETAILS, Column.EType.text, true);
        addColun(COL_BOOK_DETAILS, Column.EType.text, true);
        addColun(COL_SRC_CODE, Column.EType.text, true);

        addColun(COL_DESC, Column.EType.text, true);
        addColun(COL_CONTENT_TYPE, Column.EType.text, true);
        addColun(COL_SHARE_USER, Column.EType.text, true);
    }

    @Override
    public long queryId(SQLiteDatabase db, ContentValues cv) {
        // userId is in neither key. With a server id configured, mediaId "42" saved under two
        // different serverIds matches two separate rows; with none configured, both would match
        // the same row.
        if (Global.common.config.serverIdUser != null) {
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{"serverId", COL_MEDIA_ID}, cv);
        }
        return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{COL_MEDIA_ID}, cv);
    }

    @Override
    public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The base upgrade runs first, then each branch whose version the upgrade crosses.
        super.upgradeTable(db, oldVersion, newVersion);
        // Explicit bounds: going from 12 to 65 adds age with "1", while a database already at 13
        // skips it. The test below, oldVersion <= 21 with newVersion >= 22, is the same check
        // written for crossing version 22.
        if (oldVersion < 13 && newVersion >= 13) {
            alterAddCol(db, COL_BOOK_AGE, "1");
        }
        if (oldVersion <= 21 && newVersion >= 22) {
            alterAddCol(db, COL_BOOK_TYPE, eBookType.book.toString());
        }
        if (oldVersion <= 27 && newVersion >= 28) {
            alterAddCol(db, COL_BOOK_VOICE_ASSESS, eVoiceAssessType.none.toString());
        }
        if (oldVersion <= 32 && newVersion >= 33) {
            // extraJson is added with an empty string, the value BookRow later fills from
            // BookExtra.
            alterAddCol(db, "extraJson", "");
        }
        if (isIncludeChange(34, oldVersion, newVersion)) {
            // The value passed is whatever serverIdUser holds when the upgrade runs, the same
            // config that queryId checks to decide whether serverId is part of the key.
            alterAddCol(db, "serverId", Global.common.config.serverIdUser);
        }
        if (isIncludeChange(36, oldVersion, newVersion)) {
            alterAddCol(db, COL_POINTREAD, "none");
        }
        if (isIncludeChange(38, oldVersion, newVersion)) {
            alterAddCol(db, COL_FOLDERTYPE, "");
        }
        if (isIncludeChange(41, oldVersion, newVersion)) {
            alterAddCol(db, COL_LESSON_ID, "");
        }
        if (isIncludeChange(43, oldVersion, newVersion)) {
            // From here on, numeric columns such as isActive are given 0 and text columns an empty
            // string.
            alterAddCol(db, COL_ISACTIVE, 0);
            alterAddCol(db, COL_VALIDDATE, "");
            alterAddCol(db, COL_OPENTYPE, "");
        }
        if (isIncludeChange(44, oldVersion, newVersion)) {
            alterAddCol(db, COL_PAIDBOOKTYPE, "");
        }
        if (isIncludeChange(45, oldVersion, newVersion)) {
            alterAddCol(db, COL_SHOWCOPYRIGHT, 0);
        }
        if (isIncludeChange(52, oldVersion, newVersion)) {
            alterAddCol(db, COL_IS_RELATED_ACTIVE, 0);
            alterAddCol(db, COL_RELATED_VALID_DATE, "");
        }

        if (isIncludeChange(56, oldVersion, newVersion)) {
            // hasBookDetails is declared as text in the constructor and gets an empty string here,
            // although BookRow holds it as a boolean.
            alterAddCol(db, COL_HAS_BOOK_DETAILS, "");
            alterAddCol(db, COL_BOOK_DETAILS, "");
        }

        if (isIncludeChange(58, oldVersion, newVersion)) {
            alterAddCol(db, COL_SRC_CODE, "");
        }

        if (isIncludeChange(59, oldVersion, newVersion)) {
            alterAddCol(db, COL_DESC, "");
            alterAddCol(db, COL_CONTENT_TYPE, "");
        }

        // This last branch, 60, sits below the version 65 that KidsDB opens with, so a column
        // added later needs a branch whose version is at or below the one KidsDB passes.
        if (isIncludeChange(60, oldVersion, newVersion)) {
            alterAddCol(db, COL_SHARE_USER, "");
        }
    }
}
