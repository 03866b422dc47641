/*
 * Drives an assistant teacher's tools in a public lecture, on top of the student controller and
 * its AssistantPublicView. It adds IM handlers for chat and hand-raise allow/ban commands, which
 * update the room flags in ShareData, the online-user manager and the view. Room- and user-level
 * actions follow one order. First a course-service request is made. Only if it succeeds is an IM
 * command sent to everyone or to one student. Local state is updated afterwards, and the
 * iAsyncCallListener gets the result. Timer and dice actions skip the service and only broadcast
 * an IM command.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LikeShareResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CourseIMRecData;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.iReceiveCustomMessageListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.ITeaToolController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView.AssistantPublicView;

public class LivePublicAssTeaController extends LivePublicStuController<AssistantPublicView> implements IPublicTeaController, ITeaToolController {

    public LivePublicAssTeaController(BaseActivity mActivity, ILiveSuperView liveRoomView, ShareData shareData) {
        super(mActivity, liveRoomView, shareData);
    }

    @Override
    protected void registIMListener() {
        super.registIMListener();
        // A null uid means the whole room: it sets hasSpeak, enables chat for all users and
        // refreshes the student status widget. A non-null uid only enables that user's chat in the
        // online manager and leaves the room flag as it is.
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.MESSAGE_ALLOW, new iReceiveCustomMessageListener() {
            @Override
            public void onReceive(CourseIMRecData data) {

                // Every handler registered here first passes the message through isMsgValid and
                // ignores it on failure.
                if (!isMsgValid(data)) {
                    return;
                }

                if (data.uid == null) {
                    mShareData.getRoomInfo().hasSpeak = true;
                    getOnlineManager().enableChat(null, true);

                    getView().setStuEnableStatus(mShareData.getRoomInfo().hasHand, mShareData.getRoomInfo().hasSpeak);
                } else {
                    getOnlineManager().enableChat(data.uid, true);
                }

            }
        });

        // Mirrors MESSAGE_ALLOW with false. Room-wide when uid is null, otherwise it affects one
        // user only.
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.MESSAGE_BAN, new iReceiveCustomMessageListener() {
            @Override
            public void onReceive(CourseIMRecData data) {
                if (!isMsgValid(data)) {
                    return;
                }

                if (data.uid == null) {
                    mShareData.getRoomInfo().hasSpeak = false;
                    getOnlineManager().enableChat(null, false);

                    getView().setStuEnableStatus(mShareData.getRoomInfo().hasHand, mShareData.getRoomInfo().hasSpeak);
                } else {
                    getOnlineManager().enableChat(data.uid, false);
                }
            }
        });

        // Unlike the other handlers, uid is not checked. Any HANDS_BAN clears the room flag,
        // disables hand-raising, lowers this user's hand and disables hands for all users.
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.HANDS_BAN, new iReceiveCustomMessageListener() {
            @Override
            public void onReceive(CourseIMRecData data) {
                if (!isMsgValid(data)) {
                    return;
                }

                mShareData.getRoomInfo().hasHand = false;
                getView().setRoomHandupAble(false);
                getView().setHandupState(false);
                getView().setStuEnableStatus(mShareData.getRoomInfo().hasHand, mShareData.getRoomInfo().hasSpeak);
                getOnlineManager().enableHand(null, false);
            }
        });

        // Only a null uid sets the room flag. The view is made hand-up-able in either case, and
        // the online manager is not touched here.
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.HANDS_ALLOW, new iReceiveCustomMessageListener() {
            @Override
            public void onReceive(CourseIMRecData data) {
                if (!isMsgValid(data)) {
                    return;
                }
                if (data.uid == null) {
                    mShareData.getRoomInfo().hasHand = true;
                }

                getView().setStuEnableStatus(mShareData.getRoomInfo().hasHand, mShareData.getRoomInfo().hasSpeak);
                getView().setRoomHandupAble(true);

                // This user's hand state is restored only when the current user is an
                // SLiveOnlineUser. A handType of "down_hand" shows the hand lowered; any other
                // value shows it raised.
                if (getMe() == null || !(getMe() instanceof SLiveOnlineUser)) {
                    return;
                }

                SLiveOnlineUser sLiveOnlineUser = (SLiveOnlineUser) getMe();
                getView().setHandupState(!sLiveOnlineUser.handType.equals("down_hand"));

            }
        });
    }

    @Override
    public void setRoomHandupable(Context context, boolean handupAble, iAsyncCallListener listener) {
        // The service takes "allow" or "forbid" for the room-wide hand-raise setting.
        DCPService.courseService.makeLiveRoomHandUpAble(handupAble ? "allow" : "forbid", mShareData.getLectureId(), new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse serviceResponse, Exception ex) {
                if (ServiceUtils.checkServiceResponse(context, serviceResponse, ex)) {
                    // hasHand is stored before the broadcast. The callback then updates every user
                    // in the online manager, whether or not the broadcast was delivered.
                    mShareData.getRoomInfo().hasHand = handupAble;
                    sendCmdMsgToAll(handupAble ? eCmdType.HANDS_ALLOW : eCmdType.HANDS_BAN, new LSTIMCallback() {
                        @Override
                        public void onOver(boolean success) {

                            if (!handupAble) {
                                getOnlineManager().enableHand(null, false);
                            } else {
                                mShareData.getRoomInfo().hasHand = true;
                                getOnlineManager().enableHand(null, true);
                            }

                            // Once the service has succeeded, the listener gets true whether or
                            // not the IM broadcast went through. It gets false only when the
                            // service fails. listener is called without a null check, so callers
                            // must pass one.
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

    @Override
    public void agreeLinkMic(SLiveOnlineUser stu, iAsyncCallListener listener) {

    }

    @Override
    public void rejectHandup(SLiveOnlineUser stu, iAsyncCallListener listener) {
        // The reject command goes to the student first. The server state is set to down_hand only
        // after delivery succeeds. After that, the listener gets true and the student's hand is
        // disabled locally, whatever setHandDownState reported.
        sendCmdMsg(stu, eCmdType.LINK_MIC_REJECT, new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
                if (success) {
                    setHandDownState(stu.userId, stu.txImUserId, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean success) {
                            listener.onFinish(true);
                            getOnlineManager().enableHand(stu.txImUserId, false);
                        }
                    });
                } else {
                    listener.onFinish(false);
                }
            }
        });
    }

    @Override
    public void finishLinkMic(SLiveOnlineUser stu, iAsyncCallListener listener) {

    }

    @Override
    public void askForStu(SUser stu, iAsyncCallListener listener) {

    }

    @Override
    public void giveFlower(SUser stu, int count, iAsyncCallListener listener) {
        // The toast uses the activity on top when giveFlower is called. The response check uses
        // whichever activity is on top when the callback arrives.
        BaseActivity activity = Global.common.activityStack.topActivity();
        DCPService.shareService.setLiveFlower(mShareData.getLectureId(), stu.userId, count, new onServiceListener<LikeShareResponse>() {
            @Override
            public void onFinish(LikeShareResponse response, Exception e) {
                // The toast and IM notice only follow a successful response. The listener passed
                // in, when not null, gets whether the service accepted the request.
                if (ServiceUtils.checkServiceResponse(CommonGlobal.sInst.activityStack.topActivity(), response, e,
                        SkinResourcesUtils.getString(R.string.description_z_song), false, true)) {
                    ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_presented_successfully), 0).show();
                    if (listener != null) {
                        listener.onFinish(true);
                    }

                    // The flower IM is sent only after the service accepted the gift. If it is
                    // delivered, receiveUserGetFlower runs from checkUpdateUserFinishListener's
                    // callback, and that callback's success flag is ignored.
                    sendCmdMsg(stu, eCmdType.GIVE_FLOWERS, new LSTIMCallback() {
                        @Override
                        public void onOver(boolean success) {
                            if (success) {
                                checkUpdateUserFinishListener(new iAsyncCallListener() {
                                    @Override
                                    public void onFinish(boolean success) {
                                        receiveUserGetFlower(stu.txImUserId);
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

    @Override
    public void setRoomChatable(Context context, boolean chatAble, iAsyncCallListener listener) {
        // Same service-then-broadcast flow as setRoomHandupable. Here the online manager is
        // updated before the broadcast, and the listener again gets true once the service has
        // succeeded.
        DCPService.courseService.makeLiveRoomAllUserChatable(chatAble ? "allow" : "forbid", mShareData.getLectureId(), new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse serviceResponse, Exception ex) {
                if (ServiceUtils.checkServiceResponse(context, serviceResponse, ex)) {
                    mShareData.getRoomInfo().hasSpeak = chatAble;
                    getOnlineManager().enableChat(null, chatAble);
                    sendCmdMsgToAll(chatAble ? eCmdType.MESSAGE_ALLOW : eCmdType.MESSAGE_BAN, new LSTIMCallback() {
                        @Override
                        public void onOver(boolean success) {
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

    @Override
    public void setUserChatable(Context context, SLiveOnlineUser stu, boolean chatAble, iAsyncCallListener listener) {
        DCPService.courseService.makeLiveRoomUserChatable(chatAble ? "allow" : "forbid", mShareData.getLectureId(), stu.userId, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse serviceResponse, Exception ex) {
                // Success is tested inline: no exception, a non-null response and isSucess().
                // Nothing is sent or changed locally when the test fails.
                if (ex == null && serviceResponse != null && serviceResponse.isSucess()) {
                    sendCmdMsg(stu, chatAble ? eCmdType.MESSAGE_ALLOW : eCmdType.MESSAGE_BAN, new LSTIMCallback() {
                        @Override
                        public void onOver(boolean success) {
                            // stu.hasSpeak and the online manager are updated after the IM
                            // attempt, whether or not it was delivered. The listener always gets
                            // true on this path.
                            if (listener != null) {
                                listener.onFinish(true);
                            }
                            stu.hasSpeak = chatAble;
                            getOnlineManager().enableChat(stu.txImUserId, chatAble);
                        }
                    });
                } else if (listener != null) {
                    listener.onFinish(false);
                }
            }
        });
    }

    @Override
    public void setDrawEnable(SLiveOnlineUser stu) {

    }

    @Override
    public void sendImMuteAllAudio(boolean mute, iAsyncCallListener listener) {

    }

    @Override
    public void startLiveTimer(iAsyncCallListener listener) {
        // The timer commands are only broadcast. The listener, which may be null, gets the IM
        // delivery result.
        sendCmdMsgToAll(eCmdType.TIMER_START, new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
                if (listener != null) {
                    listener.onFinish(success);
                }
            }
        });
    }

    @Override
    public void endLiveTimer(iAsyncCallListener listener) {
        sendCmdMsgToAll(eCmdType.TIMER_END, new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
                if (listener != null) {
                    listener.onFinish(success);
                }
            }
        });
    }

    @Override
    public void pauseLiveTimer(iAsyncCallListener listener) {
        sendCmdMsgToAll(eCmdType.TIMER_PAUSE, new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
                if (listener != null) {
                    listener.onFinish(success);
                }
            }
        });
    }

    @Override
    public void startDice(iAsyncCallListener listener, DiceArg res) {
        // A null res returns without calling the listener. Otherwise shakeResult is sent as the
        // text payload of DICE_START.
        if (res == null) {
            return;
        }
        sendCmdMsgToAll(eCmdType.DICE_START, String.valueOf(res.shakeResult), new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
                if (listener != null) {
                    listener.onFinish(success);
                }
            }
        });
    }

    @Override
    public void endDice(iAsyncCallListener listener) {
        sendCmdMsgToAll(eCmdType.DICE_END, new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
                if (listener != null) {
                    listener.onFinish(success);
                }
            }
        });
    }

    @Override
    public SUser getPlatformStu() {
        // The student on the platform is whoever the view currently holds as speaker.
        return getView().getSpeaker();
    }

    /**
     * Sets the student's server-side state to "down_hand". isRequestSuccess gets a string resource
     * as its message, and the listener must be non-null because it is called unconditionally.
     */
    private void setHandDownState(String userId, String imId, iAsyncCallListener listener) {
        DCPService.courseService.changeOnlineUserState(mShareData.getLectureId(), userId, "down_hand", new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse serviceResponse, Exception ex) {
                boolean ret = isRequestSuccess(serviceResponse, ex, SkinResourcesUtils.getString(R.string.tst_q_qiu));
                if (ret) {
                    listener.onFinish(true);
                } else {
                    listener.onFinish(false);
                }
            }
        });
    }

}
