/*
 * Binds LiveViewWrapper views to TRTC remote users, keyed by txImUserId, and reacts to TRTC
 * callbacks for camera video, audio, screen-share sub-stream and first frame by starting or
 * stopping remote views through TrtcHelper. Video and audio availability reported by TRTC is
 * cached in two maps, which binding and later pulls consult. On Global.isAliCatApp builds the
 * number of pulled camera streams is capped at pullStreamCount: a VideoUser list holds pulled
 * ("able") and waiting ("disable") users, entries at the end are evicted when over the cap, and
 * the teacher always gets a slot. On other builds every bound user whose video is available is
 * started. Every stop goes through checkShowAvatar, which then shows either the avatar or a leave
 * state.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model.VideoUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.TopViewItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;
import com.tencent.trtc.TRTCCloudListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理直播视图的刷新和显示功能
 */
public class AdapterWrappers extends TRTCCloudListener implements ILiveViewStatus {

    /**
     * One wrapper per user, keyed by holdUser.txImUserId; binding the same user again replaces the
     * earlier wrapper.
     */
    private final Map<String, LiveViewWrapper> mWrapperMap = new HashMap<>();

    /**
     * Last value from onUserVideoAvailable per user; a missing key counts as unavailable in
     * isVideoAvaliable.
     */
    private final Map<String, Boolean> mVideoAvailableUsers = new HashMap<>();

    /**
     * Last value from onUserAudioAvailable per user, read the same null-safe way as the video map.
     */
    private final Map<String, Boolean> mAudioAvailableUsers = new HashMap<>();

    private final TrtcHelper mHelper;

    //主讲老师tx id
    private final String mTeacherTxId;

    //辅助老师tx id
    private final String mAssistTxId;

    /**
     * Only the AliCat path reads this cap; change it through setMaxUserStreamCount so the pulled
     * streams are trimmed or refilled at once.
     */
    private int pullStreamCount = 4;//默认拉流数量上限

    /**
     * Set by every sub-stream callback whether or not the share is shown, so the last callback
     * from any user wins.
     */
    private boolean mScreenShareAvaliable = false;

    /**
     * When null, an available share is only logged, yet an unavailable one is still stopped in
     * TRTC.
     */
    private LiveViewWrapper mScreenShareWrapper;

    public static final int ALICAT_MODE_VIDEO = 2;  //拉取视频流模式

    public static final int ALICAT_MODE_NARMOL = 4; //默认模式

    /**
     * Checked only when a sub-stream callback arrives; setting it to true later does not start a
     * share that is already available.
     */
    private boolean mCanStartSubStream;

    private final IOnlineManager mOnlineManager;

    /**
     * isUserLeave chooses between leave state and avatar whenever a stream is stopped;
     * onUserAudioAvailable is forwarded after the mic indicator is updated.
     */
    public interface onUserAudioListener {
        void onUserAudioAvailable(String userId, boolean available);

        boolean isUserLeave(String userId);
    }

    private AdapterWrappers.onUserAudioListener mOnUserAudioListener;

    public void setOnUserAudioListener(AdapterWrappers.onUserAudioListener mOnUserAudioListener) {
        this.mOnUserAudioListener = mOnUserAudioListener;
    }

    public void setCanStartSubStream(boolean canStartSubStream) {
        mCanStartSubStream = canStartSubStream;
    }

    public void setScreenShareWrapper(LiveViewWrapper screenShareWrapper) {
        mScreenShareWrapper = screenShareWrapper;
    }

    /**
     * videoUsers is declared further down but must be built here, because binding and every AliCat
     * path read it.
     */
    public AdapterWrappers(TrtcHelper helper, IOnlineManager onlineManager, String teacherTxId, String assistTxId) {
        super();
        mHelper = helper;
        mTeacherTxId = teacherTxId;
        mAssistTxId = assistTxId;

        this.mOnlineManager = onlineManager;
        videoUsers = new VideoUser(teacherTxId);
    }


