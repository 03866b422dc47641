/*
 * Reads task stories stored as JSON. Each row in Global.db.taskStoryTable holds a serverId, a task
 * id and an extraJson string that Gson turns into a TaskStory. queryAllTaskStories walks every row
 * under the current serverId selection and returns the decoded objects.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.database.Cursor;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableRowBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;

public class TaskStoryRow extends TableRowBase {

    private static final String TAG = "TaskStoryRow";

    public String serverId;
    public String elm_task_id;

    public String extraJson;// json(TaskStory)

    public TaskStoryRow(Cursor cursor) {
        DBUtils.fromCursor(this, cursor);
    }

    public static ArrayList<TaskStory> queryAllTaskStories() {

        Cursor cursor = Global.db.taskStoryTable.query(null, selectionWithServerId(), null);
        ArrayList<TaskStory> datas = new ArrayList<TaskStory>();
        // Returns an empty list when the query yields no cursor.
        if (cursor == null)
            return datas;

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            TaskStoryRow row = new TaskStoryRow(cursor);
            Gson gson = new Gson();
            // A row whose extraJson is null decodes to null, which is still added to the list.
            TaskStory taskStory = gson.fromJson(row.extraJson, TaskStory.class);
            datas.add(taskStory);
        }

        cursor.close();
        return datas;
    }

}
