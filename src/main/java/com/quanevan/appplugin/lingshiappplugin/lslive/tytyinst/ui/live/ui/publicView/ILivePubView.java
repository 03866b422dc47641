package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView;

import android.widget.BaseAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;

/**
 * A public-course room screen: hand-up and mic linking.
 */
public interface ILivePubView {
    void chatListScrollToBottom();
    void finishLinking();
    SLiveOnlineUser getSpeaker();
    void initPullToRefreshBinder(IOnlineManager mOnLineManager, iAsyncCallListener callListener);
    void onLinkMicSuc();
    void onLinkRemoteUser(SLiveOnlineUser studentOb);
    void receiveUserHandsUp();
    void setChatAdapter(BaseAdapter adapter);
    void setHandupState(boolean success);
    void setRoomHandupAble(boolean isHandsupAble);
    void setStuEnableStatus(boolean chat, boolean draw);
}