    /**
     * Registers the wrapper, then decides between video and avatar. On AliCat it pulls only while
     * fewer than pullStreamCount streams are pulled; otherwise it shows the avatar for anyone but
     * the local user. On other builds it starts the stream when the user's video is available.
     */
    public synchronized void binding(LiveViewWrapper wrapper) {
        //防护一下
        KidsUtils.checkNotNull(wrapper.getHoldUser());
        if (wrapper.getHoldUser() != null) {
            mWrapperMap.put(wrapper.getHoldUser().txImUserId, wrapper);
            if (Global.isAliCatApp()) {
                if (videoUsers.ableSize() < pullStreamCount) {
                    pullLiveStreamByUser(wrapper.getTxUserId(), "videoUsers.ableSize() < pullStreamCount");
                } else {
                    //不是当前用户
                    if (!Global.user.profile.txImUserId.equals(wrapper.getTxUserId())) {
                        if (wrapper.getTxUserId() != null) {
                            checkShowAvatar(wrapper, wrapper.getTxUserId(), "R1 binding: 天猫静灵 可拉取视频数量问题");
                        } else {
                            wrapper.showAvatar();
                        }
                    }
                }
            }
        }
        // Runs even when holdUser is null, so freed slots are refilled from the waiting list after
        // every bind.
        if (Global.isAliCatApp()) {
            resumeUserStream();
        } else {
            LSLogUtils.dLiveTag("LIVE_START_STOP_STREAM", "isVideoAvailable : " + isVideoAvaliable(wrapper.getTxUserId()));
            LSLogUtils.dLiveTag("LIVE_START_STOP_STREAM", "!isMe(wrapper.getTxUserId()): " + !isMe(wrapper.getTxUserId()));
            LSLogUtils.dLiveTag("LIVE_START_STOP_STREAM", "!wrapper.isStartStream() : " + !wrapper.isStartStream());
            // IS_EXIT_SUCCESS is static and only becomes true in onUserVideoAvailable; until then
            // each bound wrapper is started without checking availability, including the local
            // user's.
            if (!TrtcHelper.IS_EXIT_SUCCESS) {
                setStartStream(wrapper);
                LSLogUtils.dLiveTag("LIVE_START_STOP_STREAM", "直播间没有正常退出，则默认加载视频流");
            } else {
                if (isVideoAvaliable(wrapper.getTxUserId()) && !isMe(wrapper.getTxUserId()) && !wrapper.isStartStream()) {
                    setStartStream(wrapper);
                } else {
                    //不是当前用户
                    if (!Global.user.profile.txImUserId.equals(wrapper.getTxUserId())) {
                        if (wrapper.getTxUserId() != null) {
                            checkShowAvatar(wrapper, wrapper.getTxUserId(), "R2 binding: 当前用户视频不可用 ");
                        } else {
                            wrapper.showAvatar();
                        }
                    }
                }
            }
        }
    }

    /**
     * Used only by the non-AliCat branch of binding and leaves videoUsers untouched, so these
     * streams never count against the cap.
     */
    private void setStartStream(LiveViewWrapper wrapper) {
        wrapper.setStartStream(true);
        wrapper.showVideo();
        mHelper.startRemoteView(wrapper.getTxUserId(), wrapper.getTxVideoView());
    }

    /**
     * 刷新视频流
     *
     * @param wrapper wrapper
     */
    public void putWrapper(LiveViewWrapper wrapper) {
        binding(wrapper);
    }

    /**
     * A running remote stream is stopped; the local user or an idle view just gets the avatar. On
     * AliCat the id is queued as waiting even if no wrapper was found, and free slots are then
     * refilled.
     */
    public synchronized void remove(String txId) {
        LiveViewWrapper wrapper = mWrapperMap.get(txId);
        if (wrapper != null) {
            mWrapperMap.remove(txId);
            if (wrapper.getTxUserId() != null && wrapper.isStartStream() && !isMe(txId)) {
                checkShowAvatar(wrapper, txId, "R3 onRemove: 移除用户，停止拉流");
            } else {
                wrapper.showAvatar();
            }
        }

        if (Global.isAliCatApp()) {
            videoUsers.addDisableVideoUsers(txId);
            resumeUserStream();
        }
    }

    public boolean isMe(String txId) {
        return Global.user.profile.txImUserId.equals(txId);
    }

