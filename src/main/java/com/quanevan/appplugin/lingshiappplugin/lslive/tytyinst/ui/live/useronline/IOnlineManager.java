package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import java.util.List;

/**
 * The room's member list: who is online, on the platform, allowed to chat, draw or hand up.
 */
public interface IOnlineManager {
    void enableChat(String txUserId, boolean allow);
    void enableHand(String txUserId, boolean allow);
    SLiveOnlineUser getMe();
    SLiveOnlineUser getOnlineUserByTxUserId(String txUserId);
    List<SLiveOnlineUser> getOnlineUsers();
    int getOnlineUsersSize();
    SLiveOnlineUser getTeacherSUser();
    SLiveOnlineUser getUpPlatFormUser();
    boolean hasUpPlatFormUser();
    boolean hasUpPlatFormUser(String txUserId);
    void initPullToRefreshBinder(BaseActivity activity, iAdapterItem<SLiveOnlineUser> adapterItem, RefreshRecyclerView<SLiveOnlineUser> roomOnlineListView, iAsyncCallListener listener);
    boolean isAssOnline();
    boolean isHostOnline();
    boolean isUserLeave(String userId);
    void onInitRoomUser();
    void pushLinkingMicToFirst(String txUserId);
    void receiveUserGetFlower(String userId);
    void receiveUserHandupCancel(String txUserId);
    void refresh();
    void reloadData();
    void resetLinkMicUsersToHandup();
    void reviceUserHandup(String txUserId);
    void setHostId2(String hostId2);
    void setLiveCountListener(ILiveCountListener callback);
    void setRefreshListener(IRefreshOnlineListener refreshListener);
    void setRoomStatus(boolean handupable, boolean chatable, String lectureId);
    void updateUserDrawStatus(String userId, boolean enable, boolean authorizeDraw);
    void updateUserInfo(int start, int size, iArrayDataReceiver<SLiveOnlineUser> arrayDataReceiver);
    void updateUserMicStatus(String userId, boolean enable);
    void userEnter(String userId, iAsyncCallListener listener);
    void userHandDown(SLiveOnlineUser user);
    void userHandUp(SLiveOnlineUser user);
    void userLeave(String userId);

    interface ILiveCountListener {
        void callback(int count, int sum);

        void hostStatusChangedCallback(SLiveOnlineUser user, boolean offline);

        void assTeacherStatusChangedCallback(SLiveOnlineUser user);

        void UpFormChangedCallback(int upPlatformSize);
    }

    interface IRefreshOnlineListener {
        void refreshOnlineUsersInfo(SLiveOnlineUser upPlatformUser, List<SLiveOnlineUser> onlineUsers);
    }
}
