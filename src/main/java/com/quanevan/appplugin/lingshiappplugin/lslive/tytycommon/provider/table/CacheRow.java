/*
 * Maps one row of the cache table reached through Global.db.tableCache: an asset type and type id
 * pair, its access time, local address, size and server id. Rows are built empty, from a Cursor or
 * from ContentValues, and saveToDB hands the instance to the table's own saveToDB. The static
 * methods read and delete rows by asset type, by asset type plus type id, or all at once. Each of
 * them goes through getTable, so Global.db must be set before any call.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBSelection;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableRowBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteOpertator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;

public class CacheRow extends TableRowBase {
	public eCacheAssetType asset_type;
	public String type_id;
	public long access_time;
	public String local_addr;
	public long size;
	public String serverId;
	static final String indenticalWhere = "asset_type = ? and type_id = ? ";
	public static final String kCacheRowFixServerId = "0";

	/**
	 * A new row defaults serverId to the fixed value kCacheRowFixServerId, not to the configured
	 * user's server id.
	 */
	public CacheRow() {
		this.serverId = kCacheRowFixServerId;
	}

	public CacheRow(Cursor cursor) {
		DBUtils.fromCursor(this, cursor);
	}

	public CacheRow(ContentValues values) {
		DBUtils.fromContentValues(this, values);
	}

	public long saveToDB() {
		return getTable().saveToDB(this);
	}

	private static SQLLiteOpertator getTable() {
		return Global.db.tableCache;
	}

	/**
	 * Deletes rows matching both asset type and id. Unlike queryFileCache, this selection is built
	 * fresh and does not start from selectionWithServerId.
	 */
	public static void deleteAssetInDB(String id, eCacheAssetType asset_type) {
		DBSelection selection = new DBSelection();
		selection.addParameter(CacheTable.COL_ASSET_TYPE, asset_type);
		selection.addParameter(CacheTable.COL_TYPE_ID, id);
		getTable().delete(selection);
	}

	public static void deleteAssetInDB(eCacheAssetType asset_type) {
		String where = CacheTable.COL_ASSET_TYPE + " = ?";
		// The enum goes in as its getValueStr() text because this overload takes raw string
		// arguments instead of a DBSelection.
		getTable().delete(where, new String[] { asset_type.getValueStr() });
	}

	public static ArrayList<CacheRow> queryAll() {
		String orderBy = CacheTable.COL_ACCESS_TIME;
		Cursor cursor = getTable().query(null, null, orderBy);
		ArrayList<CacheRow> rows = new ArrayList<CacheRow>();
		// A null cursor yields an empty list, not null, so callers can iterate the result
		// directly.
		if (cursor == null) {
			return rows;
		}

		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			CacheRow bit = new CacheRow(cursor);
			rows.add(bit);
		}
		cursor.close();
		return rows;
	}

	public static CacheRow queryFileCache(eCacheAssetType assetType, String id) {
		String[] columns = null;
		String groupBy = null;
		DBSelection selection = selectionWithServerId();
		selection.addParameter(CacheTable.COL_ASSET_TYPE, assetType);
		selection.addParameter(CacheTable.COL_TYPE_ID, id);
		Cursor cursor = getTable().query(columns, selection, groupBy);
		if (cursor == null) {
			return null;
		}
		try {
			// Only the first matching row is read. An empty result or an exception returns null,
			// and the finally block still closes the cursor.
			cursor.moveToFirst();
			if (cursor.isAfterLast()) {
				return null;
			}
			CacheRow bit = new CacheRow(cursor);
			return bit;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			cursor.close();
		}
	}

	public static void deleteAll() {
		getTable().delete(null, null);
	}
}
