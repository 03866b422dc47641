/*
 * Loads a course lesson and turns it into a CourseLessonInfo with one flat, numbered list of
 * pages. The lesson comes from the course service (initData) or from a CourseLesson the caller
 * already holds (initOffLineData). Either way the lesson is checked and pruned, and the
 * SourceHelper of each lesson, step and procedure is queued once per source id by addSourceList.
 * downloadAllPage then fetches every queued source, and the download callbacks fill mProcedureMap.
 * Finally parseCourseLessonInfo cuts that data into per-step pages with step-relative numbering.
 * Each instance keeps only its most recent lesson. The loadingLesson flag, the two download flags
 * and the procedure maps are shared by every call on that instance.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.PermissionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.WordsResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LectureLiveContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eExternalFileType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseLessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.QuestionUrlResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.SourceHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.BookLoadingProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.DownProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.CourseLessonInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.LessonProcedureData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.ProceduresInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.StepInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.WPSProcedureData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.iPageData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.iProcedureData;
import com.tencent.teduboard.TEduBoardController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Instances come from getInstance, one per eInstanceType. A new load replaces courseLesson,
 * courseLessonInfo and the procedure maps, so earlier results are kept only in
 * courseLessonInfoMap.
 */
public class LectureDataManager {
    // <editor-fold defaultstate="collapsed" desc="全局变量">
    public enum eInstanceType{
        /**
         * The preparation type makes loadLectureInfo ask the service for the "prepare" course
         * type; the classroom type is what the deprecated getInstance returns.
         */
        preparation,classroom
    }
    /**
     * Keyed by the enum's toString value. It is created on the first getInstance call and emptied
     * by release.
     */
    private static Map<String, LectureDataManager> instanceMap;
    /**
     * Fixed at construction. Only the lectureId loader reads it, to pick the course type string.
     */
    private final eInstanceType mInstanceType;
    /**
     * The lesson being loaded. checkServiceData and the procedure loops in initData and
     * initOffLineData remove invalid entries from it in place.
     */
    CourseLesson courseLesson;
    /**
     * Result of the latest successful parseCourseLessonInfo. The getLectureInfo overloads and the
     * load callbacks read it.
     */
    CourseLessonInfo courseLessonInfo;
    /**
     * A SourceHelper built for a lesson's word gate. parseCourseLessonInfo uses it as a map key
     * only when the current lesson also reports a word gate, so a value left over from an earlier
     * lesson is ignored.
     */
    private SourceHelper wordPassSource;
    /**
     * Filled by the download callbacks in downLoadSourceData, one entry per queued or duplicate
     * SourceHelper. downloadAllPage hands this same map to its listener.
     */
    Map<SourceHelper, iProcedureData> mProcedureMap = new HashMap<>();
    /**
     * Maps a source id to the helpers that addSourceList skipped as duplicates. When the first
     * helper with that id finishes downloading, each duplicate gets its own entry in mProcedureMap
     * and the id is removed from this map.
     */
    Map<String, List<SourceHelper>> mReportProcedureMap = new HashMap<>();

    // 资源文件下载列表
    private final List<SourceHelper> mProcedureSourceList = new ArrayList<>();
    /**
     * Busy guard. It is set once a load passes the permission check and cleared in that load's
     * finish callback, so a second load started in between returns without calling its listener.
     */
    boolean loadingLesson = false;
    /**
     * Read during downloads by parseLessonPageData, openLesson and openAgc. When false, the
     * lectureId loader's javadoc says only the interface is requested.
     */
    boolean isNeedDownload = true;
    /**
     * Passed to openLesson. It also triggers the player script check and unpack in
     * downloadAllPage.
     */
    boolean isNeedDownLoadVideo = false;
    // </editor-fold>
    Map<String, CourseLessonInfo> courseLessonInfoMap = new HashMap<>();
    /**
     * Drops every instance. The next getInstance call creates a fresh manager with empty caches
     * and loadingLesson cleared.
     */
    public static void release() {
        if (instanceMap != null)
            instanceMap.clear();
    }

    /**
     * Same result as getInstance(eInstanceType.classroom).
     */
    @Deprecated
    public static LectureDataManager getInstance() {
        if (instanceMap == null)
            instanceMap = new ConcurrentHashMap<>();

        // Checked once without the lock and again inside it, so two threads that both see no
        // instance still store just one.
        if (instanceMap.get(eInstanceType.classroom.toString()) == null) {
            synchronized (LectureDataManager.class) {
                if (instanceMap.get(eInstanceType.classroom.toString()) == null) {
                    instanceMap.put(eInstanceType.classroom.toString(), new LectureDataManager(eInstanceType.classroom));
                }
            }
        }
        return instanceMap.get(eInstanceType.classroom.toString());
    }

    public static LectureDataManager getInstance(eInstanceType type) {
        if (instanceMap == null)
            instanceMap = new ConcurrentHashMap<>();

        if (instanceMap.get(type.toString()) == null) {
            synchronized (LectureDataManager.class) {
                if (instanceMap.get(type.toString()) == null) {
                    instanceMap.put(type.toString(), new LectureDataManager(type));
                }
            }
        }
        return instanceMap.get(type.toString());
    }

    /**
     * Package-private; other code gets instances through getInstance so there is one per type.
     */
    LectureDataManager(eInstanceType instType) {
        this.mInstanceType = instType;
    }

    /**
     * 查询已缓存的信息
     */
    public CourseLessonInfo getLectureInfo(String lectureId) {
        // Matches only the most recently parsed lesson, and only after a loader has stamped its
        // lectureId. Any other id, or a null id, gives null.
        if (this.courseLessonInfo != null
                && lectureId != null
                && lectureId.equals(this.courseLessonInfo.lectureId)) {
            return this.courseLessonInfo;
        }

        return null;
    }

    /**
     * courseId is compared against the cached lectureId. With both arguments empty the cached info
     * is returned whatever it is. With only lessonIndex empty the lectureId must match. Otherwise
     * both must match: if the cache holds lecture "A" with lessonIndex "3", then ("A","3") returns
     * it and ("A","4") gives null.
     */
    public CourseLessonInfo getLectureInfo(String courseId, String lessonIndex) {
        if (TextUtils.isEmpty(courseId) && TextUtils.isEmpty(lessonIndex)) {
            return this.courseLessonInfo;
        }

        if (TextUtils.isEmpty(lessonIndex)) {
            return getLectureInfo(courseId);
        } else {
            CourseLessonInfo lectureInfo = getLectureInfo(courseId);

            if (lectureInfo != null && lessonIndex.equals(this.courseLessonInfo.lessonIndex)) {
                return this.courseLessonInfo;
            }
        }

        return null;
    }