    /**
     * Unlike the id overload, this stops a running stream without an isMe check, and does nothing
     * at all when holdUser is null.
     */
    public synchronized void remove(LiveViewWrapper wrapper) {
        if (wrapper.getHoldUser() != null) {
            if (wrapper.getTxUserId() != null && wrapper.isStartStream()) {
                checkShowAvatar(wrapper, wrapper.getTxUserId(), "R4 onRemove wrapper: 移除用户，停止拉流");
            }
            mWrapperMap.remove(wrapper.getHoldUser().txImUserId);
            if (Global.isAliCatApp()) {
                videoUsers.addDisableVideoUsers(wrapper.getHoldUser().txImUserId);
                resumeUserStream();
            }
        }
    }


    public LiveViewWrapper getWrapper(String txId) {
        return mWrapperMap.get(txId);
    }

    public Map<String, Boolean> getVideoAvailableUsers() {
        return mVideoAvailableUsers;
    }

    public Map<String, Boolean> getAudioAvailableUsers() {
        return mAudioAvailableUsers;
    }

    // 音频可用
    @Override
    public boolean isAudioAvaliable(String userId) {
        // Checking for null first avoids unboxing a missing key; a user never reported yields
        // false.
        return mAudioAvailableUsers.get(userId) != null && mAudioAvailableUsers.get(userId);
    }

    // 视频可用
    @Override
    public boolean isVideoAvaliable(String userId) {
        return mVideoAvailableUsers.get(userId) != null && mVideoAvailableUsers.get(userId);
    }

    // 屏幕共享可用
    @Override
    public boolean isScreenShareAvaliable() {
        return mScreenShareAvaliable;
    }

    /**
     * Logs the display name when the online manager knows the user, else the raw id.
     */
    private void recordVideoStatus(String userId, boolean available) {
        SLiveOnlineUser su = mOnlineManager.getOnlineUserByTxUserId(userId);
        LSLogUtils.dLive("直播状态 用户%s%s画面", su != null ? ShowUtils.getShowName(su) : userId, available ? "有" : "无");
    }

    private void recordAudioStatus(String userId, boolean available) {
        SLiveOnlineUser su = mOnlineManager.getOnlineUserByTxUserId(userId);
        LSLogUtils.dLive("直播状态 用户%s%s音频", su != null ? ShowUtils.getShowName(su) : userId, available ? "有" : "无");
    }


    /**
     * Caches availability before routing, so a wrapper bound later still sees the current state.
     */
    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        super.onUserVideoAvailable(userId, available);

        LSLogUtils.dLive("%s onUserVideoAvailable(String %s, boolean %b)", getClass(), userId, available);
        TrtcHelper.IS_EXIT_SUCCESS = true;//只要有这个回调，说明直播间已经正常进入了

