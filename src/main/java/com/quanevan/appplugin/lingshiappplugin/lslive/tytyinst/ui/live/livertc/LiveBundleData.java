/*
 * Prepares entry into a live lecture room. It fetches the Tencent app key, the lecture detail and
 * the user's Tencent profile in parallel, waits for all three through a WaitAllFinishHelper,
 * initializes the Tencent SDK, then picks an entry path by lecture type. Each path checks camera,
 * microphone and phone-state permissions, points disk logging at the lecture, asks the course
 * service to join the room, logs in to IM with retries, and joins the room's IM group and any
 * whiteboard group. Context paths report (room, lecture) or (null, null) to an
 * iAsyncCallP2Listener; BaseActivity paths drive a loading view and a reentry guard, then open
 * LiveRTCActivity. The static mErrCode and mErrMsg carry the last failure from logError to the
 * error toast and are cleared only in preEnterLiveRoomForFlutter.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.PermissionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLecture;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SV2Room;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.StartupReader;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.DiskLogStrategy;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.IIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.UploadLiveLog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.LiveRTCActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livechat.LiveChatManager;
import com.tencent.imsdk.v2.V2TIMCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so the error fields are shared by every entry attempt in the process,
 * and attempts that overlap overwrite each other's stored code and message.
 */
public class LiveBundleData {
    /**
     * Tag for every dTagAli line written by this class.
     */
    private static String TAG = "LiveBundleData";
    /**
     * Code of the most recent failure recorded by logError. It is reset to 0 at the start of
     * preEnterLiveRoomForFlutter and read by showJoinRoomErrorMsg, so a toast raised when nothing
     * was logged shows 0.
     */
    private static int mErrCode;

    /**
     * Entry point. resultListener gets (null, null) when any of the three preparation tasks
     * reports false; otherwise the lecture-type branch decides how the room is joined and
     * reported.
     */
    public static void preEnterLiveRoomForFlutter(Context context, SLecture lecture, final iAsyncCallP2Listener<SV2Room, SLecture> resultListener){
        String waitTxTask= "waitTxTask";
        // Clears the error left by an earlier attempt so the toast for this attempt does not show
        // stale values.
        mErrCode = 0;
        mErrMsg = null;
        // One waiter is registered per preparation task; each request's callback completes its own
        // waiter, and the finish listener below acts on the combined flag.
        WaitAllFinishHelper waitTxTaskHelper = new WaitAllFinishHelper(waitTxTask);

        String waitKey = "wait key";
        final iAsyncCallListener waitKeyListener = waitTxTaskHelper.newWaitingObj(waitKey);
        String waitLectureDetail = "lecture detail";
        final iAsyncCallListener waitLectureDetailListener = waitTxTaskHelper.newWaitingObj(waitLectureDetail);

        String waitProfile = "wait profile";
        final iAsyncCallListener waitProfileListener = waitTxTaskHelper.newWaitingObj(waitProfile);

        // The key response is parsed into a StartupReader and pushed into the third-party config.
        // Any exception while parsing finishes the waiter with false, which fails the whole
        // preparation.
        DCPService.userService.getTencentAppKey((jsonResult, response)->{
            try {
                LSLogUtils.d(jsonResult.baseUrls);
                StartupReader reader = new StartupReader(jsonResult);
                Global.var.thirdPartConfig.updateTxConfigFromStartup(reader);
                waitKeyListener.onFinish(true);
            } catch (Exception e) {
                waitKeyListener.onFinish(false);
                LSLogUtils.d(e.getMessage());
            }
        });

        // Copies the course-level and lecture-level hasContent flags onto the caller's lecture
        // object. The waiter is finished with true even when the response check fails, so a failed
        // detail request never blocks entry; the flags just keep their old values.
        DCPService.courseService.getCourseDetail(String.valueOf(lecture.id), (v1,e)->{
            if(ServiceUtils.checkServiceResponse(context, v1, e, "")){
                lecture.hasCourseContent = v1.getCourseDetail().hasContent;
                lecture.hasContent = v1.getLectureDetail().hasContent;
            }
            waitLectureDetailListener.onFinish(true);
        });

        // Updates the stored user profile and saves it, so later steps that read
        // Global.user.profile see the fresh values. A parsing exception finishes the waiter with
        // false.
        DCPService.userService.getTencentProfile((jsonResult, responseFromServer) -> {
            try {
                // the user signature is a credential, so only its presence is logged
                LSLogUtils.d("usersig empty: " + TextUtils.isEmpty(jsonResult.userProfile.usersig));
                Global.user.profile.updateTxFromMyProfileResponse(jsonResult);
                Global.user.profile.save();
                waitProfileListener.onFinish(true);
            } catch (Exception e) {
                LSLogUtils.d(e.getMessage());
                waitProfileListener.onFinish(false);
            }
        });

        // On success the SDK is initialized with the config fetched above before any room is
        // joined. On failure the listener gets (null, null) and no toast is shown.
        waitTxTaskHelper.setOnFinishListener(isFinished -> {
            if(isFinished){
                LSLogUtils.dTagAli(TAG, "\u83b7\u53d6\u817e\u8baf\u4e91\u914d\u7f6e\u6210\u529f");
                //初始化
                Global.var.thirdPartManager.updateAndInitTxSdk(context);
                // Example: a public_course or live lecture goes through enterPublicRoom and then
                // intoLiveRoom; any other type goes through enterLiteRoomWithCheck and then
                // enterLiteRoom. Both reach joinLiveRoom with the same lecture id.
                if (lecture.lectureType == eLectureType.public_course || lecture.lectureType == eLectureType.live)
                {
                    enterPublicRoom(context, lecture, resultListener);
                }else {
                    enterLiteRoomWithCheck(context, lecture, resultListener);
                }

            }else{
                LSLogUtils.dTagAli(TAG, "\u83b7\u53d6\u817e\u8baf\u4e91\u914d\u7f6e\u5931\u8d25");
                resultListener.onFinish(null, null);
            }
        });
    }

