/*
 * Keeps a map from lesson id to the lesson version last marked read. The map is loaded from
 * ReadedLessonRow rows for one user, and readLesson adds to it, saving one row per call.
 * updateLesson checks incoming lessons against it to pick new or changed ones.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.ReadedLessonRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已读课程记录
 */
public class ReadedLesson {
    private Map<String, Integer/*versionId*/> mReadedLessonMap;

    public ReadedLesson(String currentLoginInUserId) {
        initReadedLesson(currentLoginInUserId);
    }

    public void initReadedLesson(String currentLoginInUserId) {
        // Rebuilds the map from scratch, so re-running it for another user drops earlier entries.
        ArrayList<ReadedLessonRow> retList = ReadedLessonRow.queryReadedLesson(currentLoginInUserId);
        mReadedLessonMap = new HashMap<String, Integer>(retList.size());
        for (ReadedLessonRow readedLessonRow : retList) {
            mReadedLessonMap.put(readedLessonRow.lessonId, readedLessonRow.lesson_version);
        }
    }

    /**
     * 判断当前课程是否已读
     *
     * @param lessonId 课程Id
     * @return 是否已读
     */
    public boolean isLessonReaded(String lessonId) {
        // Any recorded version counts as read; versions are not compared here.
        return mReadedLessonMap != null && mReadedLessonMap.get(lessonId) != null;
    }

    /**
     * 标记当前课程已读
     */
    public void readLesson(String lessonId, int versionId) {
        if (mReadedLessonMap != null) {
            mReadedLessonMap.put(lessonId, versionId);
            new ReadedLessonRow(lessonId, versionId).saveToDB();
        }
    }

    /**
     * 筛选出未读或有更新的课程
     *
     * @param zones 课表的课程信息
     */
    public List<SLesson> updateLesson(List<SLesson> zones) {
        List<SLesson> recommendList = new ArrayList<SLesson>();
        for (SLesson sLesson : zones) {
            Integer readedVesion = mReadedLessonMap.get(sLesson.lessonId);
            if (readedVesion != null) {
                // Example: recorded 2, incoming 3 gives a returned lesson whose entry is removed
                // from the map only, so isLessonReaded is false until readLesson runs; incoming 2
                // is left out.
                if (sLesson.lessonVersion > readedVesion) {
                    // 有更新，清除原记录，当前设为未读
                    mReadedLessonMap.remove(sLesson.lessonId);
                    recommendList.add(sLesson);
                }
            } else {
                // 当前是未读课程
                recommendList.add(sLesson);
            }
        }
        return recommendList;
    }
}
