/*
 * Opens the named database at a given version and forwards each create, upgrade and downgrade
 * callback to every table creator in list order, passing the same database and version numbers.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

///
/// 数据库helper
///
public class DatabaseHelper extends SQLiteOpenHelper {

    private List<iTableCreator> mTableCreator;

    public DatabaseHelper(Context context, List<iTableCreator> creators, String db_name, int version) {

        super(context, db_name, null, version);

        mTableCreator = creators;
    }

    public void onCreate(SQLiteDatabase db) {
        for (iTableCreator creator : mTableCreator) {
            creator.onCreate(db);
        }
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (iTableCreator creator : mTableCreator) {
            creator.onUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Overriding this replaces SQLiteOpenHelper's default, which throws on a lower version, so a
     * downgrade is handed to the creators as well.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (iTableCreator creator : mTableCreator) {
            creator.onDownGrade(db, oldVersion, newVersion);
        }
    }
}
