/*
 * Wraps the shared TRTC cloud instance for a live class: joining and leaving a room, switching
 * role, local camera and microphone preview, pulling remote camera and screen-share streams,
 * background music, and the cloud mix that the teacher publishes. The class registers a
 * TrtcListenerNotifier with the SDK, and the SDK's room events come back to the overridden
 * listener methods here, which complete the one-shot callbacks saved by enterRoom, exitRoom and
 * switchRole. Encoder parameters are chosen once per session from the device type, the user's role
 * and the requested resolution, and are cached in mCurrentEncParam. While the current user is the
 * teacher, remote users entering and leaving drive a list of audience ids that is rebuilt into a
 * mix layout and sent to the cloud each time. destroy tears the shared instance down and may be
 * called repeatedly; restore builds a new one with the same notifier.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc;

import android.app.Activity;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.JsonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.AliLogBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eResolution;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eapimodel.ExperimentalAPIModel;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eapimodel.ExperimentalAPI_S3AModel;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.config.LiveConfig;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class TrtcHelper extends TRTCCloudListener {

    public static boolean IS_EXIT_SUCCESS = false;

    public static final int LIVE_LEVEL = 100;
    public static final int PUSH_RATIO_4_3 = 0;
    public static final int PUSH_RATIO_16_9 = 1;

    private TRTCCloud mTRTCCloud;
    private TXAudioEffectManager mAudioEffectManager;
    private TRTCCloudDef.TRTCVideoEncParam mCurrentEncParam;

    /**
     * Fan-out listener given to the SDK; extra listeners added through addTrtcCloudListener
     * receive the same events.
     */
    private TrtcListenerNotifier mListenerNotifier = new TrtcListenerNotifier();
    /**
     * Pending switch-role listeners; onSwitchRole empties this list before calling them, so each
     * entry runs once per SDK result.
     */
    private List<RtcCallback.SwitchRoleListener> mSwitchRoleCallbacks = new ArrayList<>();

    private LiveCallback.EnterRoomCallback mEnterRoomCallback;
    private LiveCallback.RemoteEnterRoomCallback mRemoteEnterRoomCallback;
    private LiveCallback.ExitRoomCallback mExitRoomCallback;
    /**
     * Remote user ids that take part in the cloud mix, in order of arrival; the mix layout places
     * them left to right in this order.
     */
    private final List<String> mAudienceUsers = new ArrayList<>();
    /**
     * Maps a remote user id to whether its big stream is being pulled; false after a stop, missing
     * if never started.
     */
    private final Map<String, Boolean> mRemoteViewCache = new HashMap<>();
    private final PreviewConfig mPreviewConfig = new PreviewConfig();

    private final String mTeacherId;
    private final boolean mMultiRemote;
    private final eResolution mVideoResolution;
    private final boolean mNeedAudioSpeechType;
    private final boolean mNeedDiffVR;
    private final boolean mCanUseVideoCall;

    private volatile boolean mInTrtcRoom;
    private volatile boolean mRemoteSubStreamStart;
    private volatile boolean mPreviewStart;

    private boolean mDestroyed;
    /**
     * Users whose big stream was started through setBigVideoType or setSmallVideoType; these two
     * sets are kept apart by those methods.
     */
    private final Set<String> mBigVideoUsers = new HashSet<>();
    private final Set<String> mSmallVideoUsers = new HashSet<>();
    private final TRTCCloudDef.TRTCRenderParams mLocalRenderParams = new TRTCCloudDef.TRTCRenderParams();
    private final TRTCCloudDef.TRTCRenderParams mRemoteRenderParams = new TRTCCloudDef.TRTCRenderParams();
    /**
     * Id used for every background music call, so only one music track is addressed at a time.
     */
    private final int mAudioId = 0;
    private boolean mIsCameraFront = true;
    private boolean mMirror = false;
    private boolean mRefractiveCamera = false;
    private boolean mPreCameraDisable;
    private boolean mLocalAudioMute;
    private boolean mDisableCamera;

    /**
     * Consecutive failures reported by onSetMixTranscodingConfig; reset to zero on the first
     * success.
     */
    private int mSetMixTranscodingFailedCount;
    /**
     * Canvas of the cloud mix and host tile size; the constructor raises these to 960x720 at 1000
     * kbps for HD.
     */
    private int mRecordVideoWidth = 640;
    private int mRecordVideoHight = 480;
    private int mRecordVideoBitrate = 600;
    /**
     * Failures of the current switchRole attempt, shared by the retrying wrapper; only a success
     * sets it back to zero.
     */
    private int mSwitchRoleFailedCount;

    /**
     * Takes the process-wide TRTC instance for the activity and registers the notifier at once, so
     * room events arrive before any room call is made. With eResolution.HD the mix canvas becomes
     * 960x720 at 1000 kbps; for any other value it stays 640x480 at 600 kbps.
     */
    public TrtcHelper(Activity activity, String teacherTxId, boolean needAudioSpeechType, boolean multiRemote,
                      boolean needDiffVR, boolean canUseVideoCall, eResolution videoResolution) {

        mTRTCCloud = TRTCCloud.sharedInstance(activity);
        mTRTCCloud.setListener(mListenerNotifier);

        mAudioEffectManager = mTRTCCloud.getAudioEffectManager();
        mTeacherId = teacherTxId;
        mMultiRemote = multiRemote;
        mVideoResolution = videoResolution;
        mNeedAudioSpeechType = needAudioSpeechType;
        mNeedDiffVR = needDiffVR;
        mCanUseVideoCall = canUseVideoCall;

        if (videoResolution == eResolution.HD) {
            mRecordVideoWidth = 960;
            mRecordVideoHight = 720;
            mRecordVideoBitrate = 1000;
        }
    }

    public TRTCCloud getTRTCCloud() {
        return mTRTCCloud;
    }

    public void addTrtcCloudListener(TRTCCloudListener listener) {
        mListenerNotifier.addTXLiveListener(listener);
    }

    /**
     * Joins the room as the signed-in user, with the app id and user signature from global config.
     * Audience entry sets the audience role; otherwise the role in TRTCParams is left at its
     * default. The callback is kept until onEnterRoom fires it once and clears it, so a second
     * call before that replaces the first callback.
     */
    public void enterRoom(int roomNumber, boolean enterAsAudience, final LiveCallback.EnterRoomCallback callback) {
        mEnterRoomCallback = callback;
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams(Global.var.thirdPartConfig.tx.appId,
                Global.user.profile.txImUserId, Global.user.profile.usersig, roomNumber, "", "");

        if (enterAsAudience) {
            trtcParams.role = TRTCCloudDef.TRTCRoleAudience;
        }
        // 自动接收音频，不自动接收视频
        mTRTCCloud.setDefaultStreamRecvMode(true, false);
        mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    /**
     * Asks the SDK to switch role and reports the result to the listener. The wrapper registered
     * here retries on failure: each failure increments mSwitchRoleFailedCount, re-adds itself and
     * calls switchRole again, and only on the tenth consecutive failure is the listener told of
     * the error. Clearing the list first means a new call drops any wrapper still waiting from an
     * earlier call.
     */
    public void switchRole(final int trtcRoleAudience, final RtcCallback.SwitchRoleListener listener) {
        if (mTRTCCloud == null) {
            return;
        }
        RtcCallback.SwitchRoleListener switchRoleCallback = new RtcCallback.SwitchRoleListener() {
            @Override
            public void onSwitchRoleSuccess() {
                mSwitchRoleFailedCount = 0;
                if (listener != null) {
                    listener.onSwitchRoleSuccess();
                }
            }

            @Override
            public void onSwitchRoleFailed(int errorCode, String msg) {
                // Example: failures one to nine each re-queue this wrapper and retry; the tenth
                // reaches the listener and retrying stops.
                if (++mSwitchRoleFailedCount >= 10) {
                    if (listener != null) {
                        listener.onSwitchRoleFailed(errorCode, msg);
                    }
                } else {
                    // Re-adding is needed because onSwitchRole cleared the list before calling
                    // this wrapper.
                    mSwitchRoleCallbacks.add(this);
                    mTRTCCloud.switchRole(trtcRoleAudience);
                }
            }
        };
        mSwitchRoleCallbacks.clear();
        mSwitchRoleCallbacks.add(switchRoleCallback);
        mTRTCCloud.switchRole(trtcRoleAudience);
    }

    /**
     * The callback fires once from onExitRoom; if the SDK is gone nothing is sent and the callback
     * stays stored.
     */
    public void exitRoom(final LiveCallback.ExitRoomCallback callback) {
        mExitRoomCallback = callback;
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
    }

    /**
     * 设置TRTC推流编码参数
     */
    private void setTRTCCloudParam() {
                // Devices for which isAliCatApp is true get the low-device defaults; every other
                // device takes the normal role-based choice.
                if (Global.isAliCatApp()) {
            setTrtcParamInLowDevice();
        } else {
            setTrtcParamInNormal();
        }
    }

    /**
     * 按指定等级设置编码参数及流控参数
     */
    private void setTRTCCloudParam(int liveLevel) {
        if (mTRTCCloud == null) {
            return;
        }

                adjustEncParam(liveLevel);
        // Server-side QoS in smooth mode is the same in all three parameter paths, and the small
        // stream is kept off.
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.controlMode = TRTCCloudDef.VIDEO_QOS_CONTROL_SERVER;   // 使用云端的流控策略
        qosParam.preference = TRTCCloudDef.TRTCVideoQosPreferenceSmooth;    // 流畅模式，在遭遇弱网络时优先保障流畅性
        mTRTCCloud.setNetworkQosParam(qosParam);
        mTRTCCloud.enableEncSmallVideoStream(false, null);
    }

    /**
     * pad端进房动态设置编码参数
     */
    private void setTrtcParamInLowDevice() {
        if (mTRTCCloud == null) {
            return;
        }

                // Computed only while nothing is cached, so a level set earlier by adjustEncParam
                // survives later calls. Teachers with mNeedDiffVR get level 1; everyone else gets
                // level 4.
                if (mCurrentEncParam == null) {
           int currentResolutionLevel =  (Global.user.amITeacher() && mNeedDiffVR) ? 1: 4;
            mCurrentEncParam = LiveConfig.getEncParam(currentResolutionLevel, mCanUseVideoCall);
        }
        mTRTCCloud.setVideoEncoderParam(mCurrentEncParam);

        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.controlMode = TRTCCloudDef.VIDEO_QOS_CONTROL_SERVER;   // 使用云端的流控策略
        qosParam.preference = TRTCCloudDef.TRTCVideoQosPreferenceSmooth;    // 流畅模式，在遭遇弱网络时优先保障流畅性
        mTRTCCloud.setNetworkQosParam(qosParam);
        mTRTCCloud.enableEncSmallVideoStream(false, null);
    }

    /**
     * 常规直播端进房动态设置编码参数
     */
    private void setTrtcParamInNormal() {
        if (mTRTCCloud == null) {
            return;
        }

                // Only filled when empty, so the level chosen on the first preview is reused
                // afterwards.
                if (mCurrentEncParam == null) {

            // Example: with mNeedDiffVR a teacher gets 1 and a student 6, and HD overrides either
            // to 0; without it everyone gets 3.
            int currentResolutionLevel = 0;

           if (mNeedDiffVR){
               if (Global.user.amITeacher()) {
                   currentResolutionLevel = 1;
               } else {
                   currentResolutionLevel = 6;
               }
               if (mVideoResolution == eResolution.HD) {
                   currentResolutionLevel = 0;
               }
           }else{
               currentResolutionLevel =3;
           }
            mCurrentEncParam = LiveConfig.getEncParam(currentResolutionLevel, mCanUseVideoCall);
        }
        mTRTCCloud.setVideoEncoderParam(mCurrentEncParam);

        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.controlMode = TRTCCloudDef.VIDEO_QOS_CONTROL_SERVER;   // 使用云端的流控策略
        qosParam.preference = TRTCCloudDef.TRTCVideoQosPreferenceSmooth;    // 流畅模式，在遭遇弱网络时优先保障流畅性
        mTRTCCloud.setNetworkQosParam(qosParam);
        mTRTCCloud.enableEncSmallVideoStream(false, null);
    }

    public void startPreview(TXCloudVideoView view) {
        startPreview(view, 0);
    }

    public void startPreview(TXCloudVideoView view, int radio) {
        startPreview(view, false, radio);
    }

    /**
     * Passing -1 as the level means the role-based default from setTRTCCloudParam is used.
     */
    public void startPreview(TXCloudVideoView view, boolean audioMute, int radio) {
        startPreview(view, audioMute, -1, radio);
    }

    /**
     * Starts camera and microphone capture into the view. The order matters: encoder params are
     * set before capture, any earlier video mute is cleared, AEC and ANS are switched on, and
     * mPreviewStart is set before setVideoMirror, which returns early while that flag is false.
     * The view, mute and ratio arguments are kept in mPreviewConfig.
     */
    public void startPreview(TXCloudVideoView view, boolean audioMute, int encLevel, int radio) {
        if (mTRTCCloud == null) {
            LSLogUtils.d("startPreview, but trtc is null");
            return;
        }

        mPreviewConfig.mTXCloudVideoView = view;
        mPreviewConfig.mAudioMute = audioMute;
        mPreviewConfig.mRadio = radio;

        LSLogUtils.d("startPreview, audioMute: %s, cloudVideoView: %s", audioMute, view);

        // 设置编码参数
        if (encLevel == -1 || Global.isAliCatApp()) {
            setTRTCCloudParam();
        } else {
            setTRTCCloudParam(encLevel);
        }
        mLocalRenderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
        mTRTCCloud.setLocalRenderParams(mLocalRenderParams);

        mTRTCCloud.startLocalPreview(mIsCameraFront, view);

        // Speech quality is only chosen when high sound quality is not required by the subject
        // config and the caller asked for speech type; otherwise default quality is used.
        if (Global.subjectConfig.needHighSoundQuality) {
            mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
        } else {
            if (mNeedAudioSpeechType) {
                mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
            } else {
                mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
            }
        }

        // 取消禁用视频, 防止上一次禁用后没有恢复
        mTRTCCloud.muteLocalVideo(0 /*streamType*/, false);

        // 开启回声消除和噪声抑制
        SetExperimentalAPI_AEC(100);
        SetExperimentalAPI_ANS(100);

        // 直播跳转推流 继续上次状态
        Global.var.messageHandler.postDelayed(() -> muteLocalAudio(audioMute, "startPreview"), 500);

        mPreviewStart = true;
        // 设置是否镜像
        setVideoMirror(isCameraMirror());
    }

    /**
     * 按分辨率模式调整编码参数
     */
    public void adjustEncParam(final int liveLevel) {
        if (mTRTCCloud == null) {
            return;

        }

        int newLevel = liveLevel;

        // 该类设备以等级 4 代替等级 3
        if (Global.isAliCatApp() && liveLevel == 3) {
            newLevel = 4;
        }

        // Example: level 3 on an AliCat device becomes 4 before the lookup.
        TRTCCloudDef.TRTCVideoEncParam encParam = LiveConfig.getEncParam(newLevel, mCanUseVideoCall);

        if (mCurrentEncParam == null || encParam.videoResolution != mCurrentEncParam.videoResolution) {
            // The params are looked up again rather than reusing encParam, so the cached object is
            // the one handed to the SDK.
            mCurrentEncParam = LiveConfig.getEncParam(newLevel, mCanUseVideoCall);
            mTRTCCloud.setVideoEncoderParam(mCurrentEncParam);
        }
    }

    /**
     * 3A API接口，开启回声消除
     */
    public void SetExperimentalAPI_AEC(final int Level) {
        {
            String APIName = "enableAudioAEC";

            CallExperimentalAPI_S3A(APIName, Level);
        }
    }

    /**
     * 3A API接口，开启噪声抑制
     */
    public void SetExperimentalAPI_ANS(final int Level) {
        {
            String APIName = "enableAudioANS";

            CallExperimentalAPI_S3A(APIName, Level);
        }
    }

    /**
     * 调用 3A 相关的实验性接口
     */
    private void CallExperimentalAPI_S3A(String api, final int Level) {
        ExperimentalAPI_S3AModel s3a_data = new ExperimentalAPI_S3AModel(Level);
        ExperimentalAPIModel model = new ExperimentalAPIModel(api, s3a_data);
        JSONObject jsonObject = new JSONObject();
        String jsonStr = JsonUtils.objToJson(model);
        mTRTCCloud.callExperimentalAPI(jsonStr);
    }

    /**
     * Does nothing until startPreview has run; stops both camera capture and microphone.
     */
    public void stopLocalVideo() {
        if (mTRTCCloud != null && mPreviewStart) {
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.stopLocalAudio();
        }
    }

    /**
     * Sends the string as platform-default-charset bytes with a repeat count of 1; returns false
     * when the SDK is gone.
     */
    public boolean sendSEIMsg(String sei) {
        if (mTRTCCloud != null) {
            LSLogUtils.dLive("SEI msg: %s", sei);
            return mTRTCCloud.sendSEIMsg(sei.getBytes(), 1);
        } else {
            return false;
        }
    }

    public void snapshotVideo(String userId, TRTCCloudListener.TRTCSnapshotListener callback) {
        if (mTRTCCloud != null) {
            mTRTCCloud.snapshotVideo(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, callback);
        }
    }

    /**
     * Pulls a remote user's big camera stream with fill rendering. Repeated starts for the same id
     * are ignored while mRemoteViewCache marks it as running, so a new view passed in that state
     * is not attached.
     */
    public void startRemoteView(String txUserId, TXCloudVideoView cloudVideoView) {
        if (mTRTCCloud == null) {
            return;
        }

        if (isStartRemoteView(txUserId)) {
            LSLogUtils.dLiveTag("LIVE_START_STOP_STREAM",
                    String.format("已经在进行该用户拉流 txUserId: %s", txUserId));
            return;
        }

        mRemoteRenderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
        mTRTCCloud.setRemoteRenderParams(txUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mRemoteRenderParams);
        mTRTCCloud.startRemoteView(txUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, cloudVideoView);
        mRemoteViewCache.put(txUserId, true);
        LSLogUtils.dLiveTag("LIVE_START_STOP_STREAM", String.format("开始拉取视频流 txUserId: %s", txUserId));
    }

    /**
     * True only when the user has an entry set to true; null and false both read as not started.
     */
    public boolean isStartRemoteView(String txUserId) {
        Boolean ret = mRemoteViewCache.get(txUserId);
        return mRemoteViewCache.get(txUserId) != null && ret != null && ret;
    }

    /**
     * Only stops a stream this class marked as started; the entry is set to false rather than
     * removed, so a later start works again.
     */
    public void stopRemoteView(String txUserId, String msg) {
        if (mTRTCCloud == null) {
            return;
        }

        if (!isStartRemoteView(txUserId)) {
            LSLogUtils.dLiveTag("LIVE_START_STOP_STREAM", "已经停止过或者没有进行过该用户拉流,reason = " + msg);
            return;
        }

        mTRTCCloud.stopRemoteView(txUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        LSLogUtils.dLiveTag("LIVE_START_STOP_STREAM", String.format("停止拉取视频流 原因: %s", msg));
        mRemoteViewCache.put(txUserId, false);
    }

    /**
     * Synchronized with stopRemoteSubStreamView so start and stop of the screen-share stream do
     * not interleave. A running sub stream is stopped first, then the new one is started with fit
     * rendering so the whole shared screen stays visible.
     */
    public synchronized void startRemoteSubStreamView(String txUserId, TXCloudVideoView cloudVideoView) {
        if (mRemoteSubStreamStart) {
            stopRemoteSubStreamView(txUserId);
        }

        // Set before the SDK and view checks, so the flag reads true even when those checks return
        // early.
        mRemoteSubStreamStart = true;
        if (mTRTCCloud == null) {
            return;
        }
        if (cloudVideoView == null) {
            LSLogUtils.d("老师屏幕共享流没有载体");
            return;
        }
        mRemoteRenderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
        mTRTCCloud.setRemoteRenderParams(txUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, mRemoteRenderParams);
        mTRTCCloud.startRemoteView(txUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, cloudVideoView);
        LSLogUtils.dLive("开始拉取老师屏幕共享流");
    }

    public boolean isRemoteSubStreamStart() {
        return mRemoteSubStreamStart;
    }


    /**
     * Returns at once when no sub stream is marked running; the flag is cleared before the SDK
     * check.
     */
    public synchronized void stopRemoteSubStreamView(String txUserId) {
        if (!mRemoteSubStreamStart) {
            LSLogUtils.dLive("已经关闭屏幕共享流");
            return;
        }
        mRemoteSubStreamStart = false;
        if (mTRTCCloud == null) {
            return;
        }
        mTRTCCloud.stopRemoteView(txUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
        LSLogUtils.dLive("停止拉取屏幕共享流");
    }

    public boolean isInRoom() {
        return mInTrtcRoom;
    }

    /**
     * Records the mute state only when the SDK call is made, so isLocalAudioMute reflects the last
     * call that reached the SDK.
     */
    public void muteLocalAudio(boolean isMute, String msg) {
        if (mTRTCCloud != null) {
            mTRTCCloud.muteLocalAudio(isMute);
            mLocalAudioMute = isMute;
            LSLogUtils.dLiveTag("TRTC_MUTE_LOCAL_REASON", String.format("原因: %s,muteLocalAudio(%s)", msg, isMute));
        }
    }

    /**
     * 设置本地视频是否禁用
     */
    public void muteLocalVideo(boolean isMute) {
        // The recorded mDisableCamera is what onStop saves and onResume restores.
        if (mTRTCCloud != null) {
            /**
             * 禁用视频
             * 参数1：视频流类型
             * 参数2：是否禁用
             */
            mTRTCCloud.muteLocalVideo(0, isMute);
            mDisableCamera = isMute;
            LSLogUtils.dLive("muteLocalVideo(%s), mDisableCamera = %s", isMute, mDisableCamera);
        }
    }

    /**
     * Mutes or unmutes every remote user's audio at once; nothing is recorded locally.
     */
    public void muteAllAudio(boolean mute) {
        if (mTRTCCloud == null) {
            return;
        }

        mTRTCCloud.muteAllRemoteAudio(mute);
        LSLogUtils.dLive("muteAllRemoteAudio(%s)", mute);
    }

    public boolean isLocalAudioMute() {
        return mLocalAudioMute;
    }

    public boolean isCameraMute() {
        return mDisableCamera;
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        if (mTRTCCloud == null) {
            return;
        }
        /**
         * true: 前置摄像头; false: 后置摄像头
         */
        mIsCameraFront = !mIsCameraFront;
        /**
         * 切换摄像头，参数表示是否切换到前置摄像头
         */
        mTRTCCloud.getDeviceManager().switchCamera(mIsCameraFront);

        setLocalViewMirror();
    }

    /**
     * 设置左右镜像
     */
    public void setLocalViewMirror() {
        if (mTRTCCloud == null) {
            return;
        }

        // 仅在前置摄像头且开启镜像时镜像本地预览，否则关闭镜像
        int mirror = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE;
        if (isCameraFront() && isCameraMirror()) {
            mirror = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE;
        } else {
            mirror = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
        }

        mLocalRenderParams.mirrorType = mirror;
        mTRTCCloud.setLocalRenderParams(mLocalRenderParams);
    }

    /**
     * 返回当前是否为前置摄像头
     */
    public boolean isCameraFront() {
        return mIsCameraFront;
    }

    /**
     * 返回当前是否镜像视频
     */
    public boolean isCameraMirror() {
        return mMirror;
    }

    /**
     * 视频画面镜像
     */
    public void setVideoMirror(boolean isMirror) {
        if (mTRTCCloud == null || !mPreviewStart) {
            return;
        }

        mMirror = isMirror;
        setLocalViewMirror();
        mTRTCCloud.setVideoEncoderMirror(mMirror);
    }

    public boolean isRefractiveCamera() {
        return mRefractiveCamera;
    }

    /**
     * 视频画面镜像
     */
    public void setRefractiveCamera(boolean refractive) {
        if (mTRTCCloud == null || !mPreviewStart) {
            return;
        }

        mRefractiveCamera = refractive;
        mTRTCCloud.setVideoEncoderMirror(mRefractiveCamera);
    }

    /**
     * 释放TRTC的API接口
     */
    public void release() {
        if (mTRTCCloud != null) {
            destroy();

            mTRTCCloud = null;
            mAudioEffectManager = null;
            mListenerNotifier.clear();
            mListenerNotifier = null;
            mSwitchRoleCallbacks.clear();
            mSwitchRoleCallbacks = null;
        }
    }

    public void setRemoteEnterRoomCallback(LiveCallback.RemoteEnterRoomCallback callback) {
        mRemoteEnterRoomCallback = callback;
    }

    /**
     * A positive result counts as success and sets mInTrtcRoom. When the signed-in user is the
     * teacher, the cloud mix is sent right after entry so the published stream starts with the
     * host tile. The saved enter callback is called once and cleared.
     */
    @Override
    public void onEnterRoom(long result) {
        // 成功为大于 0 的数字，失败为小于 0 的数字
        mInTrtcRoom = result > 0;
        LSLogUtils.dLive("用户进入房间，onEnterRoom(%s)", result);
        if (result > 0 && Global.user.profile.txImUserId.equals(mTeacherId)) {
            reloadTransConfigConfig();
        }
        if (mEnterRoomCallback != null) {
            mEnterRoomCallback.onResult(result > 0);
            mEnterRoomCallback = null;
        }
    }

    /**
     * Always reports success to the saved exit callback, whatever the reason code, and clears it.
     */
    @Override
    public void onExitRoom(int reason) {
        mInTrtcRoom = false;
        LSLogUtils.dLive("用户离开房间，onExitRoom(%s)", reason);
        if (mExitRoomCallback != null) {
            mExitRoomCallback.onFinish(true);
            mExitRoomCallback = null;
        }
    }

    @Override
    public void onSwitchRole(int errCode, String errMsg) {
        super.onSwitchRole(errCode, errMsg);
        if (errCode == 0) {
            Logger.d("onSwitchRole:Success");
        } else {
            LSLogUtils.dLive("onSwitchRole:Fail code-> %d ,error-> %s", errCode, errMsg);
        }

        // Listeners are one-shot: each is removed and then called once with the result. A wrapper
        // that retries adds itself again.
        List<RtcCallback.SwitchRoleListener> callbacks = new ArrayList<>(mSwitchRoleCallbacks);
        mSwitchRoleCallbacks.clear();
        for (Iterator<RtcCallback.SwitchRoleListener> iterator = callbacks.iterator(); iterator.hasNext(); ) {
            RtcCallback.SwitchRoleListener l = iterator.next();
            if (errCode == 0) {
                l.onSwitchRoleSuccess();
            } else {
                l.onSwitchRoleFailed(errCode, errMsg);
            }
            iterator.remove();
        }
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        if (mRemoteEnterRoomCallback != null) {
            mRemoteEnterRoomCallback.onSuccess(userId);
            mRemoteEnterRoomCallback = null;
        }

        if (Global.user.profile.txImUserId.equals(mTeacherId)) {
            addUserToTranscoding(userId);
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, final int reason) {
        if (Global.user.profile.txImUserId.equals(mTeacherId)) {
            removeUserInTranscoding(userId);
        }

    }

    /**
     * 混流配置
     */
    @Override
    public void onSetMixTranscodingConfig(int code, String msg) {
        if (code != 0) {
            LSLogUtils.dLive("onSetMixTranscodingConfig失败" + msg + "标志" + code);
            if (++mSetMixTranscodingFailedCount <= 3) {
                reloadTransConfigConfig();
            }
        } else {
            LSLogUtils.dLive("onSetMixTranscodingConfig成功" + msg + "标志" + code);
            mSetMixTranscodingFailedCount = 0;
        }
    }

    /**
     * Starts the music file under mAudioId at full playout volume and publishes it into the room's
     * audio; the observer is registered after playback starts.
     */
    public void playBGM(String musicPath, TXAudioEffectManager.TXMusicPlayObserver observer) {
        TXAudioEffectManager.AudioMusicParam musicParam = new TXAudioEffectManager.AudioMusicParam(mAudioId, musicPath);
        musicParam.publish = true;
        mAudioEffectManager.setMusicPlayoutVolume(musicParam.id, 100);
        mAudioEffectManager.startPlayMusic(musicParam);
        mAudioEffectManager.setMusicObserver(musicParam.id, observer);
    }

    /* 设置音乐文件的播放进度，单位毫秒 */
    public void setBGMPosition(final int pos) {
        mAudioEffectManager.seekMusicToPosInMS(mAudioId, pos);
    }

    public void resumeBGM() {
        mAudioEffectManager.resumePlayMusic(mAudioId);
    }

    public void pauseBGM() {
        mAudioEffectManager.pausePlayMusic(mAudioId);
    }

    public void stopBGM() {
        mAudioEffectManager.stopPlayMusic(mAudioId);
    }

    /**
     * Saves whether the camera was muted and then mutes it while the activity is stopped; onResume
     * puts the saved state back.
     */
    public void onStop() {
        if (mPreviewStart) {
            mPreCameraDisable = isCameraMute();
            muteLocalVideo(true);
        }
    }

    public void onResume() {
        if (mPreviewStart) {
            muteLocalVideo(mPreCameraDisable);
        }
    }

    /**
     * Skips the signed-in user. A user not yet in the small set has its big stream started into
     * the view, even if it was already running as a big user, and is then moved out of the big
     * set.
     */
    public void setSmallVideoType(String userId, TXCloudVideoView cloudVideoView) {
        if (mTRTCCloud == null || Global.user.profile.txImUserId.equals(userId)) {
            return;
        }

        if (!mSmallVideoUsers.contains(userId)) {
            mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, cloudVideoView);
            mSmallVideoUsers.add(userId);
        }

        mBigVideoUsers.remove(userId);
    }

    /**
     * Mirrors setSmallVideoType: a user entering the big set has the big stream started again into
     * the given view and leaves the small set.
     */
    public void setBigVideoType(String userId, TXCloudVideoView cloudVideoView) {
        if (mTRTCCloud == null || Global.user.profile.txImUserId.equals(userId)) {
            return;
        }

        if (!mBigVideoUsers.contains(userId)) {
            mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, cloudVideoView);
            mBigVideoUsers.add(userId);
        }
        mSmallVideoUsers.remove(userId);
    }

    /**
     * Forgets the user in both sets without stopping any stream, so the next set call starts the
     * view again.
     */
    public void clearRemoteType(String userId) {
        mBigVideoUsers.remove(userId);
        mSmallVideoUsers.remove(userId);
    }

    /**
     * Requires mTRTCCloud to be non-null; destroy calls it only after checking that.
     */
    private void clearTranscoding() {
        // 清空观众列表并取消云端混流配置
        mAudienceUsers.clear();
        mTRTCCloud.setMixTranscodingConfig(null);
    }

    /**
     * mMultiRemote picks the layout: every audience user side by side, or only the most recent one
     * in a corner tile.
     */
    private void addUserToTranscoding(String userId) {
        if (mMultiRemote) {
            addUserToMultipleAudienceTransCoding(userId);
        } else {
            addUserToSingleAudienceTransCoding(userId);
        }
    }

    private void removeUserInTranscoding(String userId) {
        if (mMultiRemote) {
            removeUserInMultipleAudienceTransCoding(userId);
        } else {
            removeUserInSingleAudienceTransCoding(userId);
        }
    }

    /*********** 一对多混码配置部分，用 Multiple 作为标识 ****************/

    private void addUserToMultipleAudienceTransCoding(String userId) {
        // Empty ids are not stored, but the config is still rebuilt and sent; a repeated id is
        // added twice and gets two tiles.
        if (!TextUtils.isEmpty(userId)) {
            mAudienceUsers.add(userId);
        }

        loadMultipleAudienceTranscodingConfig();
    }

    private void removeUserInMultipleAudienceTransCoding(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            mAudienceUsers.remove(userId);
        }

        loadMultipleAudienceTranscodingConfig();
    }

    /*********** 一对一混码配置部分，用Single 作为标识 ****************/
    private void addUserToSingleAudienceTransCoding(String userId) {
        // Clearing first keeps at most one audience user, so a new joiner replaces the previous
        // one in the mix.
        mAudienceUsers.clear();
        if (!TextUtils.isEmpty(userId)) {
            mAudienceUsers.add(userId);
        }
        loadSingleAudienceTranscodingConfig();
    }

    /**
     * After removal the list is usually empty and the mix sent has only the host.
     */
    private void removeUserInSingleAudienceTransCoding(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            mAudienceUsers.remove(userId);
        }
        loadSingleAudienceTranscodingConfig();
    }

    /**
     * Builds the output settings shared by both layouts. The live appId and bizId come from global
     * config as strings and Integer.parseInt throws NumberFormatException if either is not
     * numeric. Size and bitrate follow the constructor's resolution choice.
     */
    public TRTCCloudDef.TRTCTranscodingConfig createTranscodingConfig() {
        //设置云端的混流转码参数,详见 TRTCTranscodingConfig 的定义
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        // 直播服务的 appId
        config.appId = Integer.parseInt(Global.var.thirdPartConfig.txLive.appid);
        // 直播服务的 bizId
        config.bizId = Integer.parseInt(Global.var.thirdPartConfig.txLive.bizid);
        //【字段含义】输出视频的宽度（px）
        config.videoWidth = mRecordVideoWidth;
        //【字段含义】输出视频的高度（px）
        config.videoHeight = mRecordVideoHight;
        //【字段含义】输出码率（kbps）
        config.videoBitrate = mRecordVideoBitrate;
        //【字段含义】输出帧率（FPS）
        config.videoFramerate = 15;
        //【字段含义】关键帧间隔（GOP），单位为秒
        config.videoGOP = 2;
        //【字段含义】音频采样率
        config.audioSampleRate = 48000;
        //【字段含义】音频码率 （kbps）
        config.audioBitrate = 64;
        //【字段含义】音频声道数，1代表单声道
        config.audioChannels = 1;

        return config;
    }

    /**
     * The teacher tile covers the whole canvas at zOrder 1, so audience tiles with higher zOrder
     * are drawn over it.
     */
    private TRTCCloudDef.TRTCMixUser createTranscodingHost() {
        TRTCCloudDef.TRTCMixUser mixUser = new TRTCCloudDef.TRTCMixUser();
        mixUser.userId = mTeacherId;
        mixUser.zOrder = 1;
        mixUser.x = 0;
        mixUser.y = 0;
        mixUser.width = mRecordVideoWidth;
        mixUser.height = mRecordVideoHight;
        return mixUser;
    }

    /**
     * Sends the mix for the current mAudienceUsers without changing them; called on room entry and
     * on mix failures.
     */
    public void reloadTransConfigConfig() {
        if (mMultiRemote) {
            loadMultipleAudienceTranscodingConfig();
        } else {
            loadSingleAudienceTranscodingConfig();
        }
    }

    /**
     * 加载多观众混流设置
     */
    private void loadMultipleAudienceTranscodingConfig() {
        LSLogUtils.dLive("loadMultipleAudienceTranscodingConfig混流");
        TRTCCloudDef.TRTCTranscodingConfig config = createTranscodingConfig();

        // 参与混流的用户列表
        config.mixUsers = new ArrayList<>();

        TRTCCloudDef.TRTCMixUser hostUser = createTranscodingHost();
        config.mixUsers.add(hostUser);

        // 设置 CDN 上的观众图像
        int videoWidth = mRecordVideoWidth / 6;

        if (mAudienceUsers.size() > 6) {
            videoWidth = mRecordVideoWidth / mAudienceUsers.size();
        }

        for (int i = 0; i < mAudienceUsers.size(); i++) {
            TRTCCloudDef.TRTCMixUser audienceUser = new TRTCCloudDef.TRTCMixUser();
            audienceUser.userId = mAudienceUsers.get(i);
            // Starting at 2 keeps each audience tile above the host's zOrder 1 and above earlier
            // tiles.
            audienceUser.zOrder = i + 2;
            audienceUser.x = i * videoWidth;
            audienceUser.y = 0;
            audienceUser.width = videoWidth;
            audienceUser.height = videoWidth * 3 / 4;
            config.mixUsers.add(audienceUser);
            LSLogUtils.d("混流：" + audienceUser.userId + "," + audienceUser.zOrder + ", " + audienceUser.x + ", " + audienceUser.y);
        }

        mTRTCCloud.setMixTranscodingConfig(config);

        logO2MMixFlowStart(mAudienceUsers);
    }

    /**
     * 加载单观众混流设置
     */
    private void loadSingleAudienceTranscodingConfig() {
        LSLogUtils.dLive("loadSingleAudienceTranscodingConfig混流");
        TRTCCloudDef.TRTCTranscodingConfig config = createTranscodingConfig();

        TRTCCloudDef.TRTCMixUser hostUser = createTranscodingHost();

        // 参与混流的用户列表
        config.mixUsers = new ArrayList<>();
        config.mixUsers.add(hostUser);

        if (mAudienceUsers.size() > 0 && !TextUtils.isEmpty(mAudienceUsers.get(0))) {
            TRTCCloudDef.TRTCMixUser audienceUser = new TRTCCloudDef.TRTCMixUser();
            audienceUser.userId = mAudienceUsers.get(0);
            audienceUser.zOrder = 2;
            audienceUser.x = 0;
            audienceUser.y = 0;
            audienceUser.width = (int) (mRecordVideoWidth * 0.35f);
            audienceUser.height = (int) (mRecordVideoWidth * 0.35f);
            config.mixUsers.add(audienceUser);
            LSLogUtils.d("混流：" + audienceUser.userId + "," + audienceUser.zOrder + ", " + audienceUser.x + ", " + audienceUser.y);
            logO2OMixFlowStart(mAudienceUsers);
        }

        mTRTCCloud.setMixTranscodingConfig(config);
    }

    /**
     * 记录混流开始
     */
    private void logO2MMixFlowStart(List<String> users) {
        if (users == null || users.size() == 0) {
            return;
        }

        AliLogBase log = new AliLogBase(eLogTopic.infoCollection, "live");
        StringBuilder userBuider = new StringBuilder();
        for (String s : users) {
            userBuider.append(s).append("\t");
        }
        log.addLog("message", "MixedFlowStart/一对多");
        log.addLog("mixUser", userBuider.toString());
        DCPService.aliLogService.log(log);
    }

    /**
     * 记录混流开始
     */
    private void logO2OMixFlowStart(List<String> users) {
        if (users == null || users.size() == 0) {
            return;
        }

        AliLogBase log = new AliLogBase(eLogTopic.infoCollection, "live");
        StringBuilder userBuider = new StringBuilder();
        for (String s : users) {
            userBuider.append(s).append("\t");
        }
        log.addLog("message", "MixedFlowStart/一对一");
        log.addLog("mixUser", userBuider.toString());
        DCPService.aliLogService.log(log);
    }

    /**
     * Stops every remote view in the SDK but leaves mRemoteViewCache and the big and small sets as
     * they were.
     */
    public void stopAllRemoteView() {
        if (mTRTCCloud != null) {
            mTRTCCloud.stopAllRemoteView();
        }
    }

    /**
     * Destroys any live instance, then gets a fresh shared instance and reattaches the existing
     * notifier, so listeners added earlier keep receiving events.
     */
    public void restore(Activity activity) {
        if (!isDestroyed()) {
            destroy();
        }

        mTRTCCloud = TRTCCloud.sharedInstance(activity);
        mTRTCCloud.setListener(mListenerNotifier);
        mDestroyed = false;
    }


    /**
     * 销毁需要释放的一些资源
     */
    public void destroy() {
        if (mDestroyed) {
            return;
        }

        if (mPreviewStart) {
            stopLocalVideo();
            stopAllRemoteView();
        }

        if (mTRTCCloud != null) {
            if (!TextUtils.isEmpty(Global.user.profile.txImUserId)) {
                boolean isTeacher = Global.user.profile.txImUserId.equals(mTeacherId);
                if (isTeacher) {
                    clearTranscoding();
                }
            }

            mTRTCCloud.setListener(null);
            TRTCCloud.destroySharedInstance();
        }

        mDestroyed = true;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public void reloadLocalPreviewForBugFix() {
    }


    /**
     * Last arguments given to startPreview: the target view, the ratio and the audio mute flag.
     */
    private static class PreviewConfig {

        TXCloudVideoView mTXCloudVideoView;
        int mRadio;
        boolean mAudioMute;
    }
}
