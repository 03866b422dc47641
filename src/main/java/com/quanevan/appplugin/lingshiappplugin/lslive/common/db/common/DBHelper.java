/*
 * Looks up the id column of the first row whose key columns equal values taken from a
 * ContentValues, returning -1 when no row matches. One overload matches a single column, and the
 * other matches any number of columns through DBSelection.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

public class DBHelper {
    public static long queryId(SQLiteDatabase db, String tableName, String colID, String query, ContentValues cv) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tableName);
        String[] rc = new String[1];
        Cursor cursor = null;
        rc[0] = colID;
        // The column name is spliced into the WHERE text while its value is bound through the
        // single ? placeholder, e.g. query "serverId" gives "serverId=?" bound to cv's serverId
        // read as a string.
        builder.appendWhere(query + "=?");
        String[] args = new String[1];
        args[0] = cv.getAsString(query);
        try {
            cursor = builder.query(db, rc, null, args, null, null, null);
            long id;
            if (cursor.getCount() == 0) {
                cursor.close();
                return -1;
            }else {
                cursor.moveToFirst();
                id = cursor.getLong(0);
                cursor.close();
                return id;
            }
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static long queryId(SQLiteDatabase db, String tableName, String colID, String[] query, ContentValues cv) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tableName);
        String[] rc = new String[1];
        rc[0] = colID;
        DBSelection selection = new DBSelection();
        for (String name : query) {
            // A key absent from cv becomes the text "null" here, so it matches only a stored
            // string "null".
            selection.addParameter(name, String.valueOf(cv.get(name)));
        }
        builder.appendWhere(selection.getSelection());
        String[] args = selection.getSelectionArg();
        selection.clear();
        // The cursor is closed on both the empty and the found path before returning.
        Cursor cursor = builder.query(db, rc, null, args, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return -1;
        }else {
            cursor.moveToFirst();
            long id = cursor.getLong(0);
            cursor.close();
            return id;
        }
    }

}
