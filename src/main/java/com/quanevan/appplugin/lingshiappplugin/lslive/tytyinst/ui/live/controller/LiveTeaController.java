/*
 * Teacher-side live-classroom controller that turns the teacher's classroom actions into
 * course-service requests and IM command broadcasts, and handles incoming IM commands by updating
 * shared room info, the online-user manager and the teacher view. The room-wide flags hasSpeak,
 * hasHand and silentMode are kept in mShareData's room info, and setStuEnableStatus always
 * receives the current pair hasHand and hasSpeak. Most actions run in a fixed order: server
 * request, then on success a local state change and a command message, then the caller's listener.
 * A failed request ends with listener.onFinish(false). Subclasses supply the concrete view and
 * online-manager types through the generic parameters.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.BookProgressArguBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eSilentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SoundPoolUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model.LiveAward;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveTeaSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;

public  abstract class LiveTeaController<V extends ILiveTeaSuperView,T extends IOnlineManager> extends LiveSuperController<V,T>   implements ITeaController, ITeaToolController {

    /**
     * Passes the activity, view and shared data straight to the superclass; this class declares no
     * fields, so all state it touches comes from inherited members and from shareData.
     */
    public LiveTeaController(BaseActivity activity, ILiveSuperView liveTeaLiveView, ShareData shareData) {
        super(activity,liveTeaLiveView,shareData);
    }

    @Override
    public void initLiveStatus() {
        // Shows one of two view states: not started, or started with the room's start time, and
        // only the started branch touches the whiteboard and sub stream.
        if( isNotStart() ){
             ((ILiveTeaSuperView) getView()).showNoStartStateView();
         }else{
            ((ILiveTeaSuperView) getView()).showStartStateView(mShareData.getRoomInfo().startTime);
             // The whiteboard opens automatically only when three things hold: the subject opens
             // it by default, the room allows it, and the layout is not video-only. For example, a
             // video layout with a whiteboard still marked open takes the else branch, which
             // closes it and broadcasts CLOSE_WB.
             if(Global.subjectConfig.isLiveOpenWhiteboardByDefault() && mShareData.getRoomInfo().canWhite && mShareData.getO2MLayoutType() !=eClassLayoutType.video) {
                 // This calls the override below, so on success while the room is living, OPEN_WB
                 // is broadcast before the first board is added to the view.
                 initWhiteBoard(new iAsyncCallListener() {
                     @Override
                     public void onFinish(boolean isok) {
                        if(isok){
                            ((ILiveTeaSuperView) getView()).addFirstWhiteBoard();
                        }
                     }
                 });
             }else{
                 if(mShareData.isWhiteBoardOpen()){
                     notifyCloseWhiteboard();
                 }
             }
             // A sub stream left open is switched off whenever the class is found already started.
             if(mShareData.isSubStreamOpen()){
                 setSubStreamStatus(false);
             }
         }
    }

    @Override
    protected void  registIMListener() {
        // The superclass handlers are registered first, and the teacher-specific commands below
        // are added on top of them. Every handler drops messages that fail isMsgValid.
        super.registIMListener();


             mLiveChatManager.regReceiveMsgWithHold(eCmdType.GIVE_FLOWERS, data -> {
                 if(!isMsgValid(data)){
                    return;
                 }
                 // The flower handling waits until the user list has been refreshed. A non-zero
                 // timestamp older than this client's room entry is ignored, while t == 0 counts
                 // as current. For example, with entry at 1000 s, t = 990 is skipped and t = 0 is
                 // processed.
                 checkUpdateUserFinishListener(isFinish->{
                     // ignore flowers sent before this client entered the room
                     if(data.t!=0 && data.t<mLiveChatManager.getEnterTimeSeconds()){
                         return ;
                     }
                     receiveUserGetFlower(data.uid);
                     Global.var.userCache.getUserByTXID(mShareData.getLectureId(), data.uid, user -> {

                     });
                     SoundPoolUtil.getInstance(mActivity).playLiveFlower();
                     // The award is posted only when the flowers target this client, delayed by
                     // 2000 ms on the global handler.
                     if (isMsgSendToMe(data)) {
                         Global.var.messageHandler.sendMessageDelay(52, new LiveAward(5,0), 2000);
                     }

                 });
             });


        mLiveChatManager.regReceiveMsgWithHold(eCmdType.MESSAGE_ALLOW, data -> {
            if(!isMsgValid(data)){
                return;
            }
            // A null uid means the command applies to the whole room: the room flag is set, chat
            // is enabled for everyone and the view is refreshed. A non-null uid changes only that
            // user's chat state and leaves hasSpeak alone.
            if(data.uid==null){
                mShareData.getRoomInfo().hasSpeak=true;
                getOnlineManager().enableChat(null,true);
                ((ILiveTeaSuperView)getView()).setStuEnableStatus(mShareData.getRoomInfo().hasHand,mShareData.getRoomInfo().hasSpeak);
            }else {
                getOnlineManager().enableChat(data.uid,true);
            }

        });

        mLiveChatManager.regReceiveMsgWithHold(eCmdType.MESSAGE_BAN, data -> {
            if(!isMsgValid(data)){
                return;
            }
            // Mirror of MESSAGE_ALLOW. A null uid clears the room-wide hasSpeak and disables chat
            // for everyone, while a uid mutes only that user.
            if(data.uid==null){
                mShareData.getRoomInfo().hasSpeak=false;
                getOnlineManager().enableChat(null,false);
                ((ILiveTeaSuperView)getView()).setStuEnableStatus(mShareData.getRoomInfo().hasHand,mShareData.getRoomInfo().hasSpeak);
            }else {
                getOnlineManager().enableChat(data.uid,false);
            }

        });

        mLiveChatManager.regReceiveMsgWithHold(eCmdType.HANDS_BAN, data -> {
            if(!isMsgValid(data)){
                return;
            }
            // HANDS_BAN is always treated as room-wide and ignores any uid in the message.
            mShareData.getRoomInfo().hasHand=false;
            ((ILiveTeaSuperView)getView()).setStuEnableStatus(mShareData.getRoomInfo().hasHand,mShareData.getRoomInfo().hasSpeak);
            getOnlineManager().enableHand(null,false);
        });

        mLiveChatManager.regReceiveMsgWithHold(eCmdType.HANDS_ALLOW, data -> {
            if(!isMsgValid(data)){
                return;
            }
            // Only a room-wide message (null uid) sets hasHand. The view refresh and
            // enableHand(null, true) run for every message that passes validation.
            if(data.uid==null){
                mShareData.getRoomInfo().hasHand=true;
            }
            ((ILiveTeaSuperView)getView()).setStuEnableStatus(mShareData.getRoomInfo().hasHand,mShareData.getRoomInfo().hasSpeak);
            getOnlineManager().enableHand(null,true);
        });

        mLiveChatManager.regReceiveMsgWithHold(eCmdType.HANDS_UP, data -> {
            if(!isMsgValid(data)){
                return;
            }
            // A raised hand is recorded, keyed by the sender's IM id, only while the room allows
            // hands up. Otherwise the message has no effect.
            if(mShareData.getRoomInfo().hasHand){
                getOnlineManager().reviceUserHandup(data.senderId);
                ((ILiveTeaSuperView) getView()).receiveUserHandsUp();
            }

        });

        mLiveChatManager.regReceiveMsgWithHold(eCmdType.HANDS_DOWN, data -> {
            if(!isMsgValid(data)){
                return;
            }
            // Messages without a sender id are ignored, since there is no user to lower.
            if(data.senderId!=null) {
                getOnlineManager().enableHand(data.senderId, false);
            }
        });

        mLiveChatManager.regReceiveMsgWithHold(eCmdType.LINK_MIC_REJECT, data -> {
            if(!isMsgValid(data)){
                return;
            }
            // Unlike HANDS_DOWN, this uses the target uid rather than the sender id.
            getOnlineManager().enableHand(data.uid,false);
        });

        //lecture发起提问
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.LIVE_RESPONDER_CALL, data -> {
            if(!isMsgValid(data)){
                return;
            }
            // Only the host, identified by this client's own IM user id, updates the forestall
            // view with the asking sender's id.
            if(amIHoster(Global.user.profile.txImUserId)){
                mModelView.updateForestallView(data.senderId);
            }
        });

        // These two responder commands go through registImMessage rather than
        // regReceiveMsgWithHold. The end message puts the text payload into the forestall view.
        registImMessage(eCmdType.LIVE_RESPONDER_END, data -> {

            if(!isMsgValid(data)) {
                return;
            }
            mModelView.updateForestallView(data.txt);
        });

        registImMessage(eCmdType.LIVE_RESPONDER_CLOSE, data -> {

            if(!isMsgValid(data)) {
                return;
            }
            mModelView.hideForestallAnswer();
        });

        registImMessage(eCmdType.LIVE_STU_NO_MIC,data -> {
            // The no-microphone toast appears only for a valid message addressed to this client.
            if(isMsgValid(data) && isMsgSendToMe(data)) {
                ToastUtils.toastShort(mActivity, LiveSkinResourceUtils.getString(R.string.message_live_gxywkqmkfqx));
            }
        });

    }

    /**
     * Forwards a departing user's IM id to the view; the online manager is not touched here.
     */
    @Override
    public void removeOnlineUser(String txImUserid) {
        ((ILiveTeaSuperView)getView()).userLeave(txImUserid);
    }




    public void finishCourse(final BookProgressArguBean progressArguBean, final iAsyncCallListener listener) {

        // Loading stays visible until exitRoom reports back. Room deletion, the LIVE_CLOSE
        // broadcast and the room exit run strictly one after another.
        showLoading();

        //直接请求删除房间api
        DCPService.courseService.deleteLiveRoom(mShareData.getLectureId(), (serviceResponse, e) -> {
            // Handler message 40 is sent only when deletion succeeds. The broadcast and exit below
            // still run after a failed deletion, so the listener reports exitRoom's result, not
            // the deletion result.
            if (ServiceUtils.checkServiceResponse(Global.common.activityStack.topActivity(), serviceResponse, e, SkinResourcesUtils.getString(R.string.message_tst_close_course), true, true)) {
                Global.var.messageHandler.sendMessage(40);
            }

            //im消息
            sendCmdMsgToAll(eCmdType.LIVE_CLOSE, new LSTIMCallback() {
                @Override
                public void onOver(boolean isok) {
                    exitRoom(progressArguBean, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean isok) {
                            // The caller's listener, which must be non-null, runs before the live
                            // log upload.
                            dismissLoading();
                            listener.onFinish(isok);
                            uploadLiveLog();
                        }
                    });
                }
            });
        });

    }


    @Override
    public void giveFlower(final SUser user, int magicnum, final iAsyncCallListener listener) {
        // The server records the flowers first. Only on success does the client show a toast and
        // send GIVE_FLOWERS to that user.
        DCPService.shareService.setLiveFlower(mShareData.getLectureId(), user.userId, magicnum, (serviceResponse, e) ->  {
            if (ServiceUtils.checkServiceResponse(CommonGlobal.sInst.activityStack.topActivity(), serviceResponse, e,  SkinResourcesUtils.getString(R.string.description_z_song), false, true)) {
                ToastUtils.makeText(mActivity,SkinResourcesUtils.getString(R.string.message_tst_presented_successfully), Toast.LENGTH_SHORT).show();
                sendCmdMsg(user, eCmdType.GIVE_FLOWERS, new LSTIMCallback() {
                    @Override
                    public void onOver(boolean isok) {
                        if (isok) {
                            // After a successful send, the local flower count updates once the
                            // user list is refreshed, and the listener receives that refresh's
                            // result rather than the send result.
                            checkUpdateUserFinishListener(isFinish -> {
                                receiveUserGetFlower(user.txImUserId);
                                listener.onFinish(isFinish);
                            });
                        } else {
                            listener.onFinish(false);
                        }
                    }
                });
            } else {
                listener.onFinish(false);
            }
        });
    }


    @Override
    public void setRoomChatable(final Context context, final boolean chatable, final iAsyncCallListener listener) {
     
        // The server takes the strings "allow" or "forbid" for the whole room.
        DCPService.courseService.makeLiveRoomAllUserChatable(chatable?"allow":"forbid", mShareData.getLectureId(), (ServiceResponse serviceResponse, Exception e) -> {
            if (ServiceUtils.checkServiceResponse(context, serviceResponse, e)) {
                mShareData.getRoomInfo().hasSpeak=chatable;
                getOnlineManager().enableChat(null,chatable);
                sendCmdMsgToAll(chatable?eCmdType.MESSAGE_ALLOW:eCmdType.MESSAGE_BAN, new LSTIMCallback() {
                    @Override
                    public void onOver(boolean isok) {
                        // Once the server has accepted the change, the listener always gets true,
                        // even if the broadcast failed, because room info and the online manager
                        // were already updated.
                        listener.onFinish(true);
                    }
                });
            }else{
                listener.onFinish(false);
            }
         });
    }

    @Override
    public void setUserChatable(final Context context, final SLiveOnlineUser user, final boolean chatable, final iAsyncCallListener listener) {

        DCPService.courseService.makeLiveRoomUserChatable( chatable==false?"forbid":"allow", mShareData.getLectureId(), user.userId, (serviceResponse, e) -> {

            // Failures are checked directly, with no error toast, unlike the room-wide version
            // that goes through checkServiceResponse.
            if(e!=null || serviceResponse==null || serviceResponse.isSucess()==false){
                listener.onFinish(false);
            }else {
                sendCmdMsg(user, chatable==false?eCmdType.MESSAGE_BAN:eCmdType.MESSAGE_ALLOW, new LSTIMCallback() {
                    @Override
                    public void onOver(boolean isok) {
                        // The listener runs before the user's hasSpeak flag and chat state are
                        // updated, so code inside it still sees the old values.
                        if(null != listener){
                            listener.onFinish(true);
                        }
                        user.hasSpeak = chatable;
                        getOnlineManager().enableChat(user.txImUserId, chatable);
                    }
                });
            }
        });
    }

    protected void setHandupState(String userid,String txIMUserId,final iAsyncCallListener listener1){

        // Sets the user's server state to "up_hand". Only on success is the hand marked raised in
        // the online manager by IM id.
        DCPService.courseService.changeOnlineUserState(mShareData.getLectureId(), userid, "up_hand", (serviceResponse, e) -> {
            if(isRequestSuccess(serviceResponse,e,SkinResourcesUtils.getString(R.string.tst_q_qiu)) ){
                mOnlineManager.reviceUserHandup(txIMUserId);
                listener1.onFinish(true);
            }else{
                listener1.onFinish(false);
            }
        });
    }
    protected void setHandDownState(String userid, String txImUserId, final iAsyncCallListener listener1){

        // Sets "down_hand" on the server only. The local hand state is left to the caller, as
        // rejectHandup does.
        DCPService.courseService.changeOnlineUserState(mShareData.getLectureId(), userid, "down_hand", (serviceResponse, e) -> {
            if(isRequestSuccess(serviceResponse,e,SkinResourcesUtils.getString(R.string.tst_q_qiu)) ){
                listener1.onFinish(true);
            }else{
                listener1.onFinish(false);
            }
        });
    }

    protected void setSpeakingState(String userid, String txIMUserId, final iAsyncCallListener listener1){
        // The user moves to the front of the link-mic list before the request is sent, so the
        // reordering stays even if the "speaking" request fails.
        mOnlineManager.pushLinkingMicToFirst(txIMUserId);
        DCPService.courseService.changeOnlineUserState(mShareData.getLectureId(), userid, "speaking", (serviceResponse, e) -> {
            if(isRequestSuccess(serviceResponse,e,SkinResourcesUtils.getString(R.string.tst_q_qiu)) ){
                listener1.onFinish(true);
            }else{
                listener1.onFinish(false);
            }
        });
    }


    @Override
    public void initWhiteBoard(final iAsyncCallListener listener1) {
        super.initWhiteBoard(new iAsyncCallListener() {
            @Override
            public void onFinish(boolean isok) {
                // OPEN_WB is broadcast only when the board opened and the class is living.
                // listener1 may be null.
                if(isok && mShareData.isLiving()) {
                    sendCmdMsgToAll(eCmdType.OPEN_WB, LSTIMCallback.createTIMCallback());
                }
                if(listener1!=null) {
                    listener1.onFinish(isok);
                }
            }
        });

    }

    @Override
    public void setRoomHandupable(Context context, final boolean handupAble, final iAsyncCallListener listener) {
        DCPService.courseService.makeLiveRoomHandUpAble(handupAble?"allow":"forbid", mShareData.getLectureId(), (ServiceResponse serviceResponse, Exception e) -> {
            if (ServiceUtils.checkServiceResponse(context, serviceResponse, e)) {
                // hasHand is saved as soon as the server accepts. enableHand runs only after the
                // broadcast completes, whatever its result, and the listener then always gets
                // true.
                mShareData.getRoomInfo().hasHand=handupAble;
                sendCmdMsgToAll(handupAble?eCmdType.HANDS_ALLOW:eCmdType.HANDS_BAN, new LSTIMCallback() {
                    @Override
                    public void onOver(boolean isok) {
                        if(!handupAble) {
                            getOnlineManager().enableHand(null, false);
                        }else{
                            getOnlineManager().enableHand(null, true);
                        }
                        listener.onFinish(true);
                    }
                });
            }else{
                listener.onFinish(false);
            }
        });
    }

    @Override
    public void rejectHandup(final SLiveOnlineUser user, final iAsyncCallListener listener) {

        // The reject command goes to the student first, and the server "down_hand" request is made
        // only if that send succeeded. The listener gets true and the hand is lowered locally
        // whatever the server answers.
        sendCmdMsg(user,eCmdType.LINK_MIC_REJECT, new LSTIMCallback() {
            @Override
            public void onOver(boolean isok) {
                if(isok) {
                    setHandDownState(user.userId, user.txImUserId, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean isok) {
                                listener.onFinish(true);
                                getOnlineManager().enableHand(user.txImUserId,false);
                        }
                    });
                }else{
                    listener.onFinish(false);
                }
            }
        });
    }

    @Override
    public void closeWhiteBoard(final iAsyncCallListener listener1) {
             super.closeWhiteBoard(new iAsyncCallListener() {
                @Override
                public void onFinish(boolean isok) {
                    // CLOSE_WB is broadcast whether or not the local close succeeded, and
                    // listener1 must be non-null.
                    sendCmdMsgToAll(eCmdType.CLOSE_WB, LSTIMCallback.createTIMCallback());
                    listener1.onFinish(isok);
        }
    });
    }

    protected void notifyCloseWhiteboard(){
        // Closes the board through the presenter and broadcasts CLOSE_WB right away without
        // waiting for the close result. initLiveStatus uses this for a board that should not stay
        // open.
        mEduBoardPresenter.closeWhiteBoard(new iAsyncCallListener() {
            @Override
            public void onFinish(boolean isok) {

            }
        });
        sendCmdMsgToAll(eCmdType.CLOSE_WB,LSTIMCallback.createTIMCallback());
    }


    //老师发送h5白板消息,学生收到关于清空h5白板画笔
   public void  clearH5Draw(){
       // Broadcasts the clear command to everyone and ignores the send result.
       sendCmdMsgToAll(eCmdType.CLEAR_H5WHITEBOARDDRAW, new LSTIMCallback() {
           @Override
           public void onOver(boolean isok) {

           }
       });
    }



         @Override
    public void startLiveTimer(final iAsyncCallListener listener) {

             // The timer start, end and pause actions only broadcast a command. No server request
             // is made, and each passes the IM send result to an optional listener.
             sendCmdMsgToAll(eCmdType.TIMER_START, new LSTIMCallback() {
            @Override
            public void onOver(boolean isok) {
                if (null != listener) {
                    listener.onFinish(isok);
                }
            }
        });
    }

    @Override
    public void endLiveTimer(final iAsyncCallListener listener) {

        sendCmdMsgToAll(eCmdType.TIMER_END, new LSTIMCallback() {
            @Override
            public void onOver(boolean isok) {
                if (null != listener) {
                    listener.onFinish(isok);
                }
            }
        });
    }

    @Override
    public void pauseLiveTimer(final iAsyncCallListener listener) {

         sendCmdMsgToAll(eCmdType.TIMER_PAUSE, new LSTIMCallback() {
            @Override
            public void onOver(boolean isok) {
                if (null != listener) {
                    listener.onFinish(isok);
                }
            }
        });
    }


    @Override
    public void startDice(iAsyncCallListener listener, DiceArg diceArg) {
        // A null argument returns without calling the listener. Otherwise the shake result is sent
        // as the command's text payload.
        if (diceArg == null) {
            return;
        }
        sendCmdMsgToAll(eCmdType.DICE_START, String.valueOf(diceArg.shakeResult), new LSTIMCallback() {
            @Override
            public void onOver(boolean isok) {
                if (null != listener) {
                    listener.onFinish(isok);
                }
            }
        });
    }

    @Override
    public void endDice(final iAsyncCallListener listener) {

        sendCmdMsgToAll(eCmdType.DICE_END, new LSTIMCallback() {
            @Override
            public void onOver(boolean isok) {
                if (null != listener) {
                    listener.onFinish(isok);
                }
            }
        });
    }

    @Override
    public void sendImMuteAllAudio(boolean isMuteable, iAsyncCallListener listener) {

        // Sends only an IM command, with no server request. The listener is required and receives
        // the send result.
        sendCmdMsgToAll(isMuteable ? eCmdType.LIVE_TEA_SWITCH_STATUS_ON : eCmdType.LIVE_TEA_SWITCH_STATUS_OFF, new LSTIMCallback() {
            @Override
            public void onOver(boolean isok) {
                listener.onFinish(isok);
            }
        });
    }


    /**
     * Ends any timer and dice game on quit by broadcasting TIMER_END and DICE_END back to back.
     * Both results are ignored, and neither send waits for the other.
     */
    public void onQuitAction() {
        endLiveTimer(new iAsyncCallListener() {
            @Override
            public void onFinish(boolean isok) {

            }
        });
        endDice(new iAsyncCallListener() {
            @Override
            public void onFinish(boolean isok) {

            }
        });

    }


    public void reloadMicSettingStatus(){
        // Skips the refresh when no model view is attached.
        if(mModelView!=null){
            mModelView.updateSettingView();
        }
    }

    public void setMuteSwitch(final eSilentType silentType, final iAsyncCallListener listener1) {

        // The listener is called before silentMode is written, so code inside it still reads the
        // previous value. On failure silentMode is left unchanged.
        DCPService.courseService.setSilent(silentType, mShareData.getLectureId(), (response, e) -> {
            if(ServiceUtils.checkServiceResponse(Global.common.activityStack.topActivity(), response, e)){
                listener1.onFinish(true);
                mShareData.getRoomInfo().silentMode = silentType == eSilentType.on;
            }else{
                listener1.onFinish(false);
            }

        });
    }

}
