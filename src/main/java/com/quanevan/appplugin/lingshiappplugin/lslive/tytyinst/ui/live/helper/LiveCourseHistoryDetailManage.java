/*
 * Looks up the course progress recorded for the current lecture and, when one exists, fetches the
 * matching lesson so the caller gets a book parameter with the course book record and a page
 * snapshot URL. It runs as two chained asynchronous requests. getCourseHistoryDetail starts the
 * progress lookup, and that callback stores the record in fromBookParameter and calls getLesson.
 * getLesson's callback then reports back through SelectBookCallBackListener, and either request
 * failing reports null instead.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import android.content.Context;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCourseBookRecord;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookToOnlineLive;

/**
 * 历史课程管理类，主要获取当前历史课程对应的课程、课程书本和页码信息。
 */
public class LiveCourseHistoryDetailManage {

    /**
     * Shared result object, created with false; the progress callback stores the course book
     * record in it, and getLesson may fill in its page snapshot URL before it is handed to the
     * listener.
     */
    public SelectBookToOnlineLive.Parameter fromBookParameter = new SelectBookToOnlineLive.Parameter(false);
    /**
     * First lesson of the last successful lesson response; it keeps its previous value when the
     * response has no lessons.
     */
    public SLesson     lesson;
    /**
     * Cleared only when the progress lookup fails or returns no progress; nothing in this class
     * sets it back to true.
     */
    public boolean isFirstOpenLesson = true;

    public interface SelectBookCallBackListener {
        void selectBookCallBack(SelectBookToOnlineLive.Parameter fromBookParameter);
    }

    public void getCourseHistoryDetail(final Context context, final ShareData shareData,
                                       final SelectBookCallBackListener selectBookCallBackListener) {
        //1.获取该课程对应的book信息
        getArrangementCourseBookProgress(context, shareData, selectBookCallBackListener);
    }

    /**
     * 获取当前排课的课程对应的课程信息
     */
    private void getArrangementCourseBookProgress(final Context context, final ShareData shareData,
                                                  final SelectBookCallBackListener selectBookCallBackListener) {
        DCPService.courseService.getArrangementCourseLessonIdProgress(
                shareData.getLectureId(),
                (courseLessonRecordResponse, exception) -> {
                    // Continues only when the response passes the common service check and
                    // actually carries a progress record; otherwise it falls through to the null
                    // callback below.
                    if (ServiceUtils.checkRequestServiceResponse(context, courseLessonRecordResponse,
                            exception) && courseLessonRecordResponse.progress != null) {
                        //当前的课程进度
                        SCourseBookRecord sCourseBookRecord = courseLessonRecordResponse.progress;
                        //1.设置模块、页码相关信息
                        fromBookParameter.mCourseBookRecord = sCourseBookRecord;
                        //2.获取该book对应的lesson信息
                        getLesson(sCourseBookRecord, selectBookCallBackListener);
                        // Skips the null callback; in this branch the listener is called from
                        // getLesson instead.
                        return;
                    }
                    isFirstOpenLesson = false;
                    selectBookCallBackListener.selectBookCallBack(null);
                });
    }


    private void getLesson(final SCourseBookRecord c,
                           final SelectBookCallBackListener selectBookCallBackListener) {
        // Requests the lesson from the server given by the record's domain and server id.
        DCPService.lessonService.getLesson(ServiceParam.getInstance(c.domain, c.serverId), c.lessonId, 0, null,
                (response, e) -> {
                    if (response != null && response.isSucess()) {
                        if (response.lessons != null && !response.lessons.isEmpty()) {
                            lesson = response.lessons.get(0);
                            // A snapshot URL already present in the record is kept; one is derived
                            // from the lesson pages only when it is empty.
                            if (TextUtils.isEmpty(fromBookParameter.mCourseBookRecord.pageSnapshotUrl)) {
                                //通过页码取lesson对应的图片作为截图，没有图片时使用lesson的截图
                                int index = -1;
                                // A missing or non-numeric pageIndex leaves index at -1, which
                                // skips the snapshot step entirely.
                                try {
                                    index = Integer.parseInt(fromBookParameter.mCourseBookRecord.pageIndex);
                                } catch (Exception ignored) {
                                }
                                if (lesson != null && index >= 0) {
                                    // Example: pageIndex "2" with five photo URLs picks
                                    // photoUrls.get(2), and pageIndex "7" with five leaves the
                                    // snapshot empty; with no photo URLs, any non-negative index
                                    // uses the lesson's own snapshotUrl.
                                    if (lesson.photoUrls != null && !lesson.photoUrls.isEmpty()) {
                                        if (index < lesson.photoUrls.size()) {
                                            fromBookParameter.mCourseBookRecord.pageSnapshotUrl =
                                                    lesson.photoUrls.get(index);
                                        }
                                    } else {
                                        fromBookParameter.mCourseBookRecord.pageSnapshotUrl = lesson.snapshotUrl;
                                    }
                                }
                            }
                        }
                        // Reached for any successful response, even one with no lessons, in which
                        // case the record is passed on without a snapshot change.
                        selectBookCallBackListener.selectBookCallBack(fromBookParameter);
                        return;
                    }
                    selectBookCallBackListener.selectBookCallBack(null);
                });
    }

}
