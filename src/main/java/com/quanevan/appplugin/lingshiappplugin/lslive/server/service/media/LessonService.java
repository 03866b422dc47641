/*
 * Builds and dispatches HTTP requests to the lesson endpoint of the media service. Each public
 * method configures a ServiceRunnable with path segments, query parameters, a GET or POST
 * executor, the caller's listener, mHandler and a token, then passes it to RunInThread. Methods
 * that take a ServiceParam build the runnable inside the callback that
 * SwitchServiceUtilsV2.setParam invokes with a ServiceUrls, so the base URL can vary per call. The
 * methods without one use the global URLs through getServicePath(). Convenience overloads fill in
 * a null ServiceParam, version 0, a null search or positions -1 to select the defaults described
 * below.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media;

import android.os.Handler;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.SwitchServiceUtilsV2;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceUrls;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ChapterLessonRelationshipResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ChaptersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.PagesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SimpleLessonResponse;

/**
 * Subclass of ServiceBase whose constructor hands the Handler up to the base class. Every request
 * built here attaches the inherited mHandler to its runnable before running it.
 */
public class LessonService extends ServiceBase {
    /**
     * Final path segment appended after the media service base URL, giving BASE/lesson.
     */
    private static final String ServiceName = "lesson";

    public LessonService(Handler handler) {
        super(handler);
    }

    /**
     * Passing null forces the fallback branch of the other overload, so this always uses
     * ServiceGlobal.urls.
     */
    public String getServicePath() {
        return getServicePath(null);
    }

    /**
     * Picks the per-call base only when urls is non-null and its MediaServiceBaseUrl is non-empty;
     * otherwise it falls back to the global base. For example, a ServiceUrls with base B yields
     * B/lesson, while null or an empty base yields the global base followed by /lesson.
     */
    public String getServicePath(ServiceUrls serviceUrls) {
        if (serviceUrls == null || TextUtils.isEmpty(serviceUrls.MediaServiceBaseUrl)) {
            return ServiceGlobal.urls.MediaServiceBaseUrl + "/" + ServiceName;
        } else {
            return serviceUrls.MediaServiceBaseUrl + "/" + ServiceName;
        }
    }

    /**
     * 课程
     */
    public void getLesson(final String lessonId, iTimeTrackerCreator timeTrackerCreator, final onServiceListener<LessonResponse> listener) {
        // Passes version 0, which the full overload treats as "no version", so no lessonVersion
        // query parameter is sent.
        getLesson(null, lessonId, 0, timeTrackerCreator, listener);
    }

    public void getLesson(final String lessonId, int lessonVersion, final iTimeTrackerCreator timeTrackerCreator, final onServiceListener<LessonResponse> listener) {
        getLesson(null, lessonId, lessonVersion, timeTrackerCreator, listener);
    }

