/*
 * Declares the downloadedFile table, with columns for the URL, the local path and the encryption
 * version. queryId passes file_url as the only key column. upgradeTable adds the
 * encryption-version column when an upgrade crosses version 26.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.Column;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteTabbleBase;

public class DownloadedFileTable extends SQLLiteTabbleBase {
	public static final String TABLE_NAME = "downloadedFile";
	public static final String COL_FILE_URL = "file_url";
	public static final String COL_FILE_LOCAL = "file_local";
	public static final String COL_FILE_ENCRYPTE_VERSION = "file_encrypt_version";

	public DownloadedFileTable() {
		super(TABLE_NAME, true);

		addColun(COL_FILE_URL, Column.EType.text, false);
		addColun(COL_FILE_LOCAL, Column.EType.text, false);
		addColun(COL_FILE_ENCRYPTE_VERSION, Column.EType.number, false);
	}

	@Override
	public long queryId(SQLiteDatabase db, ContentValues values) {
		return DBHelper.queryId(db, TABLE_NAME, "_id", COL_FILE_URL, values);
	}

	@Override
	public void upgradeTable(SQLiteDatabase db, int nOldVersion, int nNewVersion) {
		super.upgradeTable(db, nOldVersion, nNewVersion);
		int VERSON = 26;
		if (nOldVersion < VERSON && nNewVersion >= VERSON) {
			// Rows that existed before version 26 get 1, which DownloadedFileRow's constructor
			// uses for encrypted files. New rows built with bEncryted false store 0.
			alterAddCol(db, COL_FILE_ENCRYPTE_VERSION, 1);
		}
	}
}