    /**
     * Collects the missing permissions out of CAMERA, RECORD_AUDIO and READ_PHONE_STATE. Example:
     * with only the camera granted, the array is [RECORD_AUDIO, READ_PHONE_STATE] and the request
     * dialog path is taken.
     */
    private static void enterPublicRoom(Context context, SLecture lecture, final iAsyncCallP2Listener<SV2Room, SLecture> resultListener){
        List<String> noPermissions = new ArrayList<>();
        if (!PermissionUtils.inst.hasPermission(context, Manifest.permission.CAMERA)) {
            noPermissions.add(Manifest.permission.CAMERA);
        }

        if (!PermissionUtils.inst.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            noPermissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (!PermissionUtils.inst.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            noPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        String[] permissionArray = noPermissions.toArray(new String[]{});

        if (permissionArray.length > 0) {
            // READ_PHONE_STATE is passed as the third argument, and the callback accepts a lone
            // denied READ_PHONE_STATE. Example: [READ_PHONE_STATE] continues into the room, while
            // [CAMERA] or [RECORD_AUDIO, READ_PHONE_STATE] ends with (null, null).
            PermissionUtils.inst.checkPermissions(context, permissionArray, Manifest.permission.READ_PHONE_STATE, permissions -> {
                if (permissions == null) {
                    //点弹窗全部授权
                    LSLogUtils.dTagAli(TAG, "\u70b9\u5f39\u7a97\u5168\u90e8\u6388\u6743");
                    intoLiveRoom(context, lecture, resultListener);
                } else if (permissions.size() == 1 && permissions.get(0).equals(Manifest.permission.READ_PHONE_STATE)) {
                    LSLogUtils.dTagAli(TAG, "READ_PHONE_STATE \u672a\u6388\u6743");
                    intoLiveRoom(context, lecture, resultListener);
                } else {
                    LSLogUtils.dTagAli(TAG, "\u90fd\u6ca1\u6388\u6743");
                    resultListener.onFinish(null, null);
                }
            });
        } else {
            LSLogUtils.dTagAli(TAG, "\u5df2\u7ecf\u5168\u90e8\u6388\u6743");
            intoLiveRoom(context, lecture, resultListener);
        }
    }

    /**
     * Records the lecture in the persisted upload history and switches disk logging to a file
     * named after the lecture id. It runs before joinLiveRoom, so the join logs land in that
     * lecture's file.
     */
    private static void setLogTarget(Context context, SLecture lecture){
        UploadLiveLog.History LOG = new UploadLiveLog.History(context);
        LOG.load();
        // If the history still holds a pending upload for a different lecture, that earlier log is
        // queued for upload first. Example: stored lectureId "17" with needUpload true and a new
        // lecture id 42 triggers the check; a stored "42" does not.
        if(LOG.needUpload && LOG.lectureId != null && !LOG.lectureId.equals(String.valueOf(lecture.id))){
            UploadLiveLog.UploadLogInstance.getInstance().checkLiveLogUpload(context);
        }
        LOG.desc = lecture.description;
        LOG.lectureId = String.valueOf(lecture.id) ;
        LOG.endTime = lecture.endTime;
        // Counts how many times entry has been prepared for lectures recorded in this history.
        LOG.times ++;
        //  设置是否需要上传云存储
        LOG.needUpload = true;

        // The teacher is shown by mobile when it is non-empty, otherwise by nickname.
        // lecture.teacher is dereferenced here, so it has to be non-null.
        LOG.desc = LOG.desc + String.format(", courseId: %s, startTime: %s, endTime: %s, teacher: %s, teaTxUserId: %s", lecture.courseId, lecture.startTime, lecture.endTime, TextUtils.isEmpty(lecture.teacher.mobile) ? lecture.teacher.nickname : lecture.teacher.mobile, lecture.teacher.txImUserId);
        LOG.save();
        // The history is saved before the log target changes, and the line after it is the first
        // one written to the new file.
        DiskLogStrategy.setTargetFile(String.valueOf(lecture.id));
        LSLogUtils.d("\u8bfe\u7a0b\uff1a%s, startTime: %s, endTime:%s", lecture.title, lecture.startTime, lecture.endTime);
    }

    /**
     * Activity-driven variant. It shows a loading view and holds the activity's reentry guard.
     * Every exit after the guard is taken calls reentryLeave, whether the service fails, IM login
     * fails or the group joins finish, so the guard is released.
     */
    private static void intoLiveRoom(BaseActivity activity, SLecture lecture, final ActivityForResult.ResultListener resultListener) {
        setLogTarget(activity, lecture);

        activity.showLoadingView();

        // When another entry is already in progress, this call stops here and sends no request.
        if(!activity.reentryCheck())
            return;
        DCPService.courseService.joinLiveRoom(String.valueOf(lecture.id), (roomJsonResult, e) -> {
            if(ServiceUtils.checkServiceResponse(roomJsonResult, e, SkinResourcesUtils.getString(R.string.message_tst_enter_live_room))) {
                // startIMLogin(2) allows up to three login attempts; see startIMLogin.
                startIMLogin(2, isImOk->{
                    activity.dismissLoadingView();
                    // A null v2Room counts as failure even after a successful IM login, because
                    // the group ids are read from it.
                    if(isImOk && roomJsonResult.v2Room!=null){
                        String waitImJoin = "waitImJoin";
                        WaitAllFinishHelper waitImJoinHelper = new WaitAllFinishHelper(waitImJoin);

                        String joinIMGroup = "JoinIM";
                        final iAsyncCallListener joinIMGroupListener = waitImJoinHelper.newWaitingObj(joinIMGroup);

                        String joinWbGroup = "JoinWb";
                        final iAsyncCallListener joinWbListener = waitImJoinHelper.newWaitingObj(joinWbGroup);
                        // The finish listener is attached before either join is started, so
                        // completions from the two joins are handled by it.
                        waitImJoinHelper.setOnFinishListener(isOk->{
                            activity.reentryLeave();
                            activity.dismissLoadingView();
                            if(isOk && roomJsonResult.v2Room!=null) {
                                LiveRTCActivity.joinRoom(activity, roomJsonResult.v2Room, lecture, resultListener);
                            } else {
                                // The code and message shown are whatever logError stored last,
                                // for example the IM error code from a failed group join.
                                showJoinRoomErrorMsg(activity, mErrCode, mErrMsg);
                            }

                        });
                        // String.format with no arguments returns the label unchanged; it names
                        // the task in logError output.
                        joinGroupIfNeed(String.valueOf(roomJsonResult.v2Room.txGroupId), String.format("waitJoinIM"), joinIMGroupListener);
                        // A whiteboard id of 0 is treated as no whiteboard group. Its waiter is
                        // completed with true directly, so only the IM group join is awaited.
                        if(roomJsonResult.v2Room.txWhiteBoardId != 0){
                            joinGroupIfNeed(String.valueOf(roomJsonResult.v2Room.txWhiteBoardId), String.format("waitJoinWb"), joinWbListener);
                        }else {
                            joinWbListener.onFinish(true);
                        }

                    } else {
                        activity.reentryLeave();
                        // After an IM login failure, startIMLogin has already stored that error.
                        // When login succeeded but v2Room is null, nothing new is logged, and the
                        // toast shows the previously stored values.
                        showJoinRoomErrorMsg(activity, mErrCode, mErrMsg);
                    }
                });
            } else{
                activity.reentryLeave();
                activity.dismissLoadingView();
                // Stores -1 and the exception message, or an empty message when there is no
                // exception, so the toast built from the stored fields would show -1.
                logError("LS_API_ERROR", "joinLiveRoom", -1, e !=null ? e.getMessage() : "", String.valueOf(lecture.id));
                showJoinRoomErrorMsg(activity, -1, "\u670d\u52a1\u5668\u5f02\u5e38");
            }
        });
    }

    /**
     * Listener-driven variant reached from enterPublicRoom. It has no UI state and reports the
     * room through resultListener instead of opening an activity.
     */
    private static void intoLiveRoom(Context context, SLecture lecture, final iAsyncCallP2Listener<SV2Room, SLecture> resultListener) {
        setLogTarget(context, lecture);
        LSLogUtils.dTagAli(TAG, "intoLiveRoom");
        DCPService.courseService.joinLiveRoom(String.valueOf(lecture.id), (roomJsonResult, e) -> {
            LSLogUtils.dTagAli(TAG, "intoLiveRoom-joinLiveRoom");
            if(ServiceUtils.checkServiceResponse(context, roomJsonResult, e, SkinResourcesUtils.getString(R.string.message_tst_enter_live_room))) {
                startIMLogin(2, isImOk->{
                    if(isImOk && roomJsonResult.v2Room != null){
                        String waitImJoin = "waitImJoin";
                        WaitAllFinishHelper waitImJoinHelper = new WaitAllFinishHelper(waitImJoin);

                        String joinIMGroup = "JoinIM";
                        final iAsyncCallListener joinIMGroupListener = waitImJoinHelper.newWaitingObj(joinIMGroup);

                        String joinWbGroup = "JoinWb";
                        final iAsyncCallListener joinWbListener = waitImJoinHelper.newWaitingObj(joinWbGroup);
                        waitImJoinHelper.setOnFinishListener(isOk->{
                            if(isOk && roomJsonResult.v2Room!=null) {
                                // The lecture passed back is the same object that
                                // preEnterLiveRoomForFlutter updated with the content flags.
                                resultListener.onFinish(roomJsonResult.v2Room, lecture);
                            } else {
                                resultListener.onFinish(null, null);
                                // The listener is told first, and then the toast explains the
                                // failure with the stored code and message.
                                showJoinRoomErrorMsg(context, mErrCode, mErrMsg);
                            }
                        });
                        joinGroupIfNeed(String.valueOf(roomJsonResult.v2Room.txGroupId), String.format("waitJoinIM"), joinIMGroupListener);
                        if(roomJsonResult.v2Room.txWhiteBoardId != 0){
                            joinGroupIfNeed(String.valueOf(roomJsonResult.v2Room.txWhiteBoardId), String.format("waitJoinWb"), joinWbListener);
                        }else {
                            joinWbListener.onFinish(true);
                        }

                    } else {
                        resultListener.onFinish(null, null);
                        showJoinRoomErrorMsg(context, mErrCode, mErrMsg);
                    }
                });
            } else{
                // The response check failed, so the caller gets (null, null), the failure is
                // logged with code -1, and the toast uses -1 directly.
                resultListener.onFinish(null, null);
                logError("LS_API_ERROR", "joinLiveRoom", -1, e !=null ? e.getMessage() : "", String.valueOf(lecture.id));
                showJoinRoomErrorMsg(context, -1, "\u670d\u52a1\u5668\u5f02\u5e38");
            }
        });
    }

    /**
     * Uses the same permission rules as enterPublicRoom but leads to enterLiteRoom. When nothing
     * is missing, it continues without writing the granted log line.
     */
    private static void enterLiteRoomWithCheck(Context context, SLecture lecture, final iAsyncCallP2Listener<SV2Room, SLecture> resultListener){
        List<String> noPermissions = new ArrayList<>();
        if (!PermissionUtils.inst.hasPermission(context, Manifest.permission.CAMERA)) {
            noPermissions.add(Manifest.permission.CAMERA);
        }

        if (!PermissionUtils.inst.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            noPermissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (!PermissionUtils.inst.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            noPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        String[] permissionArray = noPermissions.toArray(new String[]{});

        if (permissionArray.length > 0) {
            PermissionUtils.inst.checkPermissions(context, permissionArray, Manifest.permission.READ_PHONE_STATE, permissions -> {
                if (permissions == null) {
                    //点弹窗全部授权
                    LSLogUtils.dTagAli(TAG, "\u70b9\u5f39\u7a97\u5168\u90e8\u6388\u6743");
                    enterLiteRoom(context, lecture, resultListener);
                } else if (permissions.size() == 1 && permissions.get(0).equals(Manifest.permission.READ_PHONE_STATE)) {
                    LSLogUtils.dTagAli(TAG, "READ_PHONE_STATE \u672a\u6388\u6743");
                    enterLiteRoom(context, lecture, resultListener);
                } else {
                    LSLogUtils.dTagAli(TAG, "\u6ca1\u6388\u6743");
                    resultListener.onFinish(null, null);
                }
            });
        } else {
            enterLiteRoom(context, lecture, resultListener);
        }
    }

    /**
     * Activity-driven lite variant. Its behaviour matches intoLiveRoom(BaseActivity), and each
     * branch in the join finish listener releases the guard and hides the loading view itself.
     */
    private static void enterLiteRoom(BaseActivity activity, SLecture lecture, final ActivityForResult.ResultListener resultListener) {
        setLogTarget(activity, lecture);

        activity.showLoadingView();

        if(!activity.reentryCheck())
            return;
        DCPService.courseService.joinLiveRoom(String.valueOf(lecture.id), (roomJsonResult, e) -> {
            if(ServiceUtils.checkServiceResponse(roomJsonResult, e, SkinResourcesUtils.getString(R.string.message_tst_enter_live_room))) {
                startIMLogin(2, isImOk->{
                    activity.dismissLoadingView();
                    if(isImOk && roomJsonResult.v2Room!=null){
                        String waitImJoin = "waitImJoin";
                        WaitAllFinishHelper waitImJoinHelper = new WaitAllFinishHelper(waitImJoin);

                        String joinIMGroup = "JoinIM";
                        final iAsyncCallListener joinIMGroupListener = waitImJoinHelper.newWaitingObj(joinIMGroup);

                        String joinWbGroup = "JoinWb";
                        final iAsyncCallListener joinWbListener = waitImJoinHelper.newWaitingObj(joinWbGroup);
                        waitImJoinHelper.setOnFinishListener(isOk->{
                            if(isOk && roomJsonResult.v2Room!=null) {
                                activity.reentryLeave();
                                activity.dismissLoadingView();
                                LiveRTCActivity.joinRoom(activity, roomJsonResult.v2Room, lecture, resultListener);
                            } else {
                                activity.reentryLeave();
                                activity.dismissLoadingView();
                                showJoinRoomErrorMsg(activity, mErrCode, mErrMsg);
                            }
                        });

                        joinGroupIfNeed(String.valueOf(roomJsonResult.v2Room.txGroupId), String.format("waitJoinIM"), joinIMGroupListener);
                        if(roomJsonResult.v2Room.txWhiteBoardId != 0){
                            joinGroupIfNeed(String.valueOf(roomJsonResult.v2Room.txWhiteBoardId), String.format("waitJoinWb"), joinWbListener);
                        }else {
                            joinWbListener.onFinish(true);
                        }

                    } else {
                        activity.reentryLeave();
                        showJoinRoomErrorMsg(activity, mErrCode, mErrMsg);
                    }
                });
            } else{
                activity.reentryLeave();
                activity.dismissLoadingView();
                logError("LS_API_ERROR", "joinLiveRoom", -1, e !=null ? e.getMessage() : "", String.valueOf(lecture.id));
                showJoinRoomErrorMsg(activity, -1, "\u670d\u52a1\u5668\u5f02\u5e38");
            }
        });
    }

    /**
     * Listener-driven lite variant reached from enterLiteRoomWithCheck. Apart from its log text,
     * it follows the same join, IM login and group-join sequence as intoLiveRoom(Context).
     */
    private static void enterLiteRoom(Context context, SLecture lecture, final iAsyncCallP2Listener<SV2Room, SLecture> resultListener) {
        setLogTarget(context, lecture);
        LSLogUtils.dTagAli(TAG, "enterLiteRoom");
        DCPService.courseService.joinLiveRoom(String.valueOf(lecture.id), (roomJsonResult, e) -> {
            LSLogUtils.dTagAli(TAG, "joinLiveRoom");
            if(ServiceUtils.checkServiceResponse(context, roomJsonResult, e, SkinResourcesUtils.getString(R.string.message_tst_enter_live_room))) {
                startIMLogin(2, isImOk->{
                    if(isImOk && roomJsonResult.v2Room != null){
                        String waitImJoin = "waitImJoin";
                        WaitAllFinishHelper waitImJoinHelper = new WaitAllFinishHelper(waitImJoin);

                        String joinIMGroup = "JoinIM";
                        final iAsyncCallListener joinIMGroupListener = waitImJoinHelper.newWaitingObj(joinIMGroup);

                        String joinWbGroup = "JoinWb";
                        final iAsyncCallListener joinWbListener = waitImJoinHelper.newWaitingObj(joinWbGroup);
                        waitImJoinHelper.setOnFinishListener(isOk->{
                            if(isOk && roomJsonResult.v2Room!=null) {
                                resultListener.onFinish(roomJsonResult.v2Room, lecture);
                            } else {
                                resultListener.onFinish(null, null);
                                showJoinRoomErrorMsg(context, mErrCode, mErrMsg);
                            }
                        });
                        joinGroupIfNeed(String.valueOf(roomJsonResult.v2Room.txGroupId), String.format("waitJoinIM"), joinIMGroupListener);
                        if(roomJsonResult.v2Room.txWhiteBoardId != 0){
                            joinGroupIfNeed(String.valueOf(roomJsonResult.v2Room.txWhiteBoardId), String.format("waitJoinWb"), joinWbListener);
                        }else {
                            joinWbListener.onFinish(true);
                        }

                    } else {
                        resultListener.onFinish(null, null);
                        showJoinRoomErrorMsg(context, mErrCode, mErrMsg);
                    }
                });
            } else{
                resultListener.onFinish(null, null);
                logError("LS_API_ERROR", "joinLiveRoom", -1, e !=null ? e.getMessage() : "", String.valueOf(lecture.id));
                showJoinRoomErrorMsg(context, -1, "\u670d\u52a1\u5668\u5f02\u5e38");
            }
        });
    }

    /**
     * Public permission gate in front of LiveRTCActivity.joinRoom for an already-fetched room.
     * With no permission missing, it opens the room immediately.
     */
    public static void joinRoom(BaseActivity activity, SV2Room v2Room, SLecture lecture, final ActivityForResult.ResultListener resultListener) {
        List<String> noPermissions = new ArrayList<>();
        if (!PermissionUtils.inst.hasPermission(activity, Manifest.permission.CAMERA)) {
            noPermissions.add(Manifest.permission.CAMERA);
        }
        if (!PermissionUtils.inst.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
            noPermissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (!PermissionUtils.inst.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
            noPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        String[] permissionArray = noPermissions.toArray(new String[]{});

        if (permissionArray.length > 0) {
            // Only a null result or a lone denied READ_PHONE_STATE opens the room. Any other
            // denied list reaches neither branch, so LiveRTCActivity.joinRoom is not called and
            // resultListener is not invoked here.
            PermissionUtils.inst.checkPermissions(activity, permissionArray, Manifest.permission.READ_PHONE_STATE, permissions -> {
                if (permissions == null) {
                    LiveRTCActivity.joinRoom(activity, v2Room, lecture, resultListener);
                } else if (permissions.size() == 1 && permissions.get(0).equals(Manifest.permission.READ_PHONE_STATE)) {
                    LSLogUtils.dLive("READ_PHONE_STATE \u672a\u6388\u6743");
                    LiveRTCActivity.joinRoom(activity, v2Room, lecture, resultListener);
                }
            });
        } else {
            LiveRTCActivity.joinRoom(activity, v2Room, lecture, resultListener);
        }
    }

    /**
     * Logs in to IM and reports true or false through resultListener. retry is the number of extra
     * attempts allowed for error code 6208.
     */
    public static void startIMLogin(int retry, iAsyncCallListener resultListener) {
        LiveChatManager.TIMLogin(new V2TIMCallback() {
            @Override
            public void onError(int code, String msg) {
                // Example with retry 2: three 6208 errors in a row call with 2, then 1, then 0,
                // and the third reports false. Any other code reports false on its first
                // occurrence.
                if(code == 6208 && retry>0){
                    startIMLogin(retry-1, resultListener);
                } else {
                    // The failure is stored through logError, so a later showJoinRoomErrorMsg that
                    // uses the stored fields shows this IM code and message.
                    resultListener.onFinish(false);
                    // the user signature is a credential, so only its presence is logged
                    logError("LIVE_JOIN_ROOM", "waitIMLogin", code, msg, TextUtils.isEmpty(Global.user.profile.usersig) ? "usersig empty" : "usersig set");
                }
            }

            @Override
            public void onSuccess() {
                Logger.d("IM\u767b\u5f55\u6210\u529f");
                resultListener.onFinish(true);
            }
        });
    }

    /**
     * Message paired with mErrCode. It is set only by logError and cleared only in
     * preEnterLiveRoomForFlutter.
     */
    private static String mErrMsg;
    /**
     * Joins one IM group and completes the given waiter with a boolean. Only failures other than
     * the already-member code are logged, which stores their code and message for the error toast.
     */
    private static void joinGroupIfNeed(String groupId, String dingMessage, iAsyncCallListener iAsyncCallListener) {
        LiveChatManager.joinGroup(groupId, new IIMCallback() {
            @Override
            public void onError(int code, String msg) {
                // 10013: already a member of the group
                if(10013 != code) {
                    iAsyncCallListener.onFinish(false);
                    logError("LIVE_JOIN_ROOM", dingMessage, code, msg, groupId);
                } else {
                    iAsyncCallListener.onFinish(true);
                }
            }

            @Override
            public void onSuccess() {
                iAsyncCallListener.onFinish(true);
            }
        });
    }

    /**
     * Builds the text from the two string resources plus the code and message, in the form
     * "<enter-room text>: <failure text>, code: -1, <msg>". It writes that text both to the tagged
     * log and to a long toast.
     */
    private static void showJoinRoomErrorMsg(Context context, int code, String msg) {
        String message = String.format("%s: %s", SkinResourcesUtils.getString(R.string.message_tst_enter_live_room), SkinResourcesUtils.getString(R.string.description_s_bai));
        LSLogUtils.dTagAli(TAG, String.format("%s, code: %s, %s", message, code, msg));
        ToastUtils.toastLong(context, String.format("%s, code: %s, %s", message, code, msg));
    }

    /**
     * Stores the code and message in the shared error fields for the next toast, then writes the
     * same line to the class log and to the live log under the given logBuket.
     */
    private static  void logError(String logBuket, String dingMessage, int code, String msg, String extraMessage) {
        mErrCode = code;
        mErrMsg = msg;
        LSLogUtils.dTagAli(TAG, String.format("task: %s, errCode: %s, errMsg: %s, extra: %s", dingMessage, code, msg, extraMessage));
        LSLogUtils.dLiveTag(logBuket, String.format("task: %s, errCode: %s, errMsg: %s, extra: %s", dingMessage, code, msg, extraMessage));
    }
}
