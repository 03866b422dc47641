/*
 * Runs the student side of a live lecture: a 15-second room-info poll, started with no delay,
 * keeps going until the lecture is live and the student has entered the room. Public lectures are
 * entered directly, and the others through the RTC join in mTrtcHelper. After entry the controller
 * starts the heartbeat, shows the started state and replays the whiteboard and sub-stream state.
 * IM command handlers turn teacher and peer commands into changes to room-info flags, the online
 * manager and the view. The volatile enterRoom flag and mScheduledFuture are shared between the
 * timer task, IM handlers and service callbacks.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.FastCallIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.LSScheduledPool;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.cmdext.IMExt_AUTHORIZED_BRUSH;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SoundPoolUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model.LiveAward;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveStuSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class LiveStuController<V extends ILiveStuSuperView, T extends IOnlineManager> extends LiveSuperController<V, T> {

    /**
     * Passed as the first format argument of the success log for a timer-driven entry, so those
     * entries carry a fixed tag.
     */
    private static final String TAG_ALI_LOG_ENTER_ROOM = "enterRoomByTimer";
    /**
     * Set in milliseconds after each lower-hand server call, whether or not that call succeeded;
     * clickHandUp rejects any toggle within 10 seconds of it, and the initial 0 lets the first
     * click through.
     */
    private long lastCancelHandTime;

    /**
     * Written from room and service callbacks and read by the scheduled task and IM handlers, so
     * volatile makes each write visible across those threads.
     */
    private volatile boolean enterRoom; //是否进入房间
    /**
     * Null whenever no poll is running; cancelScheduledFuture is the only place that clears it.
     */
    private ScheduledFuture<?> mScheduledFuture;

    public LiveStuController(BaseActivity activity, ILiveSuperView modelView, ShareData shareData) {
        super(activity, modelView, shareData);

        // Message 85 recounts the flowers held by the current user's IM id.
        activity.registMessage(85, (type, bundle) -> {
            //更新收到小红花数量
            receiveUserGetFlower(Global.user.profile.txImUserId);
        });
    }

    @Override
    protected void startCheckRoomInfoTimer() {
        super.startCheckRoomInfoTimer();
        // Once the room is entered no poll is started, so a later call to this method only runs
        // the super behaviour.
        if (enterRoom) {
            return;
        }

        // Each tick makes one room-info attempt, so a failed tick just waits for the next one.
        mScheduledFuture = LSScheduledPool.scheduleAtFixedRate(() -> getRoomInfo(true), 0, 15, TimeUnit.SECONDS);
    }

    protected void getRoomInfo(iAsyncCallListener listener) {
        // Allows up to three attempts before reporting failure.
        getRoomInfo(3, listener);
    }

    /**
     * count is the number of attempts left; a success stores response.v2Room into mShareData and
     * reports true. With count 3 and three failures, three requests go out, then onFinish(false)
     * is called once from the last one.
     */
    private void getRoomInfo(int count, iAsyncCallListener iAsyncCallListener) {
        DCPService.courseService.getLiveRoomInfo(String.valueOf(mShareData.getLecture().id), (response, error) -> {
           if (ServiceUtils.checkServiceResponse(response, error, SkinResourcesUtils.getString(R.string.tst_q_qiu))) {
               mShareData.resetRoomInfo(response.v2Room);
               iAsyncCallListener.onFinish(true);
           } else {
               if (count == 1) {
                   iAsyncCallListener.onFinish(false);
               } else {
                   getRoomInfo(count - 1, iAsyncCallListener);
               }
           }
        });
    }

    private void getRoomInfo(boolean fromTimer) {
        getRoomInfo(1, success -> {
            if (success) {
                if (fromTimer) {
                    // A lecture that is not yet live returns here without cancelling the timer, so
                    // the next tick asks again.
                    if (!isLiving()) return;
                    cancelScheduledFuture();
                }

                // Guards against entering twice when both a timer tick and a LIVE_CREATE message
                // reach this point.
                if (enterRoom) {
                    Logger.d("LIVE_CREATE", "Repeat enter room!");
                    return;
                }

                if (mShareData.isPublic()) {
                    enterRoom = true;
                    startHeartbeat();
                    getView().showStartStateView(null);
                    syncCurrentLiveState();
                    printLog(fromTimer, true);
                } else {
                    // Joins with the cloud room id and the patrol-teacher flag; the loading view
                    // is dismissed whatever the outcome.
                    mTrtcHelper.enterRoom(mShareData.getCloudRoomId(), mShareData.isPatrolTeacher(), success1 -> {
                        dismissLoading();
                        if (success1) {
                            enterRoom = true;
                            Logger.d("LIVE_CREATE", "Enter room successful!");
                            startHeartbeat();
                            getView().showStartStateView(null);
                            syncCurrentLiveState();
                        } else {
                            // Leaving the flag false lets a later LIVE_CREATE or refreshRoom retry
                            // the entry; for a timer-driven call the timer was already cancelled
                            // above.
                            enterRoom = false;
                        }

                        // printLog always logs a failure but logs a success only for timer-driven
                        // entries.
                        printLog(fromTimer, success1);
                    });
                }

            } else {
                LSLogUtils.dLive("获取直播间信息失败");
            }
        });
    }

    private void printLog(boolean fromTimer, boolean success) {
        if (!success){
            LSLogUtils.dLive("进入直播间失败, CloudRoomId: %s", mShareData.getCloudRoomId());
        } else {
            if (fromTimer) {
                LSLogUtils.dLive("%s: 学员通过计时器进入直播间, CloudRoomId: %s", TAG_ALI_LOG_ENTER_ROOM, mShareData.getCloudRoomId());
            }
        }
    }

    /**
     * 取消定时任务
     */
    public void cancelScheduledFuture() {
        // Copying to a local keeps a concurrent clear between the null check and cancel from
        // causing a NullPointerException; cancel(true) may interrupt a tick that is already
        // running.
        ScheduledFuture<?> scheduledFuture = mScheduledFuture;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            mScheduledFuture = null;
        }
    }

    @Override
    public void preRelease() {
        super.preRelease();
        // Stops the poll so no room fetch or entry starts once release has begun.
        cancelScheduledFuture();
    }

    @Override
    protected void registIMListener() {
        super.registIMListener();

        registImMessage(eCmdType.LIVE_CREATE, msg -> {
            // Debounced per command name; going by the log text, a repeat within 2000 ms is
            // dropped before the null and entry checks.
            if (FastCallIUtils.isFastDoubleCallback(eCmdType.LIVE_CREATE.toString())) {
                Logger.d("LIVE_CREATE", "LIVE_CREATE 2000ms REPEAT MESSAGE！RETURN!");
                return;
            }

            Logger.d("LIVE_CREATE", "LIVE_CREATE MESSAGE！Get room information and enter room!");

            if (msg == null || enterRoom) return;
            if (isMsgFromTeacher(msg)) {
                // Uses fromTimer false, so the isLiving check and timer cancel are skipped; if the
                // entry succeeds, the timer's next tick cancels itself and then stops at the
                // enterRoom guard.
                checkUpdateUserFinishListener(success -> getRoomInfo(false));
            }
        });

        registImMessage(eCmdType.LIVE_CLOSE, msg -> {
            if (!isMsgFromTeacher(msg)) return;

            // Only the teacher can end the course, and only after the pending user update has
            // finished.
            checkUpdateUserFinishListener(success -> notifyCourseFinish());
        });


        registImMessage(eCmdType.OPEN_WB, msg -> {
            if (!isMsgFromTeacher(msg) || !isMsgValid(msg)) return;

            checkUpdateUserFinishListener(success -> {
                // Skips the init while the board is shown, so repeated OPEN_WB commands do not
                // rebuild it.
                if (!getView().isWhiteBoardShow()) {
                    initWhiteBoard(success1 -> {
                    });
                }
            });
        });

        registImMessage(eCmdType.CLOSE_WB, msg -> {
            if (!isMsgValid(msg) || !isMsgFromTeacher(msg)) return;

            checkUpdateUserFinishListener(success1 -> {
                getView().closeWhiteBoard();
            });
        });

        mLiveChatManager.regReceiveMsgWithHold(eCmdType.GIVE_FLOWERS, msg -> {
            if (!isMsgValid(msg)) return;

            checkUpdateUserFinishListener(success -> {
                // Drops flowers sent before this client entered, with t in seconds: if entry was
                // at 1000, t 990 is dropped, while t 0 or 1005 is handled.
                if (msg.t != 0 && msg.t < mLiveChatManager.getEnterTimeSeconds()) {
                    return;
                }

                receiveUserGetFlower(msg.uid);
                //显示学员名字
                Global.var.userCache.getUserByTXID(mShareData.getLectureId(), msg.uid, user -> {
                    if (user != null) {
                        getView().showFlower(false, user.nickname);
                    }
                });

                SoundPoolUtil.getInstance(mActivity).playLiveFlower();

                if (isMsgSendToMe(msg)) {
                    // Message 52 is posted with LiveAward(5, 0), delayed 2000 ms, only when this
                    // user is the recipient.
                    Global.var.messageHandler.sendMessageDelay(52, new LiveAward(5, 0), 2000);
                }
            });
        });

        registImMessage(eCmdType.MESSAGE_BAN, msg -> {
            if (msg == null || !isMsgValid(msg)) return;

            // A null uid means a room-wide ban, which also clears the room's hasSpeak flag; a
            // per-user ban leaves that flag as it is.
            if (msg.uid == null) {
                //禁言所有人
                mShareData.getRoomInfo().hasSpeak = false;
                mOnlineManager.enableChat(null, false);
                getView().setChatViewEnable(false);
            } else {
                //禁言某个人
                if (isMsgSendToMe(msg)) {
                    //被禁言的是自己
                    getView().setChatViewEnable(false);
                }

                mOnlineManager.enableChat(msg.uid, false);
            }
        });
        registImMessage(eCmdType.MESSAGE_ALLOW, msg -> {
            if (!isMsgValid(msg)) return;

            // Mirrors MESSAGE_BAN: a null uid restores hasSpeak and chat for everyone, and
            // otherwise only the named user is unmuted.
            if (msg.uid == null) {
                //允许所有人发言
                mShareData.getRoomInfo().hasSpeak = true;
                getView().setChatViewEnable(true);
                mOnlineManager.enableChat(null, true);
            } else {
                //取消禁言, 获得发言权
                if (isMsgSendToMe(msg)) {
                    getView().setChatViewEnable(true);
                }

                mOnlineManager.enableChat(msg.uid, true);
            }
        });

        registImMessage(eCmdType.HANDS_BAN, msg -> {
            // The ban is always room-wide; any uid in the message is ignored.
            if (!isMsgValid(msg)) return;
            mShareData.getRoomInfo().hasHand = false;

            getView().setRoomHandupAble(false);
            //取消举手功能是所有人
            mOnlineManager.enableHand(null, false);
        });

        registImMessage(eCmdType.HANDS_ALLOW, msg -> {
            if (!isMsgValid(msg)) return;
            // Only a room-wide allow sets hasHand, yet hand-raising is re-enabled for everyone and
            // in the view whatever the uid.
            if (msg.uid == null) {
                mShareData.getRoomInfo().hasHand = true;
            }

            mOnlineManager.enableHand(null, true);
            getView().setRoomHandupAble(true);
        });

        registImMessage(eCmdType.HANDS_UP, msg -> {
            // Raised hands are ignored while hand-raising is disabled room-wide; the sender, not
            // uid, is marked as raised.
            if (!isMsgValid(msg) || !mShareData.getRoomInfo().hasHand) return;

            mOnlineManager.reviceUserHandup(msg.senderId);
            getView().receiveUserStateChanged();
        });

        mLiveChatManager.regReceiveMsgWithHold(eCmdType.HANDS_DOWN, msg -> {
            if (!isMsgValid(msg)) return;

            // Prefers the named user, falls back to the sender, and does nothing when both are
            // null.
            if (msg.uid != null) {
                //指定了用户-->该用户放下手
                mOnlineManager.enableHand(msg.uid, false);
            } else {
                //未指定用户-->发送者放下手
                if (msg.senderId != null)
                    mOnlineManager.enableHand(msg.senderId, false);
            }
        });

        mLiveChatManager.regReceiveMsgWithHold(eCmdType.LINK_MIC_REJECT, msg -> {
            if (!isMsgValid(msg)) return;

            // 拒绝连麦时让该学生放下手
            mOnlineManager.enableHand(msg.uid, false);
            if (isMsgSendToMe(msg)) {
                // Resets this student's own hand button when the rejection targets them.
                getView().setHandupState(false);
            }
        });

        registImMessage(eCmdType.OPEN_SUBSTREAM, msg -> {
            // The hasSubStream check makes repeated open commands no-ops; CLOSE_SUBSTREAM below
            // mirrors it.
            if (msg == null ||!isMsgFromTeacher(msg) || mShareData.getRoomInfo().hasSubStream) return;

            mShareData.getRoomInfo().hasSubStream = true;
            getView().showSubStreamView(true);
        });

        registImMessage(eCmdType.CLOSE_SUBSTREAM, msg -> {
            if (msg == null || !isMsgFromTeacher(msg) || !mShareData.getRoomInfo().hasSubStream) return;

            mShareData.getRoomInfo().hasSubStream = false;
            getView().showSubStreamView(false);
        });

        registImMessage(eCmdType.CLEAR_H5WHITEBOARDDRAW, msg -> {
            if (!isMsgValid(msg)) return;

            getView().clearH5Draw();
        });

        registImMessage(eCmdType.LIVE_ROLLCALL_START, msg -> {
            if (!isMsgValid(msg)) return;

            mModelView.showRandomQuestion(msg.txt);
        });

        registImMessage(eCmdType.LIVE_ROLLCALL_END, msg -> {
            if (!isMsgValid(msg)) return;

            mModelView.hideRandomQuestion();
        });

        registImMessage(eCmdType.LIVE_RESPONDER_START, msg -> {
            if (!isMsgValid(msg)) return;
            // Assistants and patrol teachers take no part in the responder round.
            if (amIAssistant(Global.user.profile.txImUserId) || amIPatrol()) return;

            mModelView.showForestallAnswer();
        });

        registImMessage(eCmdType.LIVE_RESPONDER_END, msg -> {
            if (!isMsgValid(msg)) return;

            mModelView.updateForestallView(msg.txt);
        });

        registImMessage(eCmdType.LIVE_RESPONDER_CLOSE, msg -> {
            if (!isMsgValid(msg)) return;

            mModelView.hideForestallAnswer();
        });

        registImMessage(eCmdType.LIVE_AUTHORIZED_BRUSH, msg -> {
            if (!isMsgValid(msg) || !isMsgSendToMe(msg)) return;
            // 老师授权
            IMExt_AUTHORIZED_BRUSH imextAuth = IMExt_AUTHORIZED_BRUSH.fromJson(msg.ej);
            if (amIAssistant(Global.user.profile.txImUserId) || amIPatrol()) return;

            setStuDrawEnable(msg.uid, true, imextAuth.authorizeByTeacher());
        });

        registImMessage(eCmdType.LIVE_UNAUTHORIZED_BRUSH, msg -> {
            if (!isMsgValid(msg) || !isMsgSendToMe(msg)) return;
            // 老师取消授权
            IMExt_AUTHORIZED_BRUSH imextAuth = IMExt_AUTHORIZED_BRUSH.fromJson(msg.ej);
            if (amIAssistant(Global.user.profile.txImUserId) || amIPatrol()) return;

            setStuDrawEnable(msg.uid, false, imextAuth.authorizeByTeacher());
        });

        registImMessage(eCmdType.LIVE_TEA_SWITCH_STATUS_ON, msg -> {
            if (!isMsgValid(msg) || mShareData.isPatrolTeacher()) return;

            // For non-public lectures remote audio is muted only while the whiteboard is playing;
            // silentMode is set for every lecture type.
            if (mShareData.getLecture().lectureType != eLectureType.public_course) {
                if (getView().getWhiteBoardIsPlaying()) {
                    muteAllRemoteAudio(true);
                }
            }

            mShareData.getRoomInfo().silentMode = true;
        });

        registImMessage(eCmdType.LIVE_TEA_SWITCH_STATUS_OFF, msg -> {
            if (!isMsgValid(msg) || mShareData.isPatrolTeacher()) return;

            if (mShareData.getLecture().lectureType != eLectureType.public_course) {
                // Unmuting is unconditional for non-public lectures, unlike the mute path, which
                // depends on whiteboard playback.
                muteAllRemoteAudio(false);
            }

            mShareData.getRoomInfo().silentMode = false;
        });

    }

    public void setStuDrawEnable(String userid, boolean enable, boolean teaAuth) {
        // Does nothing unless the model view implements the student view interface, and then
        // updates the online list and local drawing together.
        if (mModelView instanceof ILiveStuSuperView) {
            mOnlineManager.updateUserDrawStatus(userid, enable, teaAuth);
            ((ILiveStuSuperView)mModelView).setDrawEnable(enable);
        }
    }

    @Override
    public void notifyCourseFinish() {
        LSLogUtils.dLive("用户: %s, notifyCourseFinish", Global.user.profile.txImUserId);
        // The star-fetch result is not inspected, so finishCourse, the award message and the log
        // upload run whether or not that request succeeded.
        exitRoom(null, result -> {
            showLoading();
            DCPService.achievementsService.getLiveStar(mShareData.getLectureId(), (r, e) -> {
                getView().finishCourse(eLectureStatus.done, 0);
                // Message 52 is posted with LiveAward(0, 30), delayed 2000 ms.
                Global.var.messageHandler.sendMessageDelay(52, new LiveAward(0, 30), 2000);
                dismissLoading();

                // 上传 直播日志， 直播结束事件
                uploadLiveLog();
            });
        });
    }

    @Override
    public void placeOnlineUsers() {
    }

    @Override
    public void placeOnlneUser(SLiveOnlineUser onlneUser, boolean needOrderQueue) {
        // Forwards the IM id and the queue flag to the view's checked entry method.
        getView().userEnterWithCheck(onlneUser.txImUserId, needOrderQueue);
    }

    @Override
    public void removeOnlineUser(String userId) {
        getView().userLeave(userId);
    }

    @Override
    public void initLiveStatus() {
        // A lecture that has not started shows the waiting view; otherwise the started view gets
        // the room's startTime.
        if (isNotStart()){
            getView().showNoStartStateView();
        } else {
            getView().showStartStateView(mShareData.getRoomInfo().startTime);
        }
    }

    @Override
    public void onAfterPlaceUsers() {
        super.onAfterPlaceUsers();
        // Replays the open whiteboard and sub-stream once users are placed; entry paths call the
        // same sync too.
        syncCurrentLiveState();
    }

    // 包括 打开白板， 打开副窗口 等
    private void syncCurrentLiveState() {
        // Reads the flags stored in mShareData, so it reflects the last room info fetched.
        if (mShareData.isWhiteBoardOpen()) {
            initWhiteBoard(success -> {
            });
        }

        if (mShareData.isSubStreamOpen()) {
            getView().showSubStreamView(true);
        }
    }

    public void onClickHandup() {
        // Does nothing unless hand-raising is enabled room-wide and the lecture is live.
        if (!mShareData.getRoomInfo().hasHand || !mShareData.isLiving()) return;

        SLiveOnlineUser onlineUser = null;
        // A full online record is used as is, any other non-null record is converted to the light
        // form, and a null record falls back to an asynchronous cache lookup by this user's IM id.
        if (getMe() instanceof SLiveOnlineUser) {
            onlineUser = (SLiveOnlineUser) getMe();
        } else {
            if (getMe() != null) {
                onlineUser = SLiveOnlineUser.transformToLightOnlineUser(getMe());
            }
        }

        if (onlineUser != null) {
            clickHandUp(onlineUser);
        } else {
            Global.var.userCache.getUserByTXID(mShareData.getLectureId(), Global.user.profile.txImUserId, user -> {
                if (user != null) {
                    clickHandUp(SLiveOnlineUser.transformToLightOnlineUser(user));
                }
            });
        }
    }

    private void clickHandUp(SLiveOnlineUser onlineUser) {
        // A user who is already speaking cannot toggle the hand.
        if (onlineUser == null || "speaking".equals(onlineUser.handType)) return;
        
        // 时间间隔判断
        if (System.currentTimeMillis() - lastCancelHandTime < 1000 * 10) {
            ToastUtils.toastShort(mActivity, SkinResourcesUtils.getString(R.string.message_tst_hand_up_too_short));
            return;
        }

        mActivity.showLoadingView();
        // Order is broadcast, then server state change, then local update; the loading view is
        // dismissed on each of these paths.
        if ("up_hand".equals(onlineUser.handType)) {
            sendCmdMsgToAll(eCmdType.HANDS_DOWN, new LSTIMCallback() {
                @Override
                public void onOver(boolean success) {
                    if (success) {
                        // The server call uses userId, while the online manager below is keyed by
                        // txImUserId.
                        setHandupState(onlineUser.userId, "down_hand", success1 -> {
                            lastCancelHandTime = System.currentTimeMillis();
                            if (success1) {
                                onlineUser.handType = "down_hand";
                            }
                            // A user who is already on the platform keeps their local entry and
                            // button state.
                            if (!mOnlineManager.hasUpPlatFormUser(onlineUser.txImUserId)) {
                                mOnlineManager.enableHand(onlineUser.txImUserId, false);
                                getView().setHandupState(false);
                            }

                            mActivity.dismissLoadingView();
                        });
                    } else {
                        mActivity.dismissLoadingView();
                    }
                }
            });

        } else if ("down_hand".equals(onlineUser.handType)) {
            sendCmdMsgToAll(eCmdType.HANDS_UP, new LSTIMCallback() {
                @Override
                public void onOver(boolean success) {
                    if (success) {
                        // Unlike lowering, raising does not restart the cooldown.
                        setHandupState(onlineUser.userId, "up_hand", success1 -> {
                            if (success1) {
                                onlineUser.handType = "up_hand";
                            }
                            if (!mOnlineManager.hasUpPlatFormUser(onlineUser.txImUserId)) {
                                mOnlineManager.reviceUserHandup(onlineUser.txImUserId);
                                getView().setHandupState(true);
                            }

                            mActivity.dismissLoadingView();
                        });
                    } else {
                        mActivity.dismissLoadingView();
                    }
                }
            });
        }
    }

    protected void setHandupState(String userId, String handUp, iAsyncCallListener listener) {
        // Sends the hand state string to the server, and the listener gets true only when
        // isRequestSuccess accepts the reply.
        DCPService.courseService.changeOnlineUserState(mShareData.getLectureId(), userId, handUp, (response, exception) -> {
           listener.onFinish(isRequestSuccess(response, exception, SkinResourcesUtils.getString(R.string.tst_q_qiu)));
        });

    }

    @Override
    public void refreshRoom() {
        if (!isLiving()) {
            // Uses the three-attempt fetch but proceeds whenever a cloud room id is stored, even
            // from an earlier fetch; unlike the entry path, it does not check enterRoom first.
            getRoomInfo(success -> {
                if (mShareData.getRoomInfo().cloudRoomId != null) {
                    if (mShareData.isPublic()) {
                        enterRoom = true;
                        cancelScheduledFuture();
                        startHeartbeat();
                        getView().showStartStateView(null);
                        syncCurrentLiveState();
                    } else {
                        mTrtcHelper.enterRoom(mShareData.getCloudRoomId(), mShareData.isPatrolTeacher(), success1 -> {
                            if (success1) {
                                enterRoom = true;
                                cancelScheduledFuture();
                                dismissLoading();
                                startHeartbeat();
                                getView().showStartStateView(null);
                                syncCurrentLiveState();
                            } else {
                                printLog(false, false);
                                dismissLoading();
                            }
                        });
                    }

                }
            });

            return;
        }

        // The snapshot taken before the fetch is compared with the refreshed openWhiteBoard, so
        // only a change opens or closes the board; an unchanged board defers to the super refresh.
        boolean isWBOpen = mShareData.isWhiteBoardOpen();
        getRoomInfo(success -> {
            if (mShareData.getRoomInfo().openWhiteBoard != isWBOpen) {
                if (mShareData.getRoomInfo().openWhiteBoard) {
                    initWhiteBoard(success1 -> {
                    });
                } else {
                    getView().closeWhiteBoard();
                }
            } else {
                super.refreshRoom();
            }
        });
    }
}
