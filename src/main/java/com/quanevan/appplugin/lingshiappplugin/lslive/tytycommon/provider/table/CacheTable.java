/*
 * Declares the Cache table's six columns and sets how its rows are matched and migrated. The
 * constructor registers the columns with serverId first, each passed false. queryId identifies an
 * existing row by asset type and type id. upgradeTable runs the base upgrade first. Then, when
 * version 34 falls in the upgrade range as judged by isIncludeChange, it adds the serverId column,
 * filled with the configured serverIdUser.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class CacheTable extends SQLLiteTabbleBase {

	public static final String COL_ASSET_TYPE = "asset_type";
	public static final String COL_TYPE_ID = "type_id";
	public static final String COL_ACCESS_TIME = "access_time";
	public static final String COL_LOCAL_ADDR = "local_addr";
	public static final String COL_SIZE = "size";
	public static final String TABLE_NAME = "Cache";

	public CacheTable() {
		super(TABLE_NAME, false);
		addColun("serverId", Column.EType.text, false);
		addColun(COL_ASSET_TYPE, Column.EType.number, false);
		addColun(COL_TYPE_ID, Column.EType.text, false);
		addColun(COL_ACCESS_TIME, Column.EType.number, false);
		addColun(COL_LOCAL_ADDR, Column.EType.text, false);
		addColun(COL_SIZE, Column.EType.number, false);
	}

	@Override
	public void upgradeTable(SQLiteDatabase db, int nOldVersion, int nNewVersion) {
		super.upgradeTable(db, nOldVersion, nNewVersion);
		int VERSON = 34;
		if (isIncludeChange(VERSON, nOldVersion, nNewVersion)) {
			alterAddCol(db, "serverId", Global.common.config.serverIdUser);
		}
	}

	@Override
	public long queryId(SQLiteDatabase db, ContentValues values) {
		// Rows are matched on asset type and type id only, whatever serverIdUser is set to.
		String where[] = new String[] { COL_ASSET_TYPE, COL_TYPE_ID };
		return DBHelper.queryId(db, TABLE_NAME, "_id", where,
				values);
	}

}
