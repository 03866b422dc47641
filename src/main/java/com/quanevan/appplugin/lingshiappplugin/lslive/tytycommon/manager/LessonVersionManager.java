/*
 * Keeps the newest known version number per lesson and content type in a static map, so every
 * instance shares the same data, and returns 0 for pairs it has never been given.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;

import java.util.HashMap;
import java.util.Map;

public class LessonVersionManager {

    public static String getKey(String lessonId, eContentType contentType) {
        // Key is lessonId, an underscore, then the content type's name.
        return String.format("%s_%s", lessonId, contentType);
    }

    private static Map<String, Integer> mLessonVersionMap = new HashMap<>();

    public void updateVersion(String lessonId, eContentType contentType, int ecdVersion) {
        String key = getKey(lessonId, contentType);
        // The last write wins, whether it is higher or lower than the stored version.
        mLessonVersionMap.put(key, ecdVersion);
    }

    public int queryLatestVersion(String lessonId, eContentType contentType) {
        String key = getKey(lessonId, contentType);
        Integer versionObj = mLessonVersionMap.get(key);
        if (versionObj != null) {
            return versionObj.intValue();
        }
        return 0;
    }

    public void clearCache() {
        mLessonVersionMap.clear();
    }
}
