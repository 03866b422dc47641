/*
 * Defines the app's single SQLite database file and the table operators that the rest of the code
 * reaches through its public fields. Each constructor calls the base constructor and then
 * initTable, which registers every table with this object as its listener and stores the returned
 * operator. updateNullServerId goes table by table and fills in a server id on rows that still
 * have none, skipping any operator that was never created. The listener callback for permission
 * always answers yes.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteDB;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteOpertator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.AudioListTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.BookTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.CacheTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.ChatHistoryTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.DownloadedFileTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LessonAudioTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LessonCoverTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LessonExtraTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LessonTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.ListenAudioTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.ListenedStoryReviewTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LocalRecordTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.NoticesTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.ReadedLessonTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.StoryTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.TaskStoryTable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.UserLessonExtraTable;

public class KidsDB extends SQLLiteDB implements SQLLiteDB.DBListener {

    /**
     * One operator per table, each set by initTable; row classes such as BookRow reach the book
     * table through Global.db.tableBook, so these fields must be assigned before any row query
     * runs.
     */
    public SQLLiteOpertator tableCache;
    public SQLLiteOpertator tableBook;
    public SQLLiteOpertator tableLesson;
    public SQLLiteOpertator tableStory;
    public SQLLiteOpertator tableLessonCover;
    public SQLLiteOpertator tableLocalRecord;
    public SQLLiteOpertator downloadedFileTable;
    public SQLLiteOpertator tableNotice;
    public SQLLiteOpertator audioListTable;
    public SQLLiteOpertator chatHistoryTable;
    public SQLLiteOpertator lessonAudioTable;
    public SQLLiteOpertator readedLessonTable;
    public SQLLiteOpertator listenedStoryReviewTable;
    public SQLLiteOpertator agcContentTable;
    public SQLLiteOpertator lessonVersionTable;
    public SQLLiteOpertator lessonExtraTable;
    public SQLLiteOpertator taskStoryTable;
    public SQLLiteOpertator userLessonExtraTable;
    public SQLLiteOpertator listenTable;


    public KidsDB(Context context, String prefix) {
        // The file name is the prefix plus "quanevan_kids.db", so prefix "a_" gives
        // "a_quanevan_kids.db". Schema version 65 drives every table's upgradeTable, so a new
        // column needs this number raised to the version its branch checks.
        super(context, prefix + "quanevan_kids.db", 65);
        // initTable runs only after the base constructor returns, so every operator field is set
        // by the time a caller gets the new KidsDB.
        initTable();
    }

    /**
     * Lets a subclass choose its own file name and schema version while still registering the same
     * tables through initTable.
     */
    protected KidsDB(Context context, String name, int version) {
        super(context, name, version);
        initTable();
    }

    /**
     * Each addTable call hands the table definition and this listener to SQLLiteDB and keeps the
     * returned operator; a new table needs a line here, and a separate line in updateNullServerId
     * if its NULL serverIds should be filled in too.
     */
    public void initTable() {
        tableBook = addTable(new BookTable(), this);
        tableCache = addTable(new CacheTable(), this);
        tableLesson = addTable(new LessonTable(), this);
        tableStory = addTable(new StoryTable(), this);
        tableLessonCover = addTable(new LessonCoverTable(), this);
        tableLocalRecord = addTable(new LocalRecordTable(), this);
        tableNotice = addTable(new NoticesTable(), this);
        downloadedFileTable = addTable(new DownloadedFileTable(), this);
        audioListTable = addTable(new AudioListTable(), this);

        chatHistoryTable = addTable(new ChatHistoryTable(), this);

        lessonAudioTable = addTable(new LessonAudioTable(), this);

        readedLessonTable = addTable(new ReadedLessonTable(), this);

        listenedStoryReviewTable = addTable(new ListenedStoryReviewTable(), this);

        lessonExtraTable = addTable(new LessonExtraTable(), this);

        taskStoryTable = addTable(new TaskStoryTable(), this);

        userLessonExtraTable = addTable(new UserLessonExtraTable(), this);

        listenTable = addTable(new ListenAudioTable(), this);
    }

    @Override
    public boolean initDB() {
        // Delegates unchanged to SQLLiteDB.initDB.
        return super.initDB();
    }

    /**
     * 为空serverId的数据修改值
     *
     * @param serverIdUser
     */
    public void updateNullServerId(String serverIdUser) {
        // Applies the same NULL-to-value update to each listed table in turn; a table left off
        // this list keeps its NULL serverIds.
        updateNullServerId(tableBook, serverIdUser);
        updateNullServerId(tableCache, serverIdUser);
        updateNullServerId(tableLesson, serverIdUser);
        updateNullServerId(tableStory, serverIdUser);
        updateNullServerId(tableLessonCover, serverIdUser);
        updateNullServerId(tableLocalRecord, serverIdUser);
        updateNullServerId(tableNotice, serverIdUser);

        updateNullServerId(audioListTable, serverIdUser);
        updateNullServerId(chatHistoryTable, serverIdUser);
        updateNullServerId(lessonAudioTable, serverIdUser);
        updateNullServerId(readedLessonTable, serverIdUser);
        updateNullServerId(listenedStoryReviewTable, serverIdUser);
        updateNullServerId(agcContentTable, serverIdUser);

        updateNullServerId(lessonExtraTable, serverIdUser);

        updateNullServerId(taskStoryTable, serverIdUser);
        updateNullServerId(userLessonExtraTable, serverIdUser);

        updateNullServerId(listenTable, serverIdUser);
    }

    /**
     * 将值为NULL的serverId更新为给定serverId
     *
     * @param tableSchool 操作的表
     * @param serverIdUser 要修改为
     */
    public void updateNullServerId(SQLLiteOpertator tableSchool, String serverIdUser) {
        // 未创建的表（如agcContentTable）跳过
        if (tableSchool == null) {
            return;
        }
        // Sets serverId to serverIdUser on every row whose serverId IS NULL; the where clause has
        // no placeholders, hence the empty argument array. Rows already holding any serverId, even
        // an empty string, are not matched, because in SQL an empty string is not NULL.
        tableSchool.updateString("serverId", serverIdUser, "serverId is NULL", new String[0]);
    }

    @Override
    public boolean permissionAllowed() {
        // Every permission query from the base database gets true, whatever the caller.
        return true;
    }
}
