/*
 * Records which story reviews a user has listened to, one row per review in the
 * ListenedStoryReview table. A new row takes the server and user from global state. Queries and
 * deletes start from the selection returned by selectionWithServerId and add user and review
 * parameters. All access goes through Global.db.listenedStoryReviewTable.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.database.Cursor;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBSelection;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableRowBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteOpertator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;

public class ListenedStoryReviewRow extends TableRowBase {

    public String serverId;
    public String userId;
    public String reviewId;

    /**
     * Reads Global.common.config.serverIdUser and Global.user.profile.userId, so the user profile
     * must be loaded before a row is created.
     */
    public ListenedStoryReviewRow(String reviewId) {
        this.serverId = Global.common.config.serverIdUser;
        this.userId = Global.user.profile.userId;
        this.reviewId = reviewId;
    }

    public ListenedStoryReviewRow(Cursor cursor) {
        DBUtils.fromCursor(this, cursor);
    }

    /**
     * Returns an empty list, never null, when the query yields no cursor or no rows. The finally
     * block closes the cursor on both the normal path and the exception path.
     */
    static public ArrayList<ListenedStoryReviewRow> queryListenedStoryReview(String userId) {
        DBSelection selection = selectionWithServerId().addParameter(ListenedStoryReviewTable.COL_USER_ID, userId);
        Cursor cur = getTable().query(null, selection, null);
        try {
            ArrayList<ListenedStoryReviewRow> rows = new ArrayList<ListenedStoryReviewRow>();

            if (cur == null) {
                return rows;
            }

            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                rows.add(new ListenedStoryReviewRow(cur));
                cur.moveToNext();
            }

            return rows;

        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    public static void delReview(String userId, String reviewId) {
        DBSelection selection = selectionWithServerId().addParameter(ListenedStoryReviewTable.COL_USER_ID, userId).addParameter(ListenedStoryReviewTable.COL_REVIEW_ID, reviewId);
        getTable().delete(selection);
    }


    /**
     * Unlike LessonRow.saveToDB, any exception from the table reaches the caller.
     */
    public long saveToDB() {
        return getTable().saveToDB(this);
    }

    private static SQLLiteOpertator getTable() {
        return Global.db.listenedStoryReviewTable;
    }
}
