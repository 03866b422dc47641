/*
 * Drives an assistant teacher's seat in a one-to-many live class, extending the student controller
 * with the teacher tool interfaces. Room, chat, hand-up, flower and per-student mute actions are
 * passed to a ControllerHelper built around this controller. Timer and dice actions are broadcast
 * as IM commands through sendCmdMsgToAll. The IM handlers registered here on top of the parent's
 * apply mic ban, unban, open and close to the shared online list, the view and the local audio
 * track.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2More;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CourseIMRecData;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.iReceiveCustomMessageListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.ControllerHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.ITeaToolController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LiveCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.AssistantO2mView;

// 一对多助教
public class LiveO2MoreAssisController extends LiveO2MoreStuController<AssistantO2mView> implements IO2MTeaController, ITeaToolController {
    /**
     * Bound to this controller at field initialisation, so every delegated teacher action below
     * runs with this controller as its context.
     */
    private ControllerHelper mControllerHelper = new ControllerHelper(this);

    public LiveO2MoreAssisController(BaseActivity activity, ILiveSuperView liveSuperView, ShareData shareData) {
        super(activity, liveSuperView, shareData);
    }

    //***********************IM消息***开始******************************************
    @Override
    protected void registIMListener() {
        // The parent registers its student handlers for the same command types first; the handlers
        // below are registered after them.
        super.registIMListener();

        //禁麦
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.MIC_BAN, new iReceiveCustomMessageListener() {
            @Override
            public void onReceive(CourseIMRecData data) {
                // Both ban handlers wait until the online user list is ready and ignore its
                // success flag. They then update the online manager before the view, passing null
                // instead of a user id, as the parent's MIC_BAN handler also does.
                checkUpdateUserFinishListener(new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean success) {
                        getOnlineManager().updateUserMicStatus(null, true);
                        getView().updateUserMicStatus(null, true);
                    }
                });
            }
        });

        //解除禁麦
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.REMOVE_MIC_BAN, new iReceiveCustomMessageListener() {
            @Override
            public void onReceive(CourseIMRecData data) {
                checkUpdateUserFinishListener(new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean success) {
                        getOnlineManager().updateUserMicStatus(null, false);
                        getView().updateUserMicStatus(null, false);
                    }
                });
            }
        });

        // 接收IM 关闭麦
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.CLOSE_MIC, data -> {
            // The parent's OPEN_MIC and CLOSE_MIC handlers leave local audio alone when
            // isAssTeacher() holds. These handlers switch it directly, but only when the message
            // targets this user, and they change no list status.
            if (isMsgSendToMe(data)) {
                mTrtcHelper.muteLocalAudio(true, "LiveO2MoreAssisController 收到 CLOSE_MIC");
            }
        });

        // 接收IM 开启麦
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.OPEN_MIC, data -> {
            if (isMsgSendToMe(data)) {
                mTrtcHelper.muteLocalAudio(false, "LiveO2MoreAssisController 收到 OPEN_MIC");
            }
        });
    }

    //***********************IM消息***结束******************************************

    @Override
    public void giveFlower(SUser sUser, int num, iAsyncCallListener finish) {
        // The flower count and the callback go to the helper unchanged.
        mControllerHelper.giveFlower(sUser, num, finish);
    }

    @Override
    public void makeStudentMute(SLiveOnlineUser onlineUser, boolean mute, iAsyncCallListener finish) {

    }

    @Override
    public void setRoomHandupable(Context context, boolean open, iAsyncCallListener finish) {
        mControllerHelper.setRoomHandupable(context, open, finish);
    }

    @Override
    public void rejectHandup(SLiveOnlineUser onlineUser, iAsyncCallListener finish) {
        mControllerHelper.rejectHandup(onlineUser, finish);
    }

    @Override
    public void setRoomChatable(Context yes, boolean allow, iAsyncCallListener finish) {
        mControllerHelper.setRoomChatable(yes, allow, finish);
    }

    @Override
    public void setUserChatable(Context context, SLiveOnlineUser onlineUser, boolean yes, iAsyncCallListener finish) {
        mControllerHelper.setUserChatable(context, onlineUser, yes, finish);
    }

    //设置画笔用户
    @Override
    public void setDrawEnable(SLiveOnlineUser onlineUser) {

    }

    @Override
    public void startLiveTimer(iAsyncCallListener finish) {
        // Each of the three timer methods broadcasts a command with no payload. The finish
        // callback is optional: it is checked for null and receives the send result.
        sendCmdMsgToAll(eCmdType.TIMER_START, new LSTIMCallback() {
            @Override
            public void onOver(boolean ok) {
                if (finish != null) finish.onFinish(ok);
            }
        });
    }

    @Override
    public void endLiveTimer(iAsyncCallListener finish) {
        sendCmdMsgToAll(eCmdType.TIMER_END, new LSTIMCallback() {
            @Override
            public void onOver(boolean ok) {
                if (finish != null) finish.onFinish(ok);
            }
        });
    }

    @Override
    public void pauseLiveTimer(iAsyncCallListener finish) {
        sendCmdMsgToAll(eCmdType.TIMER_PAUSE, new LSTIMCallback() {
            @Override
            public void onOver(boolean ok) {
                if (finish != null) finish.onFinish(ok);
            }
        });
    }

    //摇一摇
    @Override
    public void startDice(iAsyncCallListener finish, DiceArg arg) {
        // A null arg returns at once and never calls finish. Otherwise the dice result travels as
        // text, so a shakeResult of 4 is sent as "4".
        if (arg == null) return;
        sendCmdMsgToAll(eCmdType.DICE_START, String.valueOf(arg.shakeResult), new LSTIMCallback() {
            @Override
            public void onOver(boolean ok) {
                if (finish != null) finish.onFinish(ok);
            }
        });
    }

    //结束摇一摇
    @Override
    public void endDice(iAsyncCallListener finish) {
        sendCmdMsgToAll(eCmdType.DICE_END, new LSTIMCallback() {
            @Override
            public void onOver(boolean ok) {
                if (finish != null) finish.onFinish(ok);
            }
        });
    }

    @Override
    public void makeStuShowVideo(boolean show, SLiveOnlineUser onlineUser, LiveCallback.RemoteEnterRoomCallback finish) {

    }

    @Override
    public int getLoopPeriod() {
        return 0;
    }

    @Override
    public void platformDown(SUser onlineUser, boolean force, iAsyncCallListener finish) {

    }

    @Override
    public void platformUp(SLiveOnlineUser onlineUser, iAsyncCallListener finish) {

    }

    @Override
    public void makeStuAllMic(final boolean mute, final iAsyncCallListener finish) {
        // The room-wide mute flag in the shared data is stored only when the helper reports
        // success. Unlike the timer methods, finish is called without a null check, so callers
        // must pass one.
        mControllerHelper.makeStuAllMic(mute, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                if (success) {
                    mShareData.getRoomInfo().mute = mute;
                }
                finish.onFinish(success);
            }
        });
    }

    @Override
    public void sendImMuteAllAudio(boolean open, iAsyncCallListener success) {
    }

    @Override
    public boolean canDoPlatform(SLiveOnlineUser onlineUser) {
        // Both platform queries are answered by the view, which holds the on-stage state that
        // UP_PLATFORM and DOWN_PLATFORM update in the parent.
        return getView().canDoPlatform(onlineUser);
    }

    @Override
    public void makeStuMute(SLiveOnlineUser onlineUser, boolean mute, iAsyncCallListener finish) {
        mControllerHelper.makeStuMute(onlineUser, mute, finish);
    }

    @Override
    public SUser getPlatformStu() {
        return getView().getPlatformStu();
    }
}
