/*
 * Teacher-side controller for a public lecture's live room. It grants links (agreeLinkMic) or
 * calls on a student (askForStu) by sending LINK_MIC_AGREE and starting a heartbeat toward that
 * student. When the student's LINK_MIC_SUCCESS arrives, it sets the speaking state and grants
 * drawing; if that fails, it sends LINK_MIC_FAILED back. askForStu first closes any current
 * speaker through checkHasPreLinking, so a new student is called only after the previous close
 * completes. Links end with LINK_MIC_CLOSE, followed by hand-down, heartbeat finish and
 * draw-status restore. setDrawEnable toggles brush rights with rollback on a send error.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture;

import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.cmdext.IMExt_AUTHORIZED_BRUSH;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView.TeaPublicView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.PubOnlineManager;

import java.util.List;

public class LivePublicTeaController extends LiveTeaController<TeaPublicView, PubOnlineManager> implements IPublicTeaController {
    /**
     * Assigned in init and used by every link-mic path in this class.
     */
    public LinkMicHeartBeat mLinkMicHeartBeat;


    public LivePublicTeaController(BaseActivity activity, ILiveSuperView view, ShareData shareData) {
        super(activity, view, shareData);
    }

    @Override
    public void init() {
        super.init();
        mLinkMicHeartBeat = new LinkMicHeartBeat(getOnlineManager(), mShareData, getView(), mTrtcHelper, mLiveChatManager);
        getView().setChatAdapter(mChatAdpater);
        mLiveChatManager.registChatMessage(objects -> {
            if (mChatAdpater != null) {
                mChatAdpater.notifyDataSetChanged();
                getView().chatListScrollToBottom();
            }
        });
    }

    @Override
    protected void registIMListener() {
        super.registIMListener();
        //连麦成功
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.LINK_MIC_SUCCESS, data -> {
            if (isMsgValid(data)) {
                // Remote audio is muted only when the teacher switch is on and the view is
                // playing. Otherwise the mute state is left unchanged.
                if (getTeacherSwitch() && getView().mIsPlaying){
                    muteAllRemoteAudio(true);
                }
                // The sender is resolved through the user cache for this lecture. An unknown
                // sender (null user) is ignored.
                Global.var.userCache.getUserByTXID(mShareData.getLectureId(), data.senderId, user -> {
                    if (user == null) {
                        return;
                    }
                    // If setting the speaking state fails, the teacher ends the heartbeat link
                    // locally and tells the student LINK_MIC_FAILED, so both sides drop the link.
                    setSpeakingState(user.userId, user.txImUserId, isSetSpeakSuc -> {
                        if (isSetSpeakSuc) {
                            getView().onLinkMicSuc();
                            mOnlineManager.updateUserDrawStatus(user.txImUserId, true, false);
                        } else {
                            mLinkMicHeartBeat.finishLinkingMic(false);//自己失败
                            sendCmdMsg(data.senderId, eCmdType.LINK_MIC_FAILED, LSTIMCallback.createTIMCallback());
                        }
                    });
                });
            }
        });

        //连麦失败
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.LINK_MIC_FAILED, data -> {
            // Unlike the other handlers, this one checks only for a non-null message before ending
            // the link.
            if (data != null) {
                mLinkMicHeartBeat.finishLinkingMic(false);//自己失败
            }
        });
    }

    /**
     * 老师角色连麦失败处理
     */
    public void linkMicFailed() {
        // Does nothing when no speaker is on stage.
        SLiveOnlineUser stu = getView().getSpeaker();
        if (stu != null) {
            mLinkMicHeartBeat.finishLinkingMic(false);//自己失败
            sendCmdMsg(stu.txImUserId, eCmdType.LINK_MIC_FAILED, LSTIMCallback.createTIMCallback());
        }
    }

    /**
     * 公开课需要更新举手状态
     */
    @Override
    public synchronized void placeOnlneUser(SLiveOnlineUser user, boolean existed) {
        // Synchronized. If the user being placed is the current on-stage user, their link is
        // closed and all link-mic users go back to hand-up before the view re-checks the entry.
        // The parent implementation is not called.
        if (getOnlineManager().getUpPlatFormUser() != null && getOnlineManager().getUpPlatFormUser().txImUserId.equals(user.txImUserId)) {
            finishLinkMic(user, LSTIMCallback.createIAsyncCallListener());
            getOnlineManager().resetLinkMicUsersToHandup();
        }
        getView().userEnterWithCheck(user.txImUserId, existed);
    }

    @Override
    public void updateUsers(iAsyncCallListener listener) {
        // Same flow as the student controller. Queued listeners fire once on the first success and
        // are then cleared, and the caller's listener always receives the result.
        getView().initPullToRefreshBinder(getOnlineManager(), success -> {
            if (success) {
                if (mCheckRequestUsersFinishListeners != null) {
                    for (iAsyncCallListener callListener : mCheckRequestUsersFinishListeners) {
                        callListener.onFinish(true);
                    }
                }

                List<SLiveOnlineUser> userList = getOnlineManager().getOnlineList();
                if (userList != null && userList.size() > 0) {
                    mModelView.updateFlowerChangeCount(2, userList);
                }
                mCheckRequestUsersFinishListeners = null;
            }
            listener.onFinish(success);
        });
    }

    @Override
    protected void receiveUserEnter(String txUserId) {
        // Each entering user is made full-screen-capable and has drawing reset (false, true)
        // before the parent handles the entry.
        mFullScreenEnableUsers.add(txUserId);
        mOnlineManager.updateUserDrawStatus(txUserId, false, true);
        super.receiveUserEnter(txUserId);
    }

    @Override
    protected void receiveUserExit(String txUserId) {
        // The draw status is reset before the parent handles the exit.
        mOnlineManager.updateUserDrawStatus(txUserId, false, true);
        super.receiveUserExit(txUserId);
    }

    @Override
    public void agreeLinkMic(final SLiveOnlineUser user, iAsyncCallListener listener) {//同意连麦
        // The heartbeat, view and list updates happen only if sending AGREE succeeds. The listener
        // is told the result either way.
        sendCmdMsg(user, eCmdType.LINK_MIC_AGREE, new LSTIMCallback() {
            @Override
            public void onOver(boolean isSuccess) {
                if (isSuccess) {//连麦成功
                    mLinkMicHeartBeat.startLinkingHeartbeat(user.txImUserId);
                    getView().onLinkRemoteUser(user);
                    getOnlineManager().pushLinkingMicToFirst(user.txImUserId);
                }
                listener.onFinish(isSuccess);
            }
        });
    }

    @Override
    public void askForStu(final SUser user, iAsyncCallListener listener) {//点名学生连麦
        // The toast text depends on whether the called user is an assistant teacher.
        String toastMsg = SkinResourcesUtils.getString(mShareData.isAssTeacher(user.txImUserId)?R.string.message_opening_assistant_video_now:R.string.message_opening_stu_video_now);
        ToastUtils.makeText(mActivity, toastMsg, Toast.LENGTH_LONG).show();
        // AGREE is sent after the previous speaker has been closed, whatever result that close
        // reported.
        checkHasPreLinking(finish -> sendCmdMsg(user.txImUserId, eCmdType.LINK_MIC_AGREE, new LSTIMCallback() {
            @Override
            public void onOver(boolean isSuccess) {
                // Here the listener is notified before the heartbeat and view updates, which is
                // the reverse of agreeLinkMic.
                listener.onFinish(isSuccess);
                if (isSuccess) {//连麦成功
                    mLinkMicHeartBeat.startLinkingHeartbeat(user.txImUserId);
                    getView().onLinkRemoteUser(SLiveOnlineUser.transformToLightOnlineUser(user));
                    getOnlineManager().pushLinkingMicToFirst(user.txImUserId);
                }
            }
        }));
    }

    public void checkHasPreLinking(iAsyncCallListener listener) {
        SLiveOnlineUser speaker = getView().getSpeaker();
        if (speaker != null) {//有上一个连麦的用户
            // The loading view covers the asynchronous close of the previous speaker and is
            // dismissed before the caller is notified.
            mActivity.showLoadingView();
            finishLinkMic(speaker, success -> {
                mActivity.dismissLoadingView();
                listener.onFinish(success);
            });
        } else {
            listener.onFinish(true);
        }
    }

    @Override
    public void finishLinkMic(final SLiveOnlineUser user, final iAsyncCallListener listener) {//结束连麦
        sendCmdMsg(user, eCmdType.LINK_MIC_CLOSE, new LSTIMCallback() {
            @Override
            public void onOver(boolean isSuccess) {
                // Every step here runs whether or not the CLOSE message was sent. The hand-down
                // result is ignored, and drawing is restored to the user's drawAuthorized value.
                setHandDownState(user.userId, user.txImUserId, finish -> {
                });
                onFinishLinkMic(user, listener);
                mOnlineManager.updateUserDrawStatus(user.txImUserId, user.drawAuthorized, false);
            }
        });
    }

    @Override
    public SUser getPlatformStu() {
        return getView().getSpeaker();
    }

    public void onFinishLinkMic(SLiveOnlineUser user, iAsyncCallListener listener) {
        // Always reports true to the listener once the heartbeat is finished and the user's hand
        // is disabled.
        mLinkMicHeartBeat.finishLinkingMic(true);//老师自己结束
        mOnlineManager.enableHand(user.txImUserId, false);
        listener.onFinish(true);
    }

    @Override
    public void setDrawEnable(SLiveOnlineUser user) {
        // The flag is flipped before sending, and the error callback flips it back. Example:
        // drawEnable false becomes true and LIVE_AUTHORIZED_BRUSH is sent; on error it returns to
        // false. The extension is always created with true.
        user.drawEnable = !user.drawEnable;
        boolean authorized = user.drawEnable;
        IMExt_AUTHORIZED_BRUSH authorizedBush = IMExt_AUTHORIZED_BRUSH.create(true);
        sendCmdMsg(user.txImUserId, authorized ? eCmdType.LIVE_AUTHORIZED_BRUSH : eCmdType.LIVE_UNAUTHORIZED_BRUSH, authorizedBush, new ISendMesageCallback() {
            @Override
            public void onSuccess(IIMMessage message) {
                mOnlineManager.updateUserDrawStatus(user.txImUserId, authorized, true);
            }

            @Override
            public void onError(int code, String desc) {
                user.drawEnable = !authorized;
            }
        });
    }

    @Override
    public void placeOnlineUsers() {

    }

}
