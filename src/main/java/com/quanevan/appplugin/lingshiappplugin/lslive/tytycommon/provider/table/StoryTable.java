/*
 * Defines the Story table schema and how it evolves. It has text columns for serverId, story id,
 * audio url, local audio, audio times and extraJson, the columns used to find an existing row, and
 * ordered upgrade steps. StoryRow reads and writes through this definition via
 * Global.db.tableStory.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class StoryTable extends SQLLiteTabbleBase {
    public static final String TABLE_NAME = "Story";

    public static final String COL_STORY_ID = "storyId";
    public static final String COL_AUDIO_URL = "audio_url";
    public static final String COL_AUDIO_LOCAL = "audio_local";
    public static final String COL_AUDIO_TIMES = "audio_times";

    public StoryTable() {
        super(TABLE_NAME, true);

        addColun("serverId", Column.EType.text, false);

        addColun(COL_STORY_ID, Column.EType.text, false);
        addColun(COL_AUDIO_URL, Column.EType.text, false);
        addColun(COL_AUDIO_LOCAL, Column.EType.text, true);
        addColun(COL_AUDIO_TIMES, Column.EType.text, false);
        addColun("extraJson", Column.EType.text, true);
    }

    @Override
    public long queryId(SQLiteDatabase db, ContentValues values){
        if(Global.common.config.serverIdUser!= null){
            // A story is keyed by storyId alone, or by serverId plus storyId when serverIdUser is
            // set.
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{"serverId", COL_STORY_ID}, values);
        }
        else
        {
            return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{COL_STORY_ID}, values);
        }
    }

    @Override
    public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.upgradeTable(db, oldVersion, newVersion);

        // An upgrade that crosses from 25 or below to 26 or above rebuilds the table. For example,
        // 24 to 33 runs this rebuild and then the extraJson step, while 26 to 33 skips the
        // rebuild.
        if (oldVersion <= 25 && newVersion >= 26) {
            recreateTable(db, null);
        }

        if (oldVersion <= 32 && newVersion >= 33) {
            // Adds extraJson with an empty-string argument, whereas new rows built in StoryRow
            // default to "{}".
            alterAddCol(db, "extraJson", "");
        }

        if(isIncludeChange(34, oldVersion, newVersion)){
            // Runs last and passes the serverIdUser read at upgrade time to alterAddCol.
            alterAddCol(db, "serverId", Global.common.config.serverIdUser);
        }
    }
}
