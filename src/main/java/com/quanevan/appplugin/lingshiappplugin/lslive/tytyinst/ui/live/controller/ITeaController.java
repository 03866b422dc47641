package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller;

import android.content.Context;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

/**
 * What a teacher (or assistant) does to the room and its members from the member list.
 */
public interface ITeaController {
    void giveFlower(SUser user, int magicnum, iAsyncCallListener listener);
    void rejectHandup(SLiveOnlineUser user, iAsyncCallListener listener);
    void setDrawEnable(SLiveOnlineUser user);
    void setRoomChatable(Context context, boolean chatable, iAsyncCallListener listener);
    void setRoomHandupable(Context context, boolean handupAble, iAsyncCallListener listener);
    void setUserChatable(Context context, SLiveOnlineUser user, boolean chatable, iAsyncCallListener listener);
}
