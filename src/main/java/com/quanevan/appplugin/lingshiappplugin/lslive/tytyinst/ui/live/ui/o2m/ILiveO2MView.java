package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m;

import android.widget.BaseAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LiveCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.AdapterWrappers;

/**
 * A one-to-many room screen: platform seats, chat and the member list.
 */
public interface ILiveO2MView {
    boolean canDoPlatform(SLiveOnlineUser platFormUser);
    void chatListScrollToBottom();
    SUser getPlatformStu();
    void initPullToRefreshBinder(IOnlineManager onlineManager, AdapterWrappers wrappers, iAsyncCallListener getMoreListener);
    void initShowGroup();
    void makeDownPlatformUser(String txUserId, boolean upHand);
    void makeUpPlatformUser(String txUserId);
    void makeUserMute(String txUserId, boolean isMute);
    LiveUsers makeUserShowVideo(boolean caller, SLiveOnlineUser enterUser, LiveCallback.RemoteEnterRoomCallback remoteEnterRoomCallback);
    void registerNewMessageTip();
    void setChatAdapter(BaseAdapter adapter);
}
