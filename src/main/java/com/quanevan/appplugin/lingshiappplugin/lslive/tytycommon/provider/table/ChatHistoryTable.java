/*
 * Declares the chathistory table. Its identifying columns are serverId, owner user id, chat type
 * and chatter id, and it also stores a username, plus title, photo URL and role, which are passed
 * true. queryId picks its key columns according to whether the configured serverIdUser is set.
 * upgradeTable layers two column additions on top of the base upgrade, one at version 16 and one
 * at version 34.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class ChatHistoryTable extends SQLLiteTabbleBase {
	public static final String TABLE_NAME = "chathistory";

	public static final String COL_CHATTER_ID = "chatterid";
	public static final String COL_HX_USERNAME = "hxUsername";
	public static final String COL_CHAT_OWNERUSERID = "ownerUserId";
	public static final String COL_CHAT_TYPE = "chattype";
	public static final String COL_CHAT_TITLE = "title";
	public static final String COL_CHAT_PHOTOURL = "photourl";
	public static final String COL_ROLE = "role";


	public ChatHistoryTable() {
		super(TABLE_NAME, true);

		addColun("serverId", Column.EType.text, false);
		addColun(COL_CHAT_OWNERUSERID, Column.EType.text, false);
		addColun(COL_CHAT_TYPE, Column.EType.text, false);
		addColun(COL_CHATTER_ID, Column.EType.text, false);
		addColun(COL_HX_USERNAME, Column.EType.text, false);
		addColun(COL_CHAT_TITLE, Column.EType.text, true);
		addColun(COL_CHAT_PHOTOURL, Column.EType.text, true);
		addColun(COL_ROLE, Column.EType.text, true);
	}

	@Override
	public long queryId(SQLiteDatabase db, ContentValues values) {
		// With a user server id configured, serverId joins the key, so the same owner, type and
		// chatter under different server ids stay separate rows. With none configured, only the
		// three-column key is used.
		if (Global.common.config.serverIdUser != null) {
			String keys[] = new String[] { "serverId", COL_CHAT_OWNERUSERID, COL_CHAT_TYPE, COL_CHATTER_ID };
			return DBHelper.queryId(db, TABLE_NAME, "_id", keys, values);
		} else {
			String keys[] = new String[] { COL_CHAT_OWNERUSERID, COL_CHAT_TYPE, COL_CHATTER_ID };
			return DBHelper.queryId(db, TABLE_NAME, "_id", keys, values);
		}
	}

	@Override
	public void upgradeTable(SQLiteDatabase db, int nOldVersion, int nNewVersion) {
		super.upgradeTable(db, nOldVersion, nNewVersion);

		{
			int VERSON = 16;
			// Runs only when the upgrade crosses version 16. For example, 15 to 20 adds role,
			// while 16 to 20 or 10 to 15 do not. Rows that already exist get the value initRole.
			if (nOldVersion < VERSON && nNewVersion >= VERSON) {
				alterAddCol(db, COL_ROLE, "initRole");
			}
		}
		{
			int VERSON = 34;
			// The version 34 check goes through isIncludeChange instead of the explicit comparison
			// above. Existing rows are filled with serverIdUser as it reads at upgrade time.
			if (isIncludeChange(VERSON, nOldVersion, nNewVersion)) {
				alterAddCol(db, "serverId", Global.common.config.serverIdUser);
			}
		}
	}
}
