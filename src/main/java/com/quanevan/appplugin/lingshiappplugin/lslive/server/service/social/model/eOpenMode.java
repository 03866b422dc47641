/*
 * Modes in which content can be opened. Each static predicate compares the given mode by identity,
 * so a null mode makes every predicate return false.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public enum eOpenMode {
    normal, outTime,
    lectureBook, // 英才讲坛
    oxford, // 牛津阅读精选
    oxford_preview, // 牛津阅读精选 预习
    oxford_task,//牛津阅读精选 任务
    preview,//预习
    task,
    courseMaterial;// 课件库

    public static boolean isOutTime(eOpenMode mode) {
        return mode == outTime;
    }

    public static boolean isLectureBook(eOpenMode mode) {
        return mode == eOpenMode.lectureBook;
    }

    /**
     * True for any of the three oxford modes: oxford, oxford_preview and oxford_task.
     */
    public static boolean isOxfordType(eOpenMode mode) {
        return isOxfordLean(mode) || isOxfordPreview(mode) || isOxfordTask(mode);
    }

    public static boolean isOxfordLean(eOpenMode mode) {
        return mode == eOpenMode.oxford;
    }

    public static boolean isOxfordPreview(eOpenMode mode) {
        return mode == eOpenMode.oxford_preview;
    }

    public static boolean isOxfordTask(eOpenMode mode) {
        return mode == eOpenMode.oxford_task;
    }
}
