/*
 * Shared helpers for row classes: reading _id from a cursor row and starting a DBSelection
 * filtered on serverId.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common;

import android.database.Cursor;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iNoObfuscateMember;

public class TableRowBase implements iNoObfuscateMember {
    protected long getIDInCuror(Cursor cursor) {
        // Any exception from the column lookup or read is printed and reported as -1.
        try {
            return cursor.getLong(cursor.getColumnIndex(TableBase._ID));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static DBSelection selectionWithServerId(){
        return selectionWithServerId("");
    }

    public static DBSelection selectionWithServerId(String serverId){
        DBSelection sel = new DBSelection();
        // An empty or null serverId adds no condition, so the selection is just "1 = 1" and
        // matches every row.
        if (!TextUtils.isEmpty(serverId)) {
            sel.addParameter("serverId", serverId);
        }

        return sel;
    }
}
