/*
 * Defines the ListenAudioTime table, keyed by audio URL and a numeric audio_times value. serverId
 * joins the lookup when it is configured, and the column is added when an older database upgrades
 * across change 65.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class ListenAudioTable extends SQLLiteTabbleBase {

	public static final String TABLE_NAME = "ListenAudioTime";
	public static final String COL_AUDIO_URL = "audio_url";
	public static final String COL_AUDIO_TIMES = "audio_times";

	public ListenAudioTable() {
		super(TABLE_NAME,false);
		addColun("serverId", Column.EType.text, false);
		addColun(COL_AUDIO_URL, Column.EType.text, true);
		addColun(COL_AUDIO_TIMES, Column.EType.number, false);
	}
	
	/**
	 * audio_times is part of the lookup, so the same URL with two different audio_times values
	 * gives two different lookup keys. serverId joins the lookup only when serverIdUser is set.
	 */
	@Override
	public long queryId(SQLiteDatabase db, ContentValues cv) {//根据cv的内容，找出唯一的数据库记录
		if (Global.common.config.serverIdUser!=null){
			return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{"serverId", COL_AUDIO_URL, COL_AUDIO_TIMES}, cv);
		}else {
			return DBHelper.queryId(db, TABLE_NAME, "_id", new String[]{COL_AUDIO_URL, COL_AUDIO_TIMES}, cv);
		}
	}
	
	@Override
	public void upgradeTable(SQLiteDatabase db, int VersionOld, int VersionNew) {
		super.upgradeTable(db, VersionOld, VersionNew);

		// This table gains serverId at change 65, later than the 34 used by the other tables here,
		// and passes the current serverIdUser as the value.
		if (isIncludeChange(65, VersionOld, VersionNew)) {
			alterAddCol(db, "serverId", Global.common.config.serverIdUser);
		}
	}
}
