/*
 * Declares the audios table of per-lesson audio entries. Its columns are serverId, audio server
 * id, audio type, lesson id, modify date, URL, a local path and play times. queryId's key depends
 * on whether serverIdUser is configured. upgradeTable runs the base upgrade and then adds the
 * serverId column when version 34 lies in the upgrade range.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class LessonAudioTable extends SQLLiteTabbleBase {
	public static final String TABLE_NAME = "audios";

	public static final String COL_AUDIO_SERVER_ID = "audioserverId";

	public static final String COL_AUDIO_TYPE = "audiotype";

	public static final String COL_LESSON_ID = "lessonId";

	public static final String COL_AUDIO_URL = "audio_url";
	public static final String COL_AUDIO_LOCAL = "audio_local";
	public static final String COL_AUDIO_TIMES = "audio_times";
	public static final String COL_AUDIO_MODIFY_DATE = "modifydate";

	public LessonAudioTable() {
		super(TABLE_NAME, true);

		addColun("serverId", Column.EType.text, false);
		addColun(COL_AUDIO_SERVER_ID, Column.EType.text, false);
		addColun(COL_AUDIO_TYPE, Column.EType.text, false);
		addColun(COL_LESSON_ID, Column.EType.text, false);
		addColun(COL_AUDIO_MODIFY_DATE, Column.EType.text, false);
		addColun(COL_AUDIO_URL, Column.EType.text, false);
		// audio_local is the only column here registered with true.
		addColun(COL_AUDIO_LOCAL, Column.EType.text, true);
		addColun(COL_AUDIO_TIMES, Column.EType.text, false);
	}

	@Override
	public long queryId(SQLiteDatabase db, ContentValues values) {
		// With serverIdUser set, the key is serverId, audio type and audio server id. Without it,
		// the key is audio type and audio server id alone, so entries saved under different server
		// ids match the same key.
		if (Global.common.config.serverIdUser != null) {
			String[] keys = new String[] { "serverId", COL_AUDIO_TYPE, COL_AUDIO_SERVER_ID };
			return DBHelper.queryId(db, TABLE_NAME, "_id", keys, values);
		} else {
			String[] keys = new String[] { COL_AUDIO_TYPE, COL_AUDIO_SERVER_ID };
			return DBHelper.queryId(db, TABLE_NAME, "_id", keys, values);
		}
	}

	@Override
	public void upgradeTable(SQLiteDatabase db, int nOldVersion, int nNewVersion) {
		super.upgradeTable(db, nOldVersion, nNewVersion);
		int VERSON = 34;
		if (isIncludeChange(VERSON, nOldVersion, nNewVersion)) {
			// Existing audio rows take serverIdUser as configured at upgrade time, so they belong
			// to whichever user was set when the migration ran.
			alterAddCol(db, "serverId", Global.common.config.serverIdUser);
		}
	}
}