        mVideoAvailableUsers.put(userId, available);
        if (Global.isAliCatApp()) {
            onUserVideoAvailableInLowDevice(userId, available);
        } else {
            initUserVideoStatus(userId, available);
        }
    }

    /**
     * Ignores repeat callbacks whose state already matches the list. At the cap, a teacher evicts
     * down to pullStreamCount - 1 and is added, while anyone else is forced to unavailable and
     * queued. Example with cap 4 and 4 pulled: the teacher arrives, removeUserInCount(3) evicts
     * index 3, the teacher makes 4 again.
     */
    private void onUserVideoAvailableInLowDevice(String userId, boolean available) {
        if (available && videoUsers.containsAbleVideo(userId)) {
            return;
        }

        if (!available && videoUsers.containsDisableVideo(userId)) {
            return;
        }

        //再检测是否播放
        if (videoUsers.ableSize() >= pullStreamCount) {
            if (available) {
                if (userId.equals(mTeacherTxId)) {
                    // 老师优先：腾出一路给老师
                    removeUserInCount(pullStreamCount - 1);
                    videoUsers.addAbleVideoUsers(userId);
                } else {
                    // The map above still holds true for this user, so resumeUserStream can pull
                    // them once a slot frees.
                    available = false;
                    videoUsers.addDisableVideoUsers(userId);
                }
            } else {
                videoUsers.addDisableVideoUsers(userId);
            }
        } else {
            if (available) {
                videoUsers.addAbleVideoUsers(userId);
            } else {
                videoUsers.addDisableVideoUsers(userId);
            }
        }

        initUserVideoStatus(userId, available);
        resumeUserStream();
    }

    /**
     * With no wrapper only a log line is written; the cached availability lets a later binding
     * start the view.
     */
    private void initUserVideoStatus(String userId, boolean available) {
        recordVideoStatus(userId, available);
        LiveViewWrapper wrapper = mWrapperMap.get(userId);
        if (wrapper != null) {
            if (available) {
                wrapper.setStartStream(true);
                mHelper.startRemoteView(userId, wrapper.getTxVideoView());
                wrapper.showVideo();
            } else {
                checkShowAvatar(wrapper, userId, "R5 onUserVideoAvailable: 监听回调，停止拉流");
            }
        } else {
            LSLogUtils.dLiveTag("LIVE_START_STOP_STREAM", "获取 wrapper = null,未执行后续程序");
        }
    }

    /**
     * Index-based lists of pulled and waiting users, shared by all AliCat paths.
     */
    private final VideoUser videoUsers;


    /**
     * 移除视频流操作
     */
    private boolean removeSingleUserStream(int index) {
        String stuUserId = videoUsers.removeAtAbleVideo(index);
        LiveViewWrapper wrapper = mWrapperMap.get(stuUserId);
        if (wrapper != null) {
            videoUsers.addDisableVideoUsers(stuUserId);
            checkShowAvatar(wrapper, stuUserId, "R6 removeSingleUserStream: 拉流减少到指定数量，移除用户视频流（除老师,上讲台），停止拉流");
        }
        return !TextUtils.isEmpty(stuUserId);
    }

    /**
     * 恢复视频流操作
     */
    public void resumeUserStream() {
        if (videoUsers.ableSize() < pullStreamCount) {
            for (int index = videoUsers.disableSize() - 1; index >= 0 && videoUsers.ableSize() < pullStreamCount; index--) {
                String stuUserId = videoUsers.getmVideoMuteUsers(index);
                pullLiveStreamByUser(stuUserId, "resumeUserStream stuUserId: " + stuUserId);
            }
        } else {
            //移除超过数量的
            int ableSize = videoUsers.ableSize();
            if (ableSize > pullStreamCount) {
                removeUserInCount(pullStreamCount);
            }
        }
    }

    /**
     * 恢复指定用户视频流
     */
    public void resumeStreamByUser(String userId) {
        if (!videoUsers.containsAbleVideo(userId) && mVideoAvailableUsers.get(userId) != null && mVideoAvailableUsers.get(userId)) {
            int ableSize = videoUsers.ableSize();
            if (ableSize >= pullStreamCount) {
                removeUserInCount(pullStreamCount - 1);
            }
            pullLiveStreamByUser(userId, "resumeStreamByUser stuUserId: " + userId);
        }
    }

    /**
     * 为特定用户开放视频流
     */
    public void setUpPlatformUserTxId(String txId) {
        videoUsers.setUpPlatformUserTxId(txId);
    }

    /**
     * 清除特定用户视频流
     */
    public void clearUpPlatformUserTxId() {
        videoUsers.setUpPlatformUserTxId(null);
    }

    /**
     * 设置拉取视频流数量上限
     */
    public void setMaxUserStreamCount(int maxStreamCount) {
        if (maxStreamCount != pullStreamCount) {
            pullStreamCount = maxStreamCount;
            resumeUserStream();

        }
    }

    /**
     * context is only passed on as the stop label. Starts under the same conditions as binding's
     * non-AliCat branch and records the user as pulled. An idle remote view without video is
     * queued as waiting and stopped; a running view or the local user is left as is.
     */
    private void pullLiveStreamByUser(String icsUserId, String context) {
        LiveViewWrapper wrapper = null;
        if (!TextUtils.isEmpty(icsUserId)) {
            wrapper = mWrapperMap.get(icsUserId);
        }
        if (wrapper != null) {
            if (wrapper.getHoldUser() != null) {
                mWrapperMap.put(wrapper.getHoldUser().txImUserId, wrapper);
            }
            if (isVideoAvaliable(wrapper.getTxUserId()) && !isMe(wrapper.getTxUserId()) && !wrapper.isStartStream()) {
                videoUsers.addAbleVideoUsers(icsUserId);
                wrapper.setStartStream(true);
                wrapper.showVideo();
                mHelper.startRemoteView(wrapper.getTxUserId(), wrapper.getTxVideoView());
            } else {
                if (!isMe(wrapper.getTxUserId()) && !wrapper.isStartStream()) {
                    videoUsers.addDisableVideoUsers(wrapper.getTxUserId());
                    if (!Global.user.profile.txImUserId.equals(wrapper.getTxUserId())) {
                        if (wrapper.getTxUserId() != null) {
                            checkShowAvatar(wrapper, wrapper.getTxUserId(), "R7:  " + context);
                        } else {
                            wrapper.showAvatar();
                        }
                    }
                }
            }
        }
    }

    /**
     * 移除一定数量以上的视频流
     */
    private void removeUserInCount(int count) {
        for (int index = videoUsers.ableSize() - 1; index >= 0; index--) {
            if (videoUsers.ableSize() > count) {
                removeSingleUserStream(index);
            } else {
                break;
            }
        }
    }

    /**
     * Clears the started flag and stops the view first. If the listener reports the user left,
     * setUserLeave gets true only for the teacher or assistant id; otherwise the avatar is shown.
     */
    private void checkShowAvatar(LiveViewWrapper wrapper, String icsUserId, String context) {
        wrapper.setStartStream(false);
        mHelper.stopRemoteView(icsUserId, context);
        if (mOnUserAudioListener != null) {
            if (mOnUserAudioListener.isUserLeave(icsUserId)) {
                // 老师或辅助老师离开时显示离开状态
                wrapper.setUserLeave(icsUserId.equals(mTeacherTxId) || icsUserId.equals(mAssistTxId));
            } else {
                wrapper.showAvatar();
            }
        } else {
            wrapper.showAvatar();
        }
    }


    /**
     * The mic indicator shows muted when audio is unavailable, set on the enclosing TopViewItem
     * when that is the first parent. The listener is called even when no wrapper is bound.
     */
    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        super.onUserAudioAvailable(userId, available);
        recordAudioStatus(userId, available);
        mAudioAvailableUsers.put(userId, available);
        LiveViewWrapper wrapper = mWrapperMap.get(userId);
        if (wrapper != null) {
            //Mic status
            if (wrapper.getFirstParent() != null && wrapper.getFirstParent() instanceof TopViewItem) {
                TopViewItem topViewItem = (TopViewItem) wrapper.getFirstParent();
                topViewItem.setMicStatus(!available);
            } else {
                wrapper.setMicStatus(!available);
            }
        }
        if (mOnUserAudioListener != null) {
            mOnUserAudioListener.onUserAudioAvailable(userId, available);
        }
    }

    /**
     * Shown only when available, allowed and a video view exists. When available but not allowed,
     * the sub-stream is stopped just like an unavailable one.
     */
    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        super.onUserSubStreamAvailable(userId, available);
        mScreenShareAvaliable = available;
        if (available && mCanStartSubStream) {
            if (mScreenShareWrapper != null && mScreenShareWrapper.getTxVideoView() != null) {
                mScreenShareWrapper.showVideo();
                mScreenShareWrapper.setStartStream(true);
                mHelper.startRemoteSubStreamView(userId, mScreenShareWrapper.getTxVideoView());
            } else {
                if (mScreenShareWrapper == null) {
                    LSLogUtils.dLive("没有显示屏幕共享的View");
                }
            }
        } else {
            if (mScreenShareWrapper != null) {
                mScreenShareWrapper.showAvatar();
                mScreenShareWrapper.setStartStream(false);
            }
            mHelper.stopRemoteSubStreamView(userId);
        }
    }

    /**
     * Switches a remote user's view to video on the first decoded frame; the local user is skipped
     * via Global.user.isMe.
     */
    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        super.onFirstVideoFrame(userId, streamType, width, height);
        if (!Global.user.isMe(userId)) {
            LiveViewWrapper wrapper = mWrapperMap.get(userId);
            if (wrapper != null) {
                wrapper.showVideo();
            }
        }
    }


}