    //baseId,baseType,LectureId缓存
    public CourseLessonInfo getLectureInfo(String baseId, eContentType baseType){
        // Looks only in courseLessonInfoMap; the latest courseLessonInfo field is not consulted.
        if (TextUtils.isEmpty(baseId) || baseType == null) {
            return null;
        } else {
            // Built in the same format as the key the baseId loader writes, so a baseId and type
            // pair finds exactly the info cached under that pair.
            String courseLessonKey=String.format("%s_%s",baseId,baseType.toString());
            CourseLessonInfo courseLessonInfo=this.courseLessonInfoMap.get(courseLessonKey);
            return courseLessonInfo;
        }
    }

    /**
     * 课文
     *
     * @param lectureId
     * @param isNeedDownload  是否需要下载(false只请求接口)
     * @param listener
     */
    public void loadLectureInfo(Context activity,String lectureId,boolean isNeedDownload,  iAsyncCallP1Listener<CourseLessonInfo> listener) {
        // Delegates with video download turned off.
        loadLectureInfo(activity,lectureId,isNeedDownload,false,listener);
    }
    /**
     * The Context must be a BaseActivity because it is cast for the permission check. A null
     * activity or a load already running makes this return without calling the listener.
     */
    public void loadLectureInfo(Context activity,String lectureId,boolean isNeedDownload,boolean isNeedDownVideo, iAsyncCallP1Listener<CourseLessonInfo> listener) {
        if (loadingLesson || activity == null)
            return;
        PermissionUtils.inst.checkReadWriteStoragePermissions((BaseActivity) activity, permissionStatus -> {
            if (permissionStatus) {
                // The flags are stored only after permission is granted, because downloads started
                // below read them from the fields.
                this.isNeedDownload=isNeedDownload;
                this.isNeedDownLoadVideo=isNeedDownVideo;
                loadingLesson=true;
                Global.needConvertWav = true;
                BookLoadingProgress percentProgress = new BookLoadingProgress(activity);
                percentProgress.show();
                // preparation instances request "prepare" content and every other type requests
                // "course".
                String courseType = mInstanceType.ordinal() == eInstanceType.preparation.ordinal() ? "prepare" : "course";
                // initData is given a null service param, so its downloads use the default param
                // it sets on the lesson.
                DCPService.courseService.getCourseLessonDetail(lectureId, courseType, (CourseLessonResponse resp, Exception e) ->
                        initData(activity, null, percentProgress, resp, e, (CourseLessonInfo courseLessonInfo) -> {
                            // The dialog is dismissed and the busy flag cleared before the
                            // listener runs, so the listener may start another load.
                            percentProgress.dismiss();
                            loadingLesson = false;
                            if (courseLessonInfo != null) {
                                // Stamping the id lets getLectureInfo(lectureId) find this result
                                // later.
                                courseLessonInfo.lectureId = lectureId;
                                listener.onFinish(courseLessonInfo);
                            } else {
                                ToastUtils.toastShort(activity, SkinResourcesUtils.getString(R.string.message_unable_to_open_temporarily));
                                listener.onFinish(null);
                            }
                        }));
            } else {
                // If permission is denied, a toast is shown and the listener is never called.
                ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.description_xyccqx), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 单个小步骤 CourseLesson
     * @param lectureId     ID
     * @param lessonIndex   （单个）小步骤唯一编号
     * @param listener      返回 CourseLessonInfo
     */
    public void loadLectureInfo(Context activity, String lectureId, String lessonIndex, iAsyncCallP1Listener<CourseLessonInfo> listener) {
        // Loads a single step of a lecture, identified by lessonIndex.
        PermissionUtils.inst.checkReadWriteStoragePermissions((BaseActivity) activity, permissionStatus -> {
            if (permissionStatus) {
                // An empty lessonIndex falls back to loading the whole lecture with downloads on.
                if (TextUtils.isEmpty(lessonIndex)) {
                    loadLectureInfo(activity, lectureId, true, listener);
                } else {
                    // Single-step loads always download both resources and video.
                    isNeedDownload = true;
                    isNeedDownLoadVideo=true;
                    if (loadingLesson) return;
                    loadingLesson = true;
                    Global.needConvertWav = true;
                    BookLoadingProgress percentProgress = new BookLoadingProgress(activity);
                    percentProgress.show();
                    // Unlike the baseId loader, this one runs initData directly on the service
                    // callback's thread, with no thread-pool hop.
                    DCPService.courseService.getCourseLesson(lectureId, lessonIndex, new onServiceListener<CourseLessonResponse>() {

                        @Override
                        public void onFinish(CourseLessonResponse courseLessonResponse, Exception e) {
                            initData(activity, null, percentProgress, courseLessonResponse, e, new iAsyncCallP1Listener<CourseLessonInfo>() {
                                @Override
                                public void onFinish(CourseLessonInfo courseLessonInfo) {
                                    loadingLesson = false;
                                    if (courseLessonInfo != null) {
                                        courseLessonInfo.lectureId = lectureId;
                                        // Both ids are stamped so getLectureInfo(courseId,
                                        // lessonIndex) can match this result. On failure the
                                        // listener receives null after the toast.
                                        courseLessonInfo.lessonIndex = lessonIndex;
                                    } else {
                                        ToastUtils.toastShort(activity, SkinResourcesUtils.getString(R.string.message_unable_to_open_temporarily));
                                    }
                                    percentProgress.dismiss();
                                    listener.onFinish(courseLessonInfo);
                                }
                            });
                        }
                    });
                }
            } else {
                ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.description_xyccqx), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 按 baseId 和 baseType 加载，成功后缓存到 courseLessonInfoMap
     */
    public void loadLectureInfo(Context activity, ServiceParam serviceParam, String baseId, eContentType baseType, boolean isNeedDownload, boolean isNeedDownLoadVideo, iAsyncCallP1Listener<CourseLessonInfo> listener){
        // Loads by base id and content type and uses the caller's service param for every
        // download. Successful results are cached in courseLessonInfoMap.
        PermissionUtils.inst.checkReadWriteStoragePermissions((BaseActivity) activity, permissionStatus -> {
            if (permissionStatus) {
                if(loadingLesson) return;
                loadingLesson = true;
                this.isNeedDownload=isNeedDownload;
                this.isNeedDownLoadVideo=isNeedDownLoadVideo;
                Global.needConvertWav = true;
                BookLoadingProgress percentProgress = new BookLoadingProgress(activity);
                percentProgress.show();
                DCPService.courseService.getCourseLesson(serviceParam, baseId, baseType, new onServiceListener<CourseLessonResponse>() {
                            @Override
                            public void onFinish(CourseLessonResponse courseLessonResponse, Exception e) {
                                // Parsing and download setup run on the shared thread pool. The
                                // finish step is posted to the main thread because it dismisses
                                // the dialog, shows toasts and calls the listener.
                                Global.var.threadPool.execute(() -> initData(activity, serviceParam, percentProgress, courseLessonResponse, e, new iAsyncCallP1Listener<CourseLessonInfo>() {
                                    @Override
                                    public void onFinish(CourseLessonInfo courseLessonInfo) {
                                        Global.var.mainthreadHandler.post(() -> {
                                            percentProgress.dismiss();
                                            loadingLesson = false;
                                            if (courseLessonInfo == null) {
                                                ToastUtils.toastShort(activity, SkinResourcesUtils.getString(R.string.message_unable_to_open_temporarily));
                                                listener.onFinish(courseLessonInfo);
                                            }else{
                                                String courseLessonKey=String.format("%s_%s",baseId,baseType.toString());
                                                // initData hands back this same courseLessonInfo
                                                // object, so the cached entry and the listener's
                                                // argument are one object.
                                                courseLessonInfoMap.put(courseLessonKey,LectureDataManager.this.courseLessonInfo);
                                                listener.onFinish(courseLessonInfo);
                                            }
                                        });
                                    }
                                }));
                            }
                        });
            } else {
                ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.description_xyccqx), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * For a CourseLesson the caller already has: the lesson itself is not requested from the
     * server, only its resources. Unlike the other loaders, the busy check here runs before the
     * permission request.
     */
    public void loadOffLineLectureInfo(Context activity,String lectureId,CourseLesson courseLesson,boolean isNeedDownload, iAsyncCallP1Listener<CourseLessonInfo> listener){
        if (loadingLesson ) return;
        PermissionUtils.inst.checkReadWriteStoragePermissions((BaseActivity) activity, permissionStatus -> {
            if (permissionStatus) {
                this.isNeedDownload=isNeedDownload;
                // Offline loads always download video.
                this.isNeedDownLoadVideo=true;
                loadingLesson=true;
                Global.needConvertWav = true;
                BookLoadingProgress percentProgress = new BookLoadingProgress(activity);
                percentProgress.show();
                // initOffLineData runs on the thread pool, and its result is posted back to the
                // main thread for the UI work.
                Global.var.threadPool.execute(() -> initOffLineData(activity, percentProgress, courseLesson, (CourseLessonInfo courseLessonInfo) ->{
                    Global.var.mainthreadHandler.post(() -> {
                        percentProgress.dismiss();
                        loadingLesson = false;
                        if (courseLessonInfo != null) {
                            courseLessonInfo.lectureId = lectureId;
                            listener.onFinish(courseLessonInfo);
                        } else {
                            ToastUtils.toastShort(activity, SkinResourcesUtils.getString(R.string.message_unable_to_open_temporarily));
                            listener.onFinish(null);
                        }
                    });

                        }));
            } else {
                ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.description_xyccqx), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Same steps as initData, but it takes the caller's lesson without server checks or pruning,
     * uses the lesson's own service param, and does not mark sources as premium. Non-premium
     * matters in downLoadSourceData, where a photosAndRadio source whose lesson has a lecture is
     * switched to lectureLiveContent.
     */
    private void initOffLineData( Context activity,BookLoadingProgress percentProgress, CourseLesson courseLesson, iAsyncCallP1Listener<CourseLessonInfo> onFinishListener) {
        this.courseLesson = courseLesson;
        // Per-load lists are reset before collecting. mProcedureMap is cleared only just before
        // the downloads.
        mProcedureSourceList.clear();
        mReportProcedureMap.clear();
        List<CourseLesson.Step> stepList = this.courseLesson.getStepList();
        SourceHelper tempsourceHelper= this.courseLesson.getSourceHelper();
        //闯关数据判断
        if (this.courseLesson.isHasWordGate()){
            this.wordPassSource=new SourceHelper();
            this.wordPassSource.setContentId(tempsourceHelper.getContentId());
            this.wordPassSource.setContentType(tempsourceHelper.getContentType());
            this.wordPassSource.setOpenType(eCourseOpenType.wordGame);
            this.wordPassSource.setSnapshotUrl(tempsourceHelper.getSnapshotUrl());
            addSourceList(this.wordPassSource);
        }
        // Queue order is lesson helper, then for each step its helper followed by its procedures'
        // helpers. This is the order downloadAllPage starts the requests in.
        addSourceList(this.courseLesson.getSourceHelper());
        for (int i = 0; i < stepList.size(); i++) {
            List<CourseLesson.Step.Procedure> procedureList = stepList.get(i).getProcedureList();
            // A step whose procedure list is null adds no helpers at all, not even its own.
            if (procedureList != null) {
                addSourceList(stepList.get(i).getSourceHelper());
                for (int j = 0; j < procedureList.size(); j++) {
                    // Procedures without a helper are taken out of the lesson here because
                    // parseCourseLessonInfo looks every procedure up by its helper.
                    if (procedureList.get(j).getSourceHelper() == null) {
                        procedureList.remove(j);
                    } else {
                        addSourceList(procedureList.get(j).getSourceHelper());
                    }
                }
            }
        }
        mProcedureMap.clear();
            downloadAllPage(activity, this.courseLesson.getServiceParam(), mProcedureSourceList, percentProgress, new iLoadingFinishListener<Map<SourceHelper, iProcedureData>>() {

                @Override
                public void onFinish(boolean success, Map<SourceHelper, iProcedureData> sourceMap) {
                    // Logs the number of downloaded entries, or 0 when the map is null on failure.
                    Logger.d("downloadAllPage 资源数：%d,下载结果  " + success, sourceMap != null ? sourceMap.size() : 0);
                    // One failed source fails the whole load, and the caller receives null.
                    if (!success) {
                        onFinishListener.onFinish(null);
                        LSLogUtils.smartClassroom("资源下载失败");
                        return;
                    }

                    // Runs on whichever thread delivered the final download result.
                    parseCourseLessonInfo(LectureDataManager.this.courseLesson, sourceMap, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean isOk) {
                            if(isOk){
                                onFinishListener.onFinish(LectureDataManager.this.courseLessonInfo);
                            }else{
                                onFinishListener.onFinish(null);
                            }

                        }
                    });
                }
            });

    }
    /**
     * Shared by the server-backed loaders. A failed or invalid response ends at once with null,
     * before any download.
     */
    private void initData(Context activity, ServiceParam serviceParam, BookLoadingProgress percentProgress, CourseLessonResponse courseLessonResponse, Exception e, iAsyncCallP1Listener<CourseLessonInfo> onFinishListener) {
        //服务器返回数据错误
        if (!ServiceUtils.checkServiceResponse(activity, courseLessonResponse, e, "", false, false)
                || !checkServiceData(courseLessonResponse)) {
            onFinishListener.onFinish(null);
            return;
        }
        courseLesson = courseLessonResponse.getCourseLesson();
        // The server's service param is replaced with the default one, which downloads use when
        // the caller passed none.
        courseLesson.setServiceParam(BookUtils.getDefaultServiceParam());
        mProcedureSourceList.clear();
        mReportProcedureMap.clear();
        List<CourseLesson.Step> stepList = courseLesson.getStepList();
        SourceHelper tempsourceHelper=courseLesson.getSourceHelper();
        //闯关数据判断
        if (this.courseLesson.isHasWordGate()){
            this.wordPassSource=new SourceHelper();
            this.wordPassSource.setContentId(tempsourceHelper.getContentId());
            this.wordPassSource.setContentType(tempsourceHelper.getContentType());
            this.wordPassSource.setOpenType(eCourseOpenType.wordGame);
            this.wordPassSource.setSnapshotUrl(tempsourceHelper.getSnapshotUrl());
            addSourceList(this.wordPassSource);
        }

        addSourceList(courseLesson.getSourceHelper());
        for (int i = 0; i < stepList.size(); i++) {
            List<CourseLesson.Step.Procedure> procedureList = stepList.get(i).getProcedureList();
            if (procedureList != null) {
                addSourceList(stepList.get(i).getSourceHelper());
                for (int j = 0; j < procedureList.size(); j++) {
                    if (procedureList.get(j).getSourceHelper() == null) {
                        procedureList.remove(j);
                    } else {
                        addSourceList(procedureList.get(j).getSourceHelper());
                    }
                }
            }
        }
        mProcedureMap.clear();
        // Every server-loaded source is marked premium, so downLoadSourceData keeps their
        // photosAndRadio open type even when the lesson has a lecture.
        for (SourceHelper mProcedureSource : mProcedureSourceList) {
            mProcedureSource.setPremiumCourses(true);
        }
        // A caller-supplied service param takes precedence over the default one set on the lesson.
        downloadAllPage(activity, serviceParam == null? courseLesson.getServiceParam():serviceParam, mProcedureSourceList, percentProgress, new iLoadingFinishListener<Map<SourceHelper, iProcedureData>>() {

            @Override
            public void onFinish(boolean success, Map<SourceHelper, iProcedureData> sourceMap) {
                Logger.d("downloadAllPage 资源数：%d,下载结果  " + success, sourceMap != null ? sourceMap.size() : 0);
                if (!success) {
                    onFinishListener.onFinish(null);
                    LSLogUtils.smartClassroom("资源下载失败");
                    return;
                }

                parseCourseLessonInfo(courseLesson, sourceMap, new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean isOk) {
                        if(isOk){
                            onFinishListener.onFinish(LectureDataManager.this.courseLessonInfo);
                        }else{
                            onFinishListener.onFinish(null);
                        }

                    }
                });
            }
        });
    }
    /**
     * Drops helpers that fail checkSourceHelper. Otherwise it queues the helper or records it as a
     * duplicate of one already queued. Question-url and word helpers are never merged, because
     * their data is fetched per helper. For example, two plain procedures with source id "s1"
     * queue the first and put the second under "s1" in mReportProcedureMap. A wordPass helper with
     * "s1" is queued on its own.
     */
    private void addSourceList(SourceHelper sourceHelper) {
        if (!checkSourceHelper(sourceHelper)) return;
        boolean needAdd = true;
        for (SourceHelper sourceHelperS: mProcedureSourceList) {
            //同一资源只下载一次，重复的记入 mReportProcedureMap
            if (sourceHelperS.getSourceId().equals(sourceHelper.getSourceId())
                    && !hasQuestionUrl(sourceHelper)
                    && !hasQuestionUrl(sourceHelperS)
                    && !hasWords(sourceHelper)
                    && !hasWords(sourceHelperS)) {
                needAdd = false;
                // Duplicates of the same id accumulate in one list, so three plain helpers with
                // the same id leave two entries under that id.
                if (mReportProcedureMap.containsKey(sourceHelper.getSourceId())) {
                    mReportProcedureMap.get(sourceHelper.getSourceId()).add(sourceHelper);
                } else {
                    List<SourceHelper> sourceHelperList = new ArrayList<>();
                    sourceHelperList.add(sourceHelper);
                    mReportProcedureMap.put(sourceHelper.getSourceId(), sourceHelperList);
                }
                break;
            }
        }
        if (needAdd) {
            mProcedureSourceList.add(sourceHelper);
        }
    }

    /**
     * Fails on a missing lesson, an empty step list, or any step whose procedure list is null or
     * empty; one such step rejects the whole lesson. Invalid procedures are removed, and steps
     * left empty after that are removed too. Returns true if at least one step remains.
     */
    private  boolean checkServiceData(CourseLessonResponse courseLessonResponse){
        CourseLesson courseLesson= courseLessonResponse.getCourseLesson();
        if(courseLesson==null){
            LSLogUtils.smartClassroom("服务器数据异常： courseLesson ==null ");
            return false;
        }
        List<CourseLesson.Step> stepList = courseLesson.getStepList();
        if(stepList==null||stepList.size()==0){
            LSLogUtils.smartClassroom("服务器数据异常： stepList 为空 ");
            return false;
        }

        // Used only for the log line. Keys are the count of kept steps so far, and values are the
        // valid procedures in the step being checked.
        SparseIntArray procedureCountGroup = new SparseIntArray();
        int totalStepCount = 0;
        int totalProcedureCount = 0;
        // Explicit iterators are used so steps and procedures can be removed during the walk.
        for (Iterator<CourseLesson.Step> stepIterator = courseLessonResponse.getCourseLesson().getStepList().iterator(); stepIterator.hasNext(); ) {
            CourseLesson.Step next = stepIterator.next();
            if (next.getProcedureList() == null || next.getProcedureList().size() == 0) {
                LSLogUtils.smartClassroom("服务器数据异常： procedureList 为空 ");
                return false;
            }

            int currentStepCount = 0;
            for (Iterator<CourseLesson.Step.Procedure> procedureIterator = next.getProcedureList().iterator(); procedureIterator.hasNext(); ) {
                CourseLesson.Step.Procedure procedure = procedureIterator.next();
                if (!isHasProcedure(procedure)) {
                    procedureIterator.remove();
                } else {
                    currentStepCount++;
                    totalProcedureCount++;
                }
            }
            // A step can have a non-empty list from the server and still end up empty here once
            // all its procedures are rejected.
            if (next.getProcedureList().size() == 0) {
                LSLogUtils.smartClassroom("步骤中内容为空");
                stepIterator.remove();
            }else {
                totalStepCount++;
            }

            procedureCountGroup.put(totalStepCount, currentStepCount);
        }

        // Checked after the removals, so this reflects only the steps that survived.
        if(courseLesson.getStepList().size()>0) {
            LSLogUtils.d("总步骤数：%d, 总的小步骤: %d\n%s", totalStepCount, totalProcedureCount, procedureCountGroup.toString());
            return true;
        }else {
            LSLogUtils.smartClassroom("服务器数据异常： 无有效数据");
            return false;
        }

    }

    /**
     * A helper counts as valid only when it is non-null and has a content type, an open type and a
     * non-empty content id. The log names each missing field, or the content id when only the type
     * fields are missing.
     */
    private boolean checkSourceHelper(SourceHelper sourceHelper) {
        if (sourceHelper == null
                || sourceHelper.getContentType() == null
                || sourceHelper.getOpenType() == null
                || TextUtils.isEmpty(sourceHelper.getContentId())) {

            StringBuilder sourceHelperDateLog = new StringBuilder("服务器数据异常： SourceHelper数据不合法:");
            if (sourceHelper == null) {
                sourceHelperDateLog.append("sourceHelper==null\n");
            } else {
                if (sourceHelper.getContentType() == null) {
                    sourceHelperDateLog.append("getContentType==null\n");
                }
                if (sourceHelper.getOpenType() == null) {
                    sourceHelperDateLog.append("getOpenType==null\n");
                }
                if (TextUtils.isEmpty(sourceHelper.getContentId())) {
                    sourceHelperDateLog.append("getContentId==null");
                } else {
                    sourceHelperDateLog.append("getContentId==").append(sourceHelper.getContentId());
                }
            }
            LSLogUtils.smartClassroom(sourceHelperDateLog.toString());
            return false;
        }
        return true;
    }

    /**
     * Applies the same rules as checkSourceHelper to a procedure's helper, but writes a single
     * generic log line.
     */
    private boolean isHasProcedure(CourseLesson.Step.Procedure procedure) {
        if (procedure != null && procedure.getSourceHelper() != null
                && !TextUtils.isEmpty(procedure.getSourceHelper().getContentId())
                && procedure.getSourceHelper().getContentType() != null
                && procedure.getSourceHelper().getOpenType() != null) {
            return true;
        }

        LSLogUtils.smartClassroom("服务器数据异常：  无效");
        return false;
    }
    /**
     * The url must end with a separator because the file names are appended directly to it. The
     * directory is created as a side effect. Returns true only when all three script files are
     * present.
     */
    private static boolean isJsExist(String url){
        String dowUrl= url+ "browsersupport.js";
        String ctlUrl= url+ "control.js";
        String playUrl= url+"player.js";

        File file = new File( url );
        if( ! file.exists() )
            file.mkdirs();

        File file1 = new File(dowUrl);
        File file2 = new File(ctlUrl);
        File file3 = new File(playUrl);
        if( ! file1.exists() || !file2.exists()|| !file3.exists())
            return false;
        return true;
    }
    /**
     * Each entry is written under destDir using the entry's name, through a 4096-byte buffer, and
     * directory entries are created as directories. An IOException is passed to the caller, which
     * in downloadAllPage only prints it.
     */
    private void unzipFromAssets(Context context, String assetsFileName, String destDir) throws IOException {
        InputStream inputStream = context.getAssets().open(assetsFileName);
        File outputDir = new File(destDir);
        if(!outputDir.exists()){
            outputDir.mkdirs();
        }
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        ZipEntry zipEntry;
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {
            String entryName = zipEntry.getName();
            File outputFile = new File(destDir, entryName);
            if (!zipEntry.isDirectory()) {
                byte[] buffer = new byte[4096];
                FileOutputStream outputStream = new FileOutputStream(outputFile);
                int count;
                while ((count = zipInputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, count);
                }
                outputStream.close();
            } else {
                outputFile.mkdirs();
            }
            zipInputStream.closeEntry();
        }
        zipInputStream.close();
    }
    /**
     * One call to downLoadSourceData per source. The listener gets (true, mProcedureMap) only when
     * every source reports success; the map is the shared field, not a copy.
     */
    public void downloadAllPage(Context activity, ServiceParam serviceParam, List<SourceHelper> sourceLists, BookLoadingProgress percentProgress, final iLoadingFinishListener<Map<SourceHelper, iProcedureData>> onFinishListener) {

        // A null param falls back to the default one, so every download below has a param.
        final ServiceParam usedServiceParam = (serviceParam == null) ? BookUtils.getDefaultServiceParam() : serviceParam;
        // The script check and unpack run on the pool as a side task; downloads neither wait for
        // it nor fail when it fails.
        if (isNeedDownLoadVideo) {
            Global.var.threadPool.execute(() -> {
                // Scripts go under <app external files>/klxt/h5/h5ppt/, with a trailing separator
                // as isJsExist requires.
                String path = Objects.requireNonNull(activity.getExternalFilesDir(null)).getAbsolutePath()+ File.separator+"klxt"+File.separator+"h5"+File.separator+"h5ppt"+File.separator;
                if (!isJsExist(path))
                    try {
                        unzipFromAssets(activity,"js.zip",path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            });
        }

        // 下载所有SourceHelper
        List<iAsyncCallListener> downloadStatusList = new ArrayList<>();
        WaitAllFinishHelper waitFinish = new WaitAllFinishHelper("downloadAllPage");
        // All waiting objects are created before any download starts, one per source.
        for (int i=0;i<sourceLists.size();i++) {
            iAsyncCallListener iAsyncCallListener =  waitFinish.newWaitingObj("downloadPage");
            downloadStatusList.add(iAsyncCallListener);
        }
        for (int i=0;i<downloadStatusList.size();i++){
            // The i-th waiting object is completed by the i-th source's download.
            downLoadSourceData(activity, usedServiceParam, sourceLists.get(i), percentProgress, downloadStatusList.get(i));
        }
        // 所有资源的下载完成后, 解析所有数据
        waitFinish.setOnFinishListener(new iAsyncCallListener() {

            @Override
            public void onFinish(boolean isOk) {
                // On failure the map is not passed on and null is sent instead.
                if (!isOk) {
                    onFinishListener.onFinish(false, null);
                    return;
                }
                onFinishListener.onFinish(true, mProcedureMap);
            }
        });
    }

    /**
     * Builds courseLessonInfo from the lesson and the downloaded map, and reports success through
     * listener. The lesson-level data becomes student notes, and its lesson database supplies the
     * hasRelated and isVideoRelated flags. Each step adds a teacher note and the cloned pages of
     * its procedures. A procedure with no data ends the parse with false, leaving courseLessonInfo
     * partly built.
     */
    private void parseCourseLessonInfo(CourseLesson courseLesson, Map<SourceHelper, iProcedureData> sourceMap,iAsyncCallListener listener) {
        this.courseLessonInfo = new CourseLessonInfo(courseLesson);
        if (courseLesson.getSourceHelper() != null) {
            this.courseLessonInfo.setStudentNotes(sourceMap.get(courseLesson.getSourceHelper()));
            if (sourceMap.get(courseLesson.getSourceHelper())!=null){
                if (sourceMap.get(courseLesson.getSourceHelper()).getLesson()!=null&&sourceMap.get(courseLesson.getSourceHelper()).getLesson().getLessonDb()!=null){
                    this.courseLessonInfo.hasRelated=(sourceMap.get(courseLesson.getSourceHelper())).getLesson().getLessonDb().hasRelated;
                    this.courseLessonInfo.isVideoRelated=(sourceMap.get(courseLesson.getSourceHelper())).getLesson().getLessonDb().isVideoRelated;
                }

            }
        }
        if (this.wordPassSource != null && courseLesson.isHasWordGate()) {
            this.courseLessonInfo.setWordPassData(sourceMap.get(this.wordPassSource));
        }
        // Each call creates a new empty LessonProcedureData, so the whiteboard is not shared with
        // any None-type source.
        iProcedureData whiteBoard = parseWhiteBoardData();
        this.courseLessonInfo.setWhiteBoardData(whiteBoard);
        // The same index i is used for the lesson's steps and for courseLessonInfo's steps.
        for (int i = 0; i < courseLesson.getStepList().size(); i++) {
            int totalFileSize = this.courseLessonInfo.getTotalPageData().size();
            CourseLessonInfo.Step step = this.courseLessonInfo.getStepList().get(i);
            // startIndex is the number of pages already added. For example, if step 0 contributed
            // 4 pages, step 1 starts at 4.
            step.setStartIndex(totalFileSize);

            SourceHelper sourceHelper = step.getSourceHelper();
            if(sourceHelper!=null){
                // A null placeholder is added when there is no helper, so teacher notes stay
                // aligned with step indexes.
                this.courseLessonInfo.getTeacherNotes().add(sourceMap.get(sourceHelper));
            }else{
                this.courseLessonInfo.getTeacherNotes().add(null);
            }

            for (int j = 0; j < step.getProcedureList().size(); j++) {
                iProcedureData sourceData = sourceMap.get(step.getProcedureList().get(j).getSourceHelper());
                if(sourceData != null){
                    // Cloned because duplicate helpers can carry data built from the same
                    // download, and each procedure gets its own id and index below.
                    sourceData = sourceData.clone();
                }
                if (sourceData == null) {
                    LSLogUtils.smartClassroom("sourceMap 找不到对应资源  Step:%d  Procedure:%d", i, j);
                    listener.onFinish(false);
                    return;
                }
                sourceData.    setID(step.getProcedureList().get(j).getProcedureId());
                // The index is the number of pages collected before this procedure, its position
                // in the flat list.
                sourceData.setIndexInTotal(this.courseLessonInfo.getTotalPageData().size());
                step.getProcedureList().get(j).setiProcedureData(sourceData);
                if(sourceData.getCourseOpenType()== eCourseOpenType.photosAndRadio){
                    this.courseLessonInfo.getPicProcedureList().add(sourceData);
                }else if(sourceData.getCourseOpenType()== eCourseOpenType.ppt||sourceData.getCourseOpenType()== eCourseOpenType.lectureLiveContent){
                    this.courseLessonInfo.setHasPPTPage(true);
                }

                for (int k = 0; k < sourceData.getmPageDatas().size(); k++) {
                    // Pages are cloned before being tagged, so the procedure data's own pages keep
                    // their original info.
                    iPageData pageData = sourceData.getmPageDatas().get(k).clone();
                    ProceduresInfo proceduresInfo = pageData.getProcedureInfo();
                    // The procedure index is relative to its step, not to the whole lesson.
                    proceduresInfo.setProceduresIndex(j);
                    proceduresInfo.setProcedureId(sourceData.getID());
                    proceduresInfo.setCoverUrl(sourceData.getCoverUrl());
                    this.courseLessonInfo.getTotalPageData().add(pageData);
                }
            }
            // The number of entries this step added. currentTotalSize can be larger, because a ppt
            // counts its transcoded pages.
            int pageCountNum = this.courseLessonInfo.getTotalPageData().size() - totalFileSize;
            // getCurrentStepDate keeps pages with no StepInfo or with StepInfo for step i. Earlier
            // steps' pages were tagged by the loop below and are dropped, so the count covers this
            // step's new pages.
            int currentTotalSize = getCurrentStepSumCount(this.courseLessonInfo.getTotalPageData(), i);
            if(currentTotalSize>=0){
                this.courseLessonInfo.getStepList().get(i).setTotalPageCount(currentTotalSize);
            }
            // Tags each page just added with the step's expanded total, its offset in the step,
            // the step index and the title.
            for (int m = 0; m < pageCountNum; m++) {
                //当前大步骤的文件总数, 文件名 index, 第几个大步骤, 步骤标题
                this.courseLessonInfo.getTotalPageData().get(totalFileSize + m).setStepInfo(new StepInfo(currentTotalSize,
                        getCurrentStepSumLessonIndex(this.courseLessonInfo.getTotalPageData(), i, m),
                        i, this.courseLessonInfo.getStepList().get(i).getStepTitle()));
            }
        }
        listener.onFinish(true);
    }

    /**
     * @param totalPageData
     * @param stepIndex
     * @return 当前大步骤下的所有文件数(包含PPt的scheme展开后的文件数量)
     */
    private int getCurrentStepSumCount(List<iPageData> totalPageData, int stepIndex) {
        // A ppt entry counts as its transcoded page total and any other entry counts as 1. For
        // example, [image, ppt of 4 pages, video] gives 1 + 4 + 1 = 6.
        List<iPageData> currentStepTotalDate = getCurrentStepDate(totalPageData, stepIndex);
        int currentStepCount = 0;
        for (int i = 0; i < currentStepTotalDate.size(); i++) {
            if(currentStepTotalDate.get(i).getCourseOpenType()== eCourseOpenType.ppt){
                currentStepCount = currentStepCount + currentStepTotalDate.get(i).getTranscodeFileResult().pages;
            }else{
                currentStepCount++;
            }

        }
        return currentStepCount;
    }

    /**
     * @param totalPageDate
     * @param stepIndex
     * @param position
     * @return 获取当前大步骤中 当前 position 文件处于当前所有文件名中的 index(即文件名中的数字)
     */
    private int getCurrentStepSumLessonIndex(List<iPageData> totalPageDate, int stepIndex, int position) {
        // Walks the entries before position, adding 1 for each plain entry and the page count for
        // each ppt. It stops early at the first ppt whose url equals the target's url, so every
        // entry of one transcoded file gets the offset where that file begins. For example, in
        // [image, pptA of 4 pages, video] position 1 gives 1. If the video has no transcode
        // result, position 2 gives 1 + 4 = 5.
        List<iPageData> currentStepTotalDate = getCurrentStepDate(totalPageDate, stepIndex);
        String currentStepUrl = currentStepTotalDate.get(position).getTranscodeFileResult()==null?"":currentStepTotalDate.get(position).getTranscodeFileResult().url;
        int count = 0;
        for (int i = 0; i < position; i++) {
            if(currentStepTotalDate.get(i).getCourseOpenType()== eCourseOpenType.ppt){
                if (TextUtils.equals(currentStepTotalDate.get(i).getTranscodeFileResult().url, currentStepUrl)) {
                    return count;
                }
                count = count + currentStepTotalDate.get(i).getTranscodeFileResult().pages;
            }else {
                count++;
            }

        }
        return count;
    }

    /**
     * @param totalPageDate
     * @param stepIndex
     * @return 获取当前大步骤的数据
     */
    public List<iPageData> getCurrentStepDate(List<iPageData> totalPageDate, int stepIndex) {
        // Works on a copy so the caller's list is unchanged. Removing from the end keeps the
        // remaining indexes valid.
        List<iPageData> currentStepTotalDate = new ArrayList<>(totalPageDate);
        for (int i = currentStepTotalDate.size() - 1; i >= 0; i--) {
            if (currentStepTotalDate.get(i).getStepInfo() != null
                    && currentStepTotalDate.get(i).getStepInfo().getStepIndex() != stepIndex) {
                currentStepTotalDate.remove(i);
            }
        }
        return currentStepTotalDate;
    }
    /**
     * Routes a helper by content type and open type. EduLesson uses a question url, a word list or
     * a full lesson. LectureLiveContent, or Agc opened as a lecture, uses live content. Agc and
     * AgcShow use a question url or the Agc lesson, and None is a whiteboard. Each path calls
     * listener once when its request answers.
     */
    private void downLoadSourceData(Context activity, ServiceParam serviceParam, SourceHelper sourceHelper, DownProgress percentProgress, iAsyncCallListener listener){
        if (sourceHelper.getContentType()== eContentType.EduLesson) {
            if (hasQuestionUrl(sourceHelper)) {
                // wordGame and wordPass helpers fetch only a question url; no lesson is
                // downloaded.
                getQuestionUrl(sourceHelper, (courseLessonResponse, e) -> {
                    boolean isGoOn = ServiceUtils.checkServiceResponse(activity, courseLessonResponse, e, SkinResourcesUtils.getString(R.string.message_tst_get_course), false, false);
                    if (isGoOn) {
                        Logger.d("getUrl 成功  id：%s", sourceHelper.getContentId());
                        mProcedureMap.put(sourceHelper, parseLessonWordUrlData(courseLessonResponse, sourceHelper));
                        listener.onFinish(true);
                    } else {
                        listener.onFinish(false);
                    }
                });
            } else if (hasWords(sourceHelper)) {
                DCPService.wordService.getWordsByLessonId(serviceParam, sourceHelper.getContentId(), new onServiceListener<WordsResponse>() {
                    @Override
                    public void onFinish(WordsResponse wordsResponse, Exception e) {
                        // The response is checked first without the activity, then again with it
                        // and the course message, and both checks must pass.
                        boolean isGoOn = ServiceUtils.checkServiceResponse(wordsResponse, e, "");
                        if (isGoOn) {
                            isGoOn = ServiceUtils.checkServiceResponse(activity, wordsResponse, e, SkinResourcesUtils.getString(R.string.message_tst_get_course), false, false);
                            if (isGoOn) {
                                Logger.d("getUrl 成功  id：%s", sourceHelper.getContentId());
                                mProcedureMap.put(sourceHelper, parseLessonWordsData(wordsResponse, sourceHelper));
                                listener.onFinish(true);
                                return;
                            }
                        }
                        listener.onFinish(false);
                    }
                });
            } else {
                // 小课文请求
                LSLogUtils.d("isNeedDownLoadVideo  "+isNeedDownLoadVideo);
                // The dialog's progress listener receives download progress, and the two flags
                // control whether resources and video are downloaded.
                Global.lessonManager.openLesson(serviceParam, sourceHelper.getContentId(), 0, isNeedDownload,isNeedDownLoadVideo, null, percentProgress.getProgressListener(), new iLoadingFinishListener<Lesson>() {
                    @Override
                    public void onFinish(boolean success, Lesson lesson) {
                        if (success) {
                            Logger.d("lesson 下载成功  id：%s", sourceHelper.getContentId());
                                // Only non-premium helpers, the ones from initOffLineData, are
                                // switched from photosAndRadio to lectureLiveContent when their
                                // lesson has a lecture.
                                if(lesson.hasLecture()&&!sourceHelper.isPremiumCourses()&&sourceHelper.getOpenType()== eCourseOpenType.photosAndRadio){
                                    sourceHelper.setOpenType(eCourseOpenType.lectureLiveContent);
                                }
                                // A lesson with a lecture is parsed with its live content
                                // converted to a transcode result; otherwise the plain lesson is
                                // parsed.
                                if (lesson.hasLecture()) {
                                    mProcedureMap.put(sourceHelper, parseLiveLessonPageData(getTranscodeFileResult(lesson.getLectureLiveContent()), lesson, sourceHelper));
                                } else {
                                    mProcedureMap.put(sourceHelper, parseLessonPageData(lesson, sourceHelper));
                                }


                            // Each duplicate gets its own procedure data from the same downloaded
                            // lesson. The id is then removed, so the duplicates are filled only
                            // once.
                            if (mReportProcedureMap.containsKey(sourceHelper.getSourceId())) {
                                List<SourceHelper> reportSourceList = mReportProcedureMap.get(sourceHelper.getSourceId());
                                if (reportSourceList != null && reportSourceList.size() > 0) {
                                    for (SourceHelper sourceHelper1 : reportSourceList) {
                                        if(lesson.hasLecture()&&!sourceHelper.isPremiumCourses()&&sourceHelper.getOpenType()== eCourseOpenType.photosAndRadio){
                                            sourceHelper.setOpenType(eCourseOpenType.lectureLiveContent);
                                        }
                                            if (lesson.hasLecture()) {
                                                mProcedureMap.put(sourceHelper1, parseLiveLessonPageData(getTranscodeFileResult(lesson.getLectureLiveContent()), lesson, sourceHelper1));
                                            } else {
                                                mProcedureMap.put(sourceHelper1, parseLessonPageData(lesson, sourceHelper1));
                                            }
                                    }
                                    mReportProcedureMap.remove(sourceHelper.getSourceId());
                                }
                            }

                            listener.onFinish(true);
                        } else {
                            Logger.d("lesson 下载失败  id：%s", sourceHelper.getContentId());
                            listener.onFinish(false);
                        }

                    }
                });
            }
        } else if (sourceHelper.getContentType() == eContentType.LectureLiveContent||(sourceHelper.getContentType() == eContentType.Agc&&sourceHelper.getOpenType()==eCourseOpenType.lectureLiveContent)) {

            Global.lessonManager.getLectureLiveContent(serviceParam, sourceHelper.getContentId(), sourceHelper.getContentType(), percentProgress, new onServiceListener<LectureLiveContent>() {
                @Override
                public void onFinish(LectureLiveContent lectureLiveContent, Exception e) {
                    // A null result fails the source even when no exception came back.
                    if(lectureLiveContent==null){
                        listener.onFinish(false);
                    }else{
                        Logger.d("LectureLiveContent 下载成功  id: %s", sourceHelper.getContentId());
                        // Live content becomes a WPSProcedureData carrying its thumbnails and
                        // external file type. Duplicates get the same treatment below.
                        mProcedureMap.put(sourceHelper, parseLessonPageData(getTranscodeFileResult(lectureLiveContent), sourceHelper,lectureLiveContent.txThumbnailUrls, lectureLiveContent.externalFileType));
                        if (mReportProcedureMap.containsKey(sourceHelper.getSourceId())) {
                            List<SourceHelper> reportSourceList = mReportProcedureMap.get(sourceHelper.getSourceId());
                            if (reportSourceList != null && reportSourceList.size() > 0) {
                                for (SourceHelper sourceHelper1 : reportSourceList) {
                                    mProcedureMap.put(sourceHelper1, parseLessonPageData(getTranscodeFileResult(lectureLiveContent), sourceHelper1,lectureLiveContent.txThumbnailUrls, lectureLiveContent.externalFileType));
                                }
                                mReportProcedureMap.remove(sourceHelper.getSourceId());
                            }
                        }

                        listener.onFinish(true);
                    }

                }
            });
        } else {
            if (sourceHelper.getContentType() == eContentType.Agc
                    || sourceHelper.getContentType() == eContentType.AgcShow) {
                // 小课文阅读
                if (hasQuestionUrl(sourceHelper)) {
                    getQuestionUrl(sourceHelper, (courseLessonResponse, e) -> {
                        boolean isGoOn = ServiceUtils.checkServiceResponse(activity, courseLessonResponse, e, SkinResourcesUtils.getString(R.string.message_tst_get_course), false, false);
                        if (isGoOn) {
                            Logger.d("getUrl 成功  id：%s", sourceHelper.getContentId());
                            mProcedureMap.put(sourceHelper, parseLessonWordUrlData(courseLessonResponse, sourceHelper));
                            listener.onFinish(true);
                        } else {
                            Logger.d("getUrl 下载失败  id：%s", sourceHelper.getContentId());
                            listener.onFinish(false);
                        }
                    });
                } else {
                    // Agc downloads take only the resource flag; video is not requested.
                    Global.lessonManager.openAgc(serviceParam, sourceHelper.getContentId(), sourceHelper.getContentType(), isNeedDownload, null, percentProgress.getProgressListener(), (success, lesson) -> {
                        if (success) {
                            Logger.d("agc 下载成功  id：%s", sourceHelper.getContentId());

                            mProcedureMap.put(sourceHelper, parseLessonPageData(lesson, sourceHelper));
                            if (mReportProcedureMap.containsKey(sourceHelper.getSourceId())) {
                                List<SourceHelper> reportSourceList = mReportProcedureMap.get(sourceHelper.getSourceId());
                                if (reportSourceList != null && reportSourceList.size() > 0) {
                                    for (SourceHelper sourceHelper1 : reportSourceList) {
                                        mProcedureMap.put(sourceHelper1, parseLessonPageData(lesson, sourceHelper1));
                                    }
                                    mReportProcedureMap.remove(sourceHelper.getSourceId());
                                }
                            }
                            listener.onFinish(true);
                        } else {
                            Logger.d("agc 下载失败  id：%s", sourceHelper.getContentId());
                            listener.onFinish(false);
                        }
                    });
                }
            } else {
                if (sourceHelper.getContentType() == eContentType.None) {
                    //白板数据
                    mProcedureMap.put(sourceHelper, parseWhiteBoardData());
                    listener.onFinish(true);
                } else {
                    //错误类型
                    LSLogUtils.smartClassroom("服务器数据异常：未知数据类型  id：%s  type:%s", sourceHelper.getContentId(), sourceHelper.getContentType());
                    // Reported as success so one unknown type does not fail the other downloads.
                    // No map entry is stored, so parseCourseLessonInfo fails if a procedure refers
                    // to this helper.
                    listener.onFinish(true);
                }

            }
        }
    }

    /**
     * 描述：获取习题地址
     */
    private void getQuestionUrl(SourceHelper sourceHelper, onServiceListener<QuestionUrlResponse> listener) {
        // The open type goes along with the content id because wordGame and wordPass both use this
        // request.
        DCPService.mediaService.getQuestionUrl(sourceHelper.getContentId(),sourceHelper.getOpenType(), listener);
    }

    /**
     * Decides both the download route and whether addSourceList may merge duplicates.
     */
    private boolean hasQuestionUrl(SourceHelper sourceHelper) {
        return sourceHelper.getOpenType() == eCourseOpenType.wordGame
                || sourceHelper.getOpenType() == eCourseOpenType.wordPass ;
    }

    /**
     * Recording open types fetch a word list by lesson id instead of a lesson.
     */
    private boolean hasWords(SourceHelper sourceHelper) {
        return sourceHelper.getOpenType()== eCourseOpenType.learnWordsRecording
                || sourceHelper.getOpenType()== eCourseOpenType.recognizeLettersRecording;
    }


    /**
     * Copies the page count, url, title and resolution into the whiteboard SDK's result type. Its
     * pages value drives the page counts in getCurrentStepSumCount.
     */
    private TEduBoardController.TEduBoardTranscodeFileResult getTranscodeFileResult(LectureLiveContent lectureLiveContent) {
        TEduBoardController.TEduBoardTranscodeFileResult transcodeFileResult = new TEduBoardController.TEduBoardTranscodeFileResult();
        transcodeFileResult.pages = lectureLiveContent.pages;
        transcodeFileResult.url = lectureLiveContent.txTranscodeUrl;
        transcodeFileResult.title = lectureLiveContent.title;
        transcodeFileResult.resolution = lectureLiveContent.resolution;
        return transcodeFileResult;
    }

    /**
     * When isNeedDownload is false, the extra true argument is passed, matching loads that only
     * request the interface.
     */
    private iProcedureData parseLessonPageData(Lesson lesson, SourceHelper sourceHelper) {
        if(isNeedDownload){
            return new LessonProcedureData(lesson,sourceHelper);
        }else{
            return new LessonProcedureData(lesson, sourceHelper,true);
        }
    }

    /**
     * Wraps a question-url response for wordGame and wordPass helpers.
     */
    private iProcedureData parseLessonWordUrlData(QuestionUrlResponse resp, SourceHelper sourceHelper) {
        return new LessonProcedureData(resp, sourceHelper);
    }

    /**
     * Wraps the word list fetched for recording-type helpers.
     */
    private iProcedureData parseLessonWordsData(WordsResponse response, SourceHelper sourceHelper) {
        return new LessonProcedureData(response, sourceHelper);
    }

    private iProcedureData parseWhiteBoardData(){
        return new LessonProcedureData();
    }

    /**
     * Used for live-content sources, which become WPS-style data with thumbnail images.
     */
    private iProcedureData parseLessonPageData(TEduBoardController.TEduBoardTranscodeFileResult transcodeFileResult, SourceHelper sourceHelper,  List<String> imageUrls, eExternalFileType externalFileType){
        return new WPSProcedureData(transcodeFileResult, sourceHelper, imageUrls, externalFileType);
    }

    /**
     * Used for lessons that carry a lecture; the transcode result is built from the lesson's live
     * content.
     */
    private iProcedureData parseLiveLessonPageData(TEduBoardController.TEduBoardTranscodeFileResult transcodeFileResult, Lesson lesson, SourceHelper sourceHelper) {
        return new LessonProcedureData(transcodeFileResult, lesson, sourceHelper);
    }
}
