/*
 * Describes one table column for the CREATE TABLE text built elsewhere, mapping each kind to an
 * SQLite type name.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common;

public class Column {
    public enum EType {
        number,
        text
    }
    public String col_name;
    public String col_type;
    public boolean canBeNull;
    public String defaultValue;
    public Column(String name, EType eType, boolean canBeNull) {
        col_name = name;
        switch (eType) {
            case number:
                col_type = "INTEGER";
                // Only nullable columns get a default ("0" or "NULL"); non-null columns leave
                // defaultValue null and are written as NOT NULL instead.
                if (canBeNull)
                    defaultValue = "0";
                break;
            case text:
                col_type = "TEXT";
                if (canBeNull)
                    defaultValue = "NULL";
                break;
        }
        this.canBeNull = canBeNull;
    }
}
