/*
 * Holds one cached story (server id, story id, the audio fields and extra JSON) and provides
 * static lookup, listing and deletion over Global.db.tableStory. A row can be built from a
 * ContentValues, a Cursor, a bare serverId, or a server-side SStoryFull, and saveToDB writes the
 * instance back through the same table object. Single-story lookups and deletes filter on both the
 * given serverId and the storyId. queryAll instead uses the no-argument serverId selection.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBSelection;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableRowBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteOpertator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SStoryFull;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;
import java.util.List;

public class StoryRow extends TableRowBase {
    public String serverId;
    public String storyId;
    public String audio_url;// 录音url
    public String audio_times;// 限制时间

    /**
     * Starts as an empty JSON object so a newly built row holds valid JSON. fromCursor or
     * fromContentValues may replace it.
     */
    public String extraJson="{}";

    public StoryRow(ContentValues values) {
        DBUtils.fromContentValues(this, values);
    }

    public StoryRow(Cursor cursor) {
        DBUtils.fromCursor(this, cursor);
    }

    public StoryRow(String serverId) {
        this.serverId = serverId;
    }

    /**
     * Copies mediaId into storyId, recordUrl into audio_url and configs into audio_times.
     * extraJson keeps its default.
     */
    public StoryRow(String serverId, SStoryFull full) {
        this.serverId = serverId;

        this.storyId = full.mediaId;
        this.audio_url = full.recordUrl;
        this.audio_times = full.configs;
    }

    /**
     * Returns only the first matching row. It returns null if there is no cursor or the cursor is
     * empty, and a non-null cursor is closed on every path.
     */
    public static StoryRow queryStory(String serverId, String storyId) {
        Cursor cursor = getTable().query(null, selectionWithServerId(serverId)
                .addParameter(StoryTable.COL_STORY_ID, storyId), null);
        try {
            if (cursor == null)
                return null;
            cursor.moveToFirst();
            if (cursor.isAfterLast())
                return null;
            StoryRow story = new StoryRow(cursor);
            return story;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Returns an empty list when no cursor comes back. Otherwise one StoryRow is built per row, in
     * cursor order.
     */
    public static List<StoryRow> queryAll() {
        Cursor cursor = getTable().query(null, selectionWithServerId(), null);
        ArrayList<StoryRow> resultList = new ArrayList<StoryRow>();
        if (cursor == null)
            return resultList;
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            resultList.add(new StoryRow(cursor));
        }
        cursor.close();
        return resultList;
    }

    public static void deleteStory(String serverId, String storyId) {
        DBSelection where = selectionWithServerId(serverId).addParameter(StoryTable.COL_STORY_ID, storyId);
        getTable().delete(where);
    }

    /**
     * Passes no selection at all, so unlike the scoped deleteStory it builds no serverId or
     * storyId filter.
     */
    public static void deleteAllStory() {
        getTable().delete(null, null);
    }

    /**
     * Does nothing while storyId is null.
     */
    public void deleteStory(String serverId) {
        if (this.storyId != null) {
            deleteStory(serverId, this.storyId);
        }
    }

    public long saveToDB() {
        return getTable().saveToDB(this);
    }

    private static SQLLiteOpertator getTable() {
        return Global.db.tableStory;
    }
}
