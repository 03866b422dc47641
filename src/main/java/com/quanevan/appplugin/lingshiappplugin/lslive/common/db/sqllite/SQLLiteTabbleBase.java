package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableBase;

/**
 * A table kept in the app's SQLite database; upgrade steps are keyed by database version.
 */
public abstract class SQLLiteTabbleBase extends TableBase {

    public SQLLiteTabbleBase(String tableName, boolean enumAsString) {
        super(tableName, enumAsString);
    }

    /**
     * True when an upgrade from oldVersion to newVersion passes the given version, e.g. version
     * 34 is included in 33 -> 35 but not in 34 -> 35.
     */
    protected boolean isIncludeChange(int version, int oldVersion, int newVersion) {
        return oldVersion < version && version <= newVersion;
    }
}
