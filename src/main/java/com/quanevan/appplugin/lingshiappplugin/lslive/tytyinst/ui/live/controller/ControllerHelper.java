/*
 * Carries out a live lecture's moderation actions, each a backend request through DCPService
 * paired with an IM command sent through the shared LiveSuperController. Every request is keyed by
 * the lecture id from the controller's mShareData, and confirmed changes are written back into its
 * room info, the SUser or SLiveOnlineUser objects and the online-user manager. The order differs
 * by action: flowers, hand-raising and chat permissions wait for the server before sending the
 * command; rejecting a hand-up and muting everyone send the command first; muting one student
 * starts both at once. Each action reports a single boolean to the caller's iAsyncCallListener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller;

import android.content.Context;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LikeShareResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;

public class ControllerHelper {
    /**
     * Owner of the shared lecture data, IM command sending and online list; every method here
     * reads or mutates state through it.
     */
    private final LiveSuperController mLiveSuperController;

    public ControllerHelper(LiveSuperController liveSuperController) {
        this.mLiveSuperController = liveSuperController;
    }

    /**
     * 送花
     *
     * @param user
     * @param flowerCount
     * @param listener
     */
    public void giveFlower(final SUser user, final int flowerCount, final iAsyncCallListener listener) {
        // The activity is captured when the call starts and used for the success toast, while the
        // response check takes whatever activity is on top when the reply arrives.
        final BaseActivity activity = Global.common.activityStack.topActivity();
        DCPService.shareService.setLiveFlower(mLiveSuperController.mShareData.getLectureId(), user.userId, flowerCount, new onServiceListener<LikeShareResponse>() {
            @Override
            public void onFinish(LikeShareResponse response, Exception e) {
                // Only after the server accepts the gift is the toast shown and the GIVE_FLOWERS
                // command sent to the receiver; a rejected or failed request goes straight to
                // false.
                if (ServiceUtils.checkServiceResponse(CommonGlobal.sInst.activityStack.topActivity(), response, e, SkinResourcesUtils.getString(R.string.description_z_song), false, true)) {
                    ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_presented_successfully), Toast.LENGTH_SHORT).show();
                    mLiveSuperController.sendCmdMsg(user, eCmdType.GIVE_FLOWERS, new LSTIMCallback() {
                        @Override
                        public void onOver(boolean success) {
                            // A failed command reports false, but the gift stays recorded on the
                            // server.
                            if (!success && listener != null) {
                                listener.onFinish(false);
                            }
                            if (success) {
                                // On command success the local flower update waits until the
                                // controller signals its user data is refreshed; the inner success
                                // flag is ignored, so the listener then always gets true.
                                mLiveSuperController.checkUpdateUserFinishListener(new iAsyncCallListener() {
                                    @Override
                                    public void onFinish(boolean success) {
                                        mLiveSuperController.receiveUserGetFlower(user.txImUserId);
                                        if (listener != null) {
                                            listener.onFinish(true);
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else if (listener != null) {
                    listener.onFinish(false);
                }
            }
        });
    }

    /**
     * 设置房间 是否允许举手
     *
     * @param handupAble
     * @param listener
     */
    public void setRoomHandupable(final Context context, boolean handupAble, final iAsyncCallListener listener) {
        // The backend takes the textual flags "allow" or "forbid" rather than a boolean; the same
        // mapping is used for chat and mic status below.
        String status = handupAble ? "allow" : "forbid";
        DCPService.courseService.makeLiveRoomHandUpAble(status, mLiveSuperController.mShareData.getLectureId(), new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse response, Exception e) {
                if (ServiceUtils.checkServiceResponse(context, response, e)) {
                    // The room flag changes only after the server confirms, and before the
                    // broadcast, so the local state follows the server even if the IM send fails.
                    mLiveSuperController.mShareData.getRoomInfo().hasHand = handupAble;
                    eCmdType cmd = handupAble ? eCmdType.HANDS_ALLOW : eCmdType.HANDS_BAN;
                    mLiveSuperController.sendCmdMsgToAll(cmd, new LSTIMCallback() {
                        @Override
                        public void onOver(boolean success) {
                            // The online list's hand state is updated whatever the broadcast
                            // outcome; a null user id is passed as in the other room-wide calls
                            // here.
                            if (!handupAble) {
                                mLiveSuperController.mOnlineManager.enableHand(null, false);
                            } else {
                                mLiveSuperController.mShareData.getRoomInfo().hasHand = true;
                                mLiveSuperController.mOnlineManager.enableHand(null, true);
                            }
                            // Both branches report true, so the caller learns only whether the
                            // server call succeeded, not whether students received the command.
                            if (success) {
                                listener.onFinish(true);
                            } else {
                                listener.onFinish(true);
                            }
                        }
                    });
                } else {
                    // The listener is called without a null check in this method, so callers must
                    // pass one.
                    listener.onFinish(false);
                }
            }
        });
    }

    /**
     * 拒绝用户的举手请求
     *
     * @param user
     * @param listener
     */
    public void rejectHandup(final SLiveOnlineUser user, final iAsyncCallListener listener) {
        // The rejection command goes to the user first; the server-side hand state is cleared only
        // if that IM send succeeds.
        mLiveSuperController.sendCmdMsg(user, eCmdType.LINK_MIC_REJECT, new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
                if (success) {
                    setHandDownState(user.userId, user.txImUserId, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean success) {
                            // The result of setHandDownState is not looked at: true is reported
                            // and the user's hand is disabled locally even if the server call
                            // failed.
                            listener.onFinish(true);
                            mLiveSuperController.getOnlineManager().enableHand(user.txImUserId, false);
                        }
                    });
                } else {
                    listener.onFinish(false);
                }
            }
        });
    }

    /**
     * Sets the user's online state to "down_hand" on the server and turns the controller's success
     * check into true or false for the listener.
     */
    private void setHandDownState(String userId, final String txUserId, final iAsyncCallListener listener) {
        DCPService.courseService.changeOnlineUserState(mLiveSuperController.mShareData.getLectureId(), userId, "down_hand", new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse response, Exception e) {
                if (mLiveSuperController.isRequestSuccess(response, e, SkinResourcesUtils.getString(R.string.tst_q_qiu))) {
                    listener.onFinish(true);
                } else {
                    listener.onFinish(false);
                }
            }
        });
    }

    /**
     * 设置房间是否允许聊天
     *
     * @param hasSpeak
     * @param listener
     */
    public void setRoomChatable(final Context context, boolean hasSpeak, final iAsyncCallListener listener) {
        String status = hasSpeak ? "allow" : "forbid";
        DCPService.courseService.makeLiveRoomAllUserChatable(status, mLiveSuperController.mShareData.getLectureId(), new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse response, Exception e) {
                // The room chat flag and the online list's chat state are both updated before the
                // broadcast, so a failed IM send leaves local state already changed.
                boolean ok = ServiceUtils.checkServiceResponse(context, response, e);
                if (ok) {
                    mLiveSuperController.mShareData.getRoomInfo().hasSpeak = hasSpeak;
                    mLiveSuperController.getOnlineManager().enableChat(null, hasSpeak);
                    eCmdType cmd = hasSpeak ? eCmdType.MESSAGE_ALLOW : eCmdType.MESSAGE_BAN;
                    mLiveSuperController.sendCmdMsgToAll(cmd, new LSTIMCallback() {
                        @Override
                        public void onOver(boolean success) {
                            // As with hand-raising, both outcomes report true once the server has
                            // accepted the change.
                            if (success) {
                                listener.onFinish(true);
                            } else {
                                listener.onFinish(true);
                            }
                        }
                    });
                } else {
                    listener.onFinish(false);
                }
            }
        });
    }

    /**
     * 设置用户是否允许聊天
     *
     * @param user
     * @param hasSpeak
     * @param listener
     */
    public void setUserChatable(final Context context, final SLiveOnlineUser user, final boolean hasSpeak, final iAsyncCallListener listener) {
        String status = hasSpeak ? "allow" : "forbid";
        DCPService.courseService.makeLiveRoomUserChatable(status, mLiveSuperController.mShareData.getLectureId(), user.userId, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse response, Exception e) {
                // Checked inline rather than through ServiceUtils; any exception, missing response
                // or unsuccessful response ends with false and no command.
                if (e != null || response == null || !response.isSucess()) {
                    if (listener != null)
                        listener.onFinish(false);
                    return;
                }
                eCmdType cmd = hasSpeak ? eCmdType.MESSAGE_ALLOW : eCmdType.MESSAGE_BAN;
                mLiveSuperController.sendCmdMsg(user, cmd, new LSTIMCallback() {
                    @Override
                    public void onOver(boolean success) {
                        // True is reported whatever the command outcome, and the user's flag and
                        // online chat state are changed after the listener has been called.
                        if (listener != null)
                            listener.onFinish(true);
                        user.hasSpeak = hasSpeak;
                        mLiveSuperController.getOnlineManager().enableChat(user.txImUserId, hasSpeak);
                    }
                });
            }
        });

    }

    /**
     * 设置所有学生的麦克风标志
     *
     * @param mute
     */
    public void makeStuAllMic(final boolean mute, final iAsyncCallListener listener) {
        // MIC_BAN when muting, REMOVE_MIC_BAN when unmuting; here the broadcast runs before the
        // server update, the reverse of the room chat and hand settings.
        eCmdType cmd = mute ? eCmdType.MIC_BAN : eCmdType.REMOVE_MIC_BAN;
        mLiveSuperController.sendCmdMsgToAll(cmd, new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
                // A failed broadcast stops here, so the server status and local mute flag stay
                // unchanged.
                if (!success) {
                    listener.onFinish(false);
                    return;
                }
                //发送命令成功，执行之后的状态修改过程
                DCPService.courseService.putStudentMicStatus(mLiveSuperController.mShareData.getLectureId(), null, "all", mute ? "forbid" : "allow", new onServiceListener<ServiceResponse>() {
                    @Override
                    public void onFinish(ServiceResponse response, Exception e) {
                        if (mLiveSuperController.isRequestSuccess(response, e, "")) {
                            // The room mute flag and every online user's mic status are changed
                            // only when the server accepts; otherwise students received the
                            // command but local state stays as before.
                            mLiveSuperController.mShareData.getRoomInfo().mute = mute;
                            mLiveSuperController.getOnlineManager().updateUserMicStatus(null, mute);
                        }
                        // The listener gets the same server check that guarded the updates above,
                        // so a broadcast that succeeded still reports false if the server rejected
                        // the change.
                        listener.onFinish(mLiveSuperController.isRequestSuccess(response, e, ""));
                    }
                });
            }
        });
    }

    /***
     * 设置学生的麦克风标志
     *
     * @param user
     * @param makeMute
     */
    public void makeStuMute(final SUser user, final boolean makeMute, final iAsyncCallListener listener) {
        // The server request and the IM command start together without waiting for each other.
        DCPService.courseService.putStudentMicStatus(mLiveSuperController.mShareData.getLectureId(), user.userId, "personal", makeMute ? "forbid" : "allow", new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse response, Exception e) {
                // The check result is discarded, so the server outcome never reaches the listener
                // or the local mic state.
                mLiveSuperController.isRequestSuccess(response, e, "");
            }
        });
        // Sent to the single user's IM id through the chat manager directly, with CLOSE_MIC or
        // OPEN_MIC rather than the room-wide mic commands.
        mLiveSuperController.mLiveChatManager.sendCmdMsgToUser(makeMute ? eCmdType.CLOSE_MIC : eCmdType.OPEN_MIC, user.txImUserId, new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
                if (success) {
                    // Local mic state follows delivery of the command alone; for example, a
                    // delivered CLOSE_MIC marks the user muted even if the server request later
                    // fails.
                    mLiveSuperController.mOnlineManager.updateUserMicStatus(user.txImUserId, makeMute);
                }
                listener.onFinish(success);
            }
        });
    }
}
