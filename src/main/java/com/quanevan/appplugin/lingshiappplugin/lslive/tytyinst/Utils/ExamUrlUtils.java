/*
 * Builds URLs for the exam and exercise web pages. Most methods hand their arguments unchanged to
 * the H5UrlUtils method of the same name and return its string. Only the two addOpenType overloads
 * build a URL here, appending query parameters to the line URL that H5UrlUtils.getLineUrl derives
 * from the given one.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eInComeEnum;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.H5UrlUtils;

public class ExamUrlUtils {

    /**
     * Values go into the openType parameter by their constant names, e.g. seriesCourses becomes
     * "openType=seriesCourses".
     */
    public enum eOpenType {
        def,
        seriesCourses,
        opwType,
        liveRoom
    }

    public static String teacherReview(String paperId, String callbackUrl, String recordId) {
        return H5UrlUtils.teacherReview(paperId, callbackUrl, recordId);
    }

    public static String teacherPreview(String paperId, boolean isLimitTime) {
        return H5UrlUtils.teacherPreview(paperId, isLimitTime);
    }
    /**
     * Same as the two-argument form, with the extra isH5Token flag passed through.
     */
    public static String teacherPreview(String paperId, boolean isLimitTime, boolean isH5Token) {
        return H5UrlUtils.teacherPreview(paperId, isLimitTime, isH5Token);
    }
    public static String teacherPreviewWithRole(String paperId) {
        return H5UrlUtils.teacherPreviewWithRole(paperId);
    }

    public static String formatExamUrl(String url) {
        return H5UrlUtils.formatExamUrl(url);
    }

    public static String addOpenType(String url, eOpenType openType) {
        return String.format("%s&openType=%s", H5UrlUtils.getLineUrl(url), openType.toString());
    }

    /**
     * Extends the two-argument form with liveRoomId. A null id is written as the text "null",
     * because String.format prints null that way.
     */
    public static String addOpenType(String url, eOpenType openType, String liveRoomId) {
        // currentStatus carries the current time in milliseconds, so two calls with the same
        // arguments give different URLs:
        // "...&openType=liveRoom&liveRoomId=12&currentStatus=<millis>".
        return String.format("%s&openType=%s&liveRoomId=%s&currentStatus=%s", H5UrlUtils.getLineUrl(url), openType, liveRoomId, System.currentTimeMillis());
    }

    public static String studentDoExam(String paperId, String callbackUrl, boolean isLearn, String recordId) {
        return H5UrlUtils.studentDoExam(paperId, callbackUrl, isLearn, recordId);
    }

    public static String studentDoExamSelf(String paperId, String callbackUrl, String recordId) {
        return H5UrlUtils.studentDoExamSelf(paperId, callbackUrl, recordId);
    }

    public static String stuSeeMySelfReview(String paperId, String callbackUrl) {
        return H5UrlUtils.stuSeeMySelfReview(paperId, callbackUrl);
    }

    public static String learnAutoExercise(String callbackUrl) {
        return H5UrlUtils.learnAutoExercise(callbackUrl);
    }

    public static String errorBook(String subjectId) {
        return H5UrlUtils.errorBook(subjectId);
    }

    /**
     * Like the one-argument form, but also forwards the token.
     */
    public static String errorBook(String subjectId, String token) {
        return H5UrlUtils.errorBook(subjectId, token);
    }

    public static String getExercisesAnalyze(String questionId, String token, String callbackUrl, String oisId) {
        return H5UrlUtils.getExercisesAnalyze(questionId, token, callbackUrl, oisId);
    }
    /**
     * Takes the same callbackUrl as the one-argument learnAutoExercise plus an isH5Token flag, and
     * forwards both.
     */
    public static String learnAutoExercise(String callbackUrl, boolean isH5Token) {
        return H5UrlUtils.learnAutoExercise(callbackUrl, isH5Token);
    }
    public static String learnAutoExerciseWithRole(String callbackUrl, boolean isH5Token) {
        return H5UrlUtils.learnAutoExerciseWithRole(callbackUrl, isH5Token);
    }

    public static String checkResultUrl(String paperId, String callbackUrl, String oisId, boolean isLimitTime){
        return H5UrlUtils.checkResultUrl(paperId,callbackUrl,oisId,isLimitTime);
    }

    public static String exerciseOrigin(eInComeEnum type) {
        return H5UrlUtils.exerciseOrigin(type);
    }

    public static String formatLevelTestUrl(String url) {
        return H5UrlUtils.formatLevelTestUrl(url);
    }

    public static String formatGateUrl(String url) {
        return H5UrlUtils.formatGateUrl(url);
    }

    public static String formatAnnUrl(String url, String id) {
        return H5UrlUtils.formatAnnUrl(url, id);
    }
}
