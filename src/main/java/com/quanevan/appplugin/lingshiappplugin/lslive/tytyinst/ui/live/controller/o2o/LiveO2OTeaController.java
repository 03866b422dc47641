/*
 * Teacher-side controller for a one-to-one live room, built on LiveTeaController with a TeaO2OView
 * and an O2MOnlineManager. It places the online users into the view and marks each entering user
 * as full-screen capable before the base entry handling runs. It toggles a student's brush
 * permission by sending a command, then either records the change in the online manager or rolls
 * the local flag back. It sends mic open and close commands, and its handup rejection and room
 * handup setters do nothing.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2o;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.cmdext.IMExt_AUTHORIZED_BRUSH;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2o.TeaO2OView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.O2MOnlineManager;

import java.util.List;

public class LiveO2OTeaController extends LiveTeaController<TeaO2OView, O2MOnlineManager> implements IO2OTeaController {

    public LiveO2OTeaController(BaseActivity activity, ILiveSuperView view, ShareData shareData) {
        super(activity, view, shareData);
    }

    @Override
    public void placeOnlineUsers() {
        // A null list is skipped, and only non-null users whose online flag is set are placed,
        // each with open set to false.
        List<SLiveOnlineUser> onlineUsers = mOnlineManager.getOnlineUsers();
        if (onlineUsers != null) {
            for (SLiveOnlineUser onlineUser : onlineUsers) {
                if (onlineUser != null && onlineUser.online) {
                    placeOnlneUser(onlineUser,false);
                }
            }
        }
    }

    @Override
    public synchronized void placeOnlneUser(SLiveOnlineUser user, boolean open) {
        getView().userEnterWithCheck(user.txImUserId,open);
    }

    @Override
    protected void receiveUserEnter(String fromId) {

        // The user goes into the set before the base handler runs, so the set already holds the
        // user while that handler executes.
        mFullScreenEnableUsers.add(fromId);

        super.receiveUserEnter(fromId);

    }

    @Override
    public void setDrawEnable(final SLiveOnlineUser user) {
        boolean drawEnable = user.drawEnable;
        // The flag is flipped locally before the command is sent. For example, drawEnable false
        // gives authorized true, and the field is set to true immediately. onError restores the
        // old value if the send fails.
        final boolean authorized = user.drawEnable = !drawEnable;
        final IMExt_AUTHORIZED_BRUSH ext = IMExt_AUTHORIZED_BRUSH.create(true);

        // authorized true sends LIVE_AUTHORIZED_BRUSH and false sends LIVE_UNAUTHORIZED_BRUSH,
        // with the same brush extension created with true in both cases.
        sendCmdMsg(user.txImUserId, authorized ? eCmdType.LIVE_AUTHORIZED_BRUSH : eCmdType.LIVE_UNAUTHORIZED_BRUSH,
                ext, new ISendMesageCallback() {
                    @Override
                    public void onSuccess(IIMMessage message) {
                        // The online manager is updated only after the command is delivered, so
                        // its draw status follows confirmed sends.
                        mOnlineManager.updateUserDrawStatus(user.txImUserId,authorized, true);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Undoes the optimistic flip so the user's flag again matches what the
                        // student was last told.
                        user.drawEnable = !authorized;
                    }
                });
    }

    @Override
    public void makeStuMute(SLiveOnlineUser user, boolean mute, final iAsyncCallListener listener) {
        mLiveChatManager.sendCmdMsgToUser(mute ? eCmdType.CLOSE_MIC : eCmdType.OPEN_MIC, user.txImUserId, new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
                // The send result is passed straight through, so the listener must be non-null.
                listener.onFinish(success);
            }
        });
    }

    /**
     * No-op in one-to-one rooms, and the listener is not called.
     */
    @Override
    public void rejectHandup(SLiveOnlineUser user, iAsyncCallListener listener) {

    }

    @Override
    public void setRoomHandupable(Context context, boolean hasHand, final iAsyncCallListener listener) {

    }
}
