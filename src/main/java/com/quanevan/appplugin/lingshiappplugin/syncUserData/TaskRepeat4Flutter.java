/*
 * Builds, when constructed, a lookup from each task story's elmTaskId to its done count and end
 * date. It first calls Global.lessonManager.getLessonMap() and then queries TaskStoryRow for the
 * stories.
 */
package com.quanevan.appplugin.lingshiappplugin.syncUserData;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.TaskStory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.TaskStoryRow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskRepeat4Flutter {

    static class TaskRepeat{
        public int repeatNumber;
        public String endDate;

        public TaskRepeat(int repeatNumber, String endDate) {
            this.repeatNumber = repeatNumber;
            this.endDate = endDate;
        }
    }

    public Map<String, TaskRepeat> repeatMap=new HashMap<>();

    public TaskRepeat4Flutter() {
        // 获取所有绘本
        Global.lessonManager.getLessonMap();
        // 获取所有任务
        List<TaskStory> taskList = TaskStoryRow.queryAllTaskStories();
        for(TaskStory taskStory : taskList){
            // A repeated elmTaskId overwrites the earlier entry, so the last story wins; an empty
            // query leaves repeatMap empty.
            repeatMap.put(taskStory.elmTaskId, new TaskRepeat(taskStory.doneTimes, taskStory.endDate));
        }

    }

}
