package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2More;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.ITeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LiveCallback;

/**
 * Teacher-side platform control of a one-to-many room.
 */
public interface IO2MTeaController extends ITeaController {
    boolean canDoPlatform(SLiveOnlineUser user);
    int getLoopPeriod();
    SUser getPlatformStu();
    void makeStuAllMic(boolean disable, iAsyncCallListener listener);
    void makeStuMute(SLiveOnlineUser user, boolean mute, iAsyncCallListener listener);
    void makeStuShowVideo(boolean visible, SLiveOnlineUser user, LiveCallback.RemoteEnterRoomCallback remoteEnterRoomCallback);
    void makeStudentMute(SLiveOnlineUser user, boolean mute, iAsyncCallListener listener);
    void platformDown(SUser user, boolean listenerEnable, iAsyncCallListener listener);
    void platformUp(SLiveOnlineUser user, iAsyncCallListener listener);
}