    /**
     * Every parameter is final because it is read later inside the anonymous callback given to
     * setParam.
     */
    public void getLesson(final ServiceParam serviceParam, final String lessonId, final int lessonVersion, final iTimeTrackerCreator timeTrackerCreator, final onServiceListener<LessonResponse> listener) {
        SwitchServiceUtilsV2.setParam(serviceParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls urls) {
                ServiceRunnable<LessonResponse> lr = new ServiceRunnable<>(getServicePath(urls), LessonResponse.class);
                lr.setHandler(mHandler);
                lr.setListener(listener);
                // This is the only request in the class built with the local cache enabled on its
                // GET executor.
                lr.setRequestExcutor(HttpRequest.createGet().setEnableLocalCache(true));
                lr.addServicePathSegment(lessonId);
                // Only positive versions are sent. For example, 3 adds lessonVersion=3, while 0 or
                // -2 add nothing.
                if (lessonVersion > 0) {
                    lr.addParam("lessonVersion", lessonVersion);
                }
                lr.addToken();
                // Success logging is switched on only for this request.
                lr.setLogSuccess(true);
                lr.setTimeTrackerCreator(timeTrackerCreator);
                // The same serviceParam that chose the URLs is also handed to resetServerId on the
                // runnable before it is run.
                lr.resetServerId(serviceParam);
                RunInThread(lr);
            }
        });
    }

    /**
     * 根据 mediaId 获取旗下课程
     */
    public void lessonsOfMedia(final ServiceParam serviceParam, final int startPos, final int endPos, final String mediaId, final iTimeTrackerCreator timeTrackerCreator, final onServiceListener<LessonResponse> listener) {
        SwitchServiceUtilsV2.setParam(serviceParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls urls) {
                // Uses the three-argument constructor with the literal "Lessons" alongside the
                // base path; the mediaId is then added as a path segment.
                ServiceRunnable<LessonResponse> lr = new ServiceRunnable<>(getServicePath(urls), "Lessons", LessonResponse.class);
                lr.setHandler(mHandler);
                lr.setListener(listener);
                lr.setRequestExcutor(HttpRequest.createGet());
                lr.addServicePathSegment(mediaId);
                lr.setTimeTrackerCreator(timeTrackerCreator);
                // The range is sent only when both bounds are non-negative. (0, 19) sends
                // startPos=0 and endPos=19, but (-1, 19) sends neither bound.
                if (startPos >= 0 && endPos >= 0) {
                    lr.addParam("startPos", startPos);
                    lr.addParam("endPos", endPos);
                }
                lr.addToken();
                lr.resetServerId(serviceParam);
                RunInThread(lr);
            }
        });
    }

    /**
     * Positions of -1 make the full overload omit the range entirely.
     */
    public void lessonsOfMedia(ServiceParam serviceParam, String mediaId, iTimeTrackerCreator timeTrackerCreator, onServiceListener<LessonResponse> listener) {
        lessonsOfMedia(serviceParam, -1, -1, mediaId, timeTrackerCreator, listener);
    }

    /**
     * 根据 mediaId 获取 旗下课程目录(章节）
     */
    public void getChapters(final ServiceParam serviceParam, final String mediaId, final int startPos, final int endPos, final onServiceListener<ChaptersResponse> listener) {
        SwitchServiceUtilsV2.setParam(serviceParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls urls) {
                ServiceRunnable<ChaptersResponse> lr = new ServiceRunnable<>(getServicePath(urls), ChaptersResponse.class);
                lr.setHandler(mHandler);
                lr.setListener(listener);
                lr.addServicePathSegment("Chapters");
                lr.addServicePathSegment(mediaId);
                if (startPos >= 0 && endPos >= 0) {
                    lr.addParam("startPos", startPos);
                    lr.addParam("endPos", endPos);
                }
                lr.setRequestExcutor(HttpRequest.createGet());
                lr.addToken();
                lr.resetServerId(serviceParam);
                RunInThread(lr);
            }

        });
    }

    /**
     * 根据 lesson id 获取 旗下pages
     */
    public void getBookPages(final ServiceParam serviceParam, final String lessonId, final int startPos, final int endPos, final onServiceListener<PagesResponse> listener) {
        SwitchServiceUtilsV2.setParam(serviceParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls urls) {
                ServiceRunnable<PagesResponse> lr = new ServiceRunnable<>(getServicePath(urls), PagesResponse.class);
                lr.setHandler(mHandler);
                lr.setListener(listener);
                lr.addServicePathSegment(lessonId);
                lr.addServicePathSegment("pages");
                lr.addParam("startPos", startPos);
                lr.addParam("endPos", endPos);
                lr.setRequestExcutor(HttpRequest.createGet());
                lr.addToken();
                RunInThread(lr);
            }
        });
    }

    /**
     * [Chapters/lesson]
     * 根据 课程ChapterId 获取旗下课程列表
     */
    public void getLessonsInCapter(String chapterId, final String search, int startPos, int endPos, final onServiceListener<LessonResponse> listener) {
        // Takes no ServiceParam, so it always targets the global base URL, building
        // /lesson/Chapter/{chapterId}/Lessons. Both positions are always sent.
        ServiceRunnable<LessonResponse> lr = new ServiceRunnable<>(getServicePath(), LessonResponse.class);
        lr.setHandler(mHandler);
        lr.setListener(listener);
        lr.addServicePathSegment("Chapter");
        lr.addServicePathSegment(chapterId);
        lr.addServicePathSegment("Lessons");
        lr.addParam("startPos", startPos);
        lr.addParam("endPos", endPos);
        // TextUtils.isEmpty covers both null and "", so either value leaves the search parameter
        // out.
        if (!TextUtils.isEmpty(search)) {
            lr.addParam("search", search);
        }
        lr.setRequestExcutor(HttpRequest.createGet());
        lr.addToken();
        RunInThread(lr);
    }

    public void getSimpleLessonsInCapter(String chapterId, final String search, int startPos, int endPos, final onServiceListener<SimpleLessonResponse> listener) {
        // Delegates with a null ServiceParam; the other arguments are passed through unchanged.
        getSimpleLessonsInCapter(null, chapterId, search, startPos, endPos, listener);
    }

    /**
     * Same path shape as getLessonsInCapter, but ending in SimpleLessons and resolved through
     * setParam, so the base URL can come from serviceParam.
     */
    public void getSimpleLessonsInCapter(final ServiceParam serviceParam, final String chapterId, final String search, final int startPos, final int endPos, final onServiceListener<SimpleLessonResponse> listener) {
        SwitchServiceUtilsV2.setParam(serviceParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls urls) {
                ServiceRunnable<SimpleLessonResponse> lr = new ServiceRunnable<>(getServicePath(urls), SimpleLessonResponse.class);
                lr.setHandler(mHandler);
                lr.setListener(listener);
                lr.addServicePathSegment("Chapter");
                lr.addServicePathSegment(chapterId);
                lr.addServicePathSegment("SimpleLessons");
                lr.addParam("startPos", startPos);
                lr.addParam("endPos", endPos);
                if (!TextUtils.isEmpty(search)) {
                    lr.addParam("search", search);
                }
                lr.setRequestExcutor(HttpRequest.createGet());
                lr.addToken();
                lr.resetServerId(serviceParam);
                RunInThread(lr);
            }
        });
    }

    /**
     * 根据 mediaId 获取旗下课程
     */
    public void getSimpleLessonsOfMedia(int startPos, int endPos, String mediaId, String search, iTimeTrackerCreator timeTrackerCreator, final onServiceListener<SimpleLessonResponse> listener) {
        getSimpleLessonsOfMedia(null, startPos, endPos, mediaId, search, timeTrackerCreator, listener);
    }

    /**
     * Combines the optional range rule of lessonsOfMedia with the optional search rule of the
     * chapter queries.
     */
    public void getSimpleLessonsOfMedia(final ServiceParam serviceParam, final int startPos, final int endPos, final String mediaId, final String search, final iTimeTrackerCreator timeTrackerCreator, final onServiceListener<SimpleLessonResponse> listener) {
        SwitchServiceUtilsV2.setParam(serviceParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls urls) {
                ServiceRunnable<SimpleLessonResponse> lr = new ServiceRunnable<>(getServicePath(urls), "SimpleLessons", SimpleLessonResponse.class);
                lr.setHandler(mHandler);
                lr.setListener(listener);
                lr.setRequestExcutor(HttpRequest.createGet());
                lr.addServicePathSegment(mediaId);
                lr.setTimeTrackerCreator(timeTrackerCreator);
                // A range is added only if both bounds are non-negative; either bound below zero
                // drops both.
                if (startPos >= 0 && endPos >= 0) {
                    lr.addParam("startPos", startPos);
                    lr.addParam("endPos", endPos);
                }
                // A null or empty search adds no search parameter.
                if (!TextUtils.isEmpty(search)) {
                    lr.addParam("search", search);
                }
                lr.addToken();
                lr.resetServerId(serviceParam);
                RunInThread(lr);
            }
        });
    }

    /**
     * Passes a null search, so the request carries no search parameter.
     */
    public void SimplelessonsOfMedia(ServiceParam serviceParam, int startPos, int endPos, String mediaId, iTimeTrackerCreator trackerCreator, final onServiceListener<SimpleLessonResponse> listener) {
        getSimpleLessonsOfMedia(serviceParam, startPos, endPos, mediaId, null, trackerCreator, listener);
    }

    /**
     * Positions of -1 cascade down to getSimpleLessonsOfMedia, which then omits the range.
     */
    public void SimplelessonsOfMedia(ServiceParam serviceParam, String mediaId, iTimeTrackerCreator timeTrackerCreator, final onServiceListener<SimpleLessonResponse> listener) {
        SimplelessonsOfMedia(serviceParam, -1, -1, mediaId, timeTrackerCreator, listener);
    }

    /**
     * 获取所有历史播放
     */
    public void getAllHistoryPlay(final onServiceListener<SimpleLessonResponse> listener) {
        // Always uses the global base URL, building the path /lesson/historyPlay.
        ServiceRunnable<SimpleLessonResponse> lr = new ServiceRunnable<>(getServicePath(), SimpleLessonResponse.class);
        lr.setHandler(mHandler);
        lr.setListener(listener);
        lr.addServicePathSegment("historyPlay");
        // Both bounds are fixed at 0 rather than taken from the caller.
        lr.addParam("startPos", 0);
        lr.addParam("endPos", 0);
        lr.setRequestExcutor(HttpRequest.createGet());
        lr.addToken();
        RunInThread(lr);
    }

    /**
     * 标记播放历史
     */
    public void setPlayProgress(String lessonId, String userId, final onServiceListener<ServiceResponse> listener) {
        // POST to /lesson/historyPlay/{lessonId}/{userId}; the ids travel only as path segments,
        // with no query parameters added.
        ServiceRunnable<ServiceResponse> lr = new ServiceRunnable<>(getServicePath(), ServiceResponse.class);
        lr.setHandler(mHandler);
        lr.setListener(listener);
        lr.addServicePathSegment("historyPlay");
        lr.addServicePathSegment(lessonId);
        lr.addServicePathSegment(userId);
        lr.setRequestExcutor(HttpRequest.createPost());
        lr.addToken();
        RunInThread(lr);
    }

    /**
     * 课程和章节关系
     */
    public void getChapterLessonRelationship(String lessonId, final onServiceListener<ChapterLessonRelationshipResponse> listener) {
        // Three-argument constructor given "chapter/relationship"; the lesson id is then appended
        // as a segment and the request runs against the global base URL.
        ServiceRunnable<ChapterLessonRelationshipResponse> lr = new ServiceRunnable<>(getServicePath(), "chapter/relationship", ChapterLessonRelationshipResponse.class);
        lr.setHandler(mHandler);
        lr.setListener(listener);
        lr.setRequestExcutor(HttpRequest.createGet());
        lr.addServicePathSegment(lessonId);
        lr.addToken();
        RunInThread(lr);
    }

}
