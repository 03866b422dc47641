/*
 * Wraps the course service calls behind one shared instance and runs each reply through
 * ServiceUtils.checkRequestServiceResponse before the caller's listener sees it. Series lists and
 * course-book lists are passed on as they are, or replaced by null when the check fails. Course
 * lists take a longer path: after a passing check, each course's cover photo is queued for
 * download, and the listener hears success only once every download callback has come back. A
 * lookup of a single course by code hands the caller's listener straight to the service.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.Oxford.helper;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2BListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.eDownloadQuene;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.SeriesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseSeriesType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class OpwCourseDataHelper {

    private OpwCourseDataHelper() {
    }

    /**
     * The instance is created when SingletonHolder is first loaded, which the JVM does once and
     * thread-safely, so every call returns that same object.
     */
    public static synchronized OpwCourseDataHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final OpwCourseDataHelper instance = new OpwCourseDataHelper();
    }

    public void getSeries(final BaseActivity acty, final int pageNo, int pageSize, eCourseSeriesType seriesType, final onServiceListener<SeriesResponse> listener) {
        // On a failed check the listener still gets the exception, but with a null response, so
        // callers see a failed check as a null response.
        DCPService.courseService.getSeriesList(pageNo, pageSize, seriesType, (seriesResponse, ex) -> {
            if (ServiceUtils.checkRequestServiceResponse(acty, seriesResponse, ex)) {
                listener.onFinish(seriesResponse, ex);
            } else {
                listener.onFinish(null, ex);
            }
        });
    }

    /**
     * The listener gets false with the list itself when the list is null or empty, and false with
     * null when the check fails. It gets true only from preloading, after all covers have been
     * handled.
     */
    public void getCourses(final BaseActivity acty, String seriesCode, final iAsyncCallP2BListener<List<CourseResponse.Course>> listener) {
        DCPService.courseService.getCourse(seriesCode, 0, 0, (courseResponse, ex) -> {
            if (ServiceUtils.checkRequestServiceResponse(acty, courseResponse, ex)) {
                List<CourseResponse.Course> courseList = courseResponse.getCourseList();

                if (courseList == null || courseList.isEmpty()) {
                    listener.onFinish(false, courseList);
                    return;
                }
                preloading(courseList, listener);
            } else {
                listener.onFinish(false, null);
            }
        });
    }

    public void getCourseWithCode(final BaseActivity acty, String courseCode, final onServiceListener<CourseResponse> listener) {
        DCPService.courseService.getCourseWithCode(courseCode, 0, 0, null, true, listener);
    }

    /**
     * Queues each course's cover photo at priority and calls the listener with true when the
     * counter reaches the list size, whether or not each load succeeded, because the ok flag is
     * not read. With three courses, the third callback's increment returns 3, which equals
     * imgurls.size(), and fires onFinish on that callback's thread.
     */
    private void preloading(List<CourseResponse.Course> courseList, final iAsyncCallP2BListener<List<CourseResponse.Course>> listener) {
        // Count the callbacks of this batch of covers on their own.
        final AtomicInteger downloadTimes = new AtomicInteger(0);

        List<String> imgurls = new ArrayList<>();
        for (CourseResponse.Course course : courseList) {
            imgurls.add(course.getPhotoUrl());
        }

        int count = imgurls.size();
        for (int i = 0; i < count; i++) {
            Global.downloadedFileManager.loadFile(imgurls.get(i), false, eDownloadQuene.priority, null, null, (ok, result) -> {
                // Callbacks may arrive on different threads, so the count is incremented and read
                // atomically to keep every callback counted.
                if (downloadTimes.incrementAndGet() == imgurls.size()) {
                    listener.onFinish(true, courseList);
                }
            });
        }
    }

    /**
     * The listener's single argument is the response when the check passes and null otherwise.
     */
    public void getCourseBookListData(final BaseActivity acty, ServiceParam param, String gameCode, final iAsyncCallP1Listener listener) {
        DCPService.courseService.getOxfordOfBook(param, gameCode, 0, 0, (courseBookListResponse, ex) -> {
            if (ServiceUtils.checkRequestServiceResponse(acty, courseBookListResponse, ex)) {
                listener.onFinish(courseBookListResponse);
            } else {
                listener.onFinish(null);
            }
        });
    }
}
