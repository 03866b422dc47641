/*
 * Represents a downloaded-file record: the source URL, the local path, and an encryption version
 * that is 1 when encrypted and 0 otherwise. Static helpers list rows, look one up by _id and
 * delete rows, and saveToDB writes the instance through the table. getTable returns null while
 * Global.db is unset. In that case getAll returns null, saveToDB returns -1 and the delete helpers
 * do nothing.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.database.Cursor;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableRowBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteOpertator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;

public class DownloadedFileRow extends TableRowBase {
	public String file_url;
	public String file_local;
	public int file_encrypt_version = 0;

	/**
	 * Set only by the Cursor constructor, so id() returns null for a row built from URL and path.
	 */
	private String mID;

	public DownloadedFileRow(String url, String local, boolean bEncryted) {
		file_url = url;
		file_local = local;
		file_encrypt_version = (bEncryted) ? 1 : 0;
	}

	public DownloadedFileRow(Cursor cursor) {
		DBUtils.fromCursor(this, cursor);
		// The inherited cursor id is kept as a String, matching the String parameter taken by
		// queryById and deleteById.
		mID = String.valueOf(getIDInCuror(cursor));
	}

	public String id() {
		return mID;
	}

	public static ArrayList<DownloadedFileRow> getAll() {
		if (getTable() == null) {
			return null;
		}
		String groupBy = null;
		// Null selection and arguments read every row. The finally block closes the cursor even if
		// building a row throws.
		Cursor cursor = getTable().query(null, null, null, groupBy);
		if (cursor == null) {
			return null;
		}

		try {
			ArrayList<DownloadedFileRow> rows = new ArrayList<DownloadedFileRow>();
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				DownloadedFileRow bit = new DownloadedFileRow(cursor);
				rows.add(bit);
			}
			return rows;
		} finally {
			cursor.close();
		}
	}

	public static DownloadedFileRow queryById(String rowID) {
		String selection = "_id = ?";
		String[] selectionArgs = new String[] { rowID };
		Cursor cursor = getTable().query(null, selection, selectionArgs, null);
		if (cursor == null) {
			return null;
		}
		cursor.moveToFirst();
		// No match returns null after closing the cursor.
		if (cursor.isAfterLast()) {
			cursor.close();
			return null;
		}
		DownloadedFileRow row = new DownloadedFileRow(cursor);
		cursor.close();
		return row;
	}

	public long saveToDB() {
		if (getTable() == null) {
			return -1;
		}
		return getTable().saveToDB(this);
	}

	public static void deleteById(String rowID) {
		if (getTable() != null) {
			String selection = "_id = ?";
			String[] selectionArgs = new String[] { rowID };
			getTable().delete(selection, selectionArgs);
		}
	}

	public static void deleteAll() {
		if (getTable() != null) {
			getTable().delete(null, null);
		}
	}

	private static SQLLiteOpertator getTable() {
		if (Global.db != null) {
			return Global.db.downloadedFileTable;
		}
		return null;
	}
}
