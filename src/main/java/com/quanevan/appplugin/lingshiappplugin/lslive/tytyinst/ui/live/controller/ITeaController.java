package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller;

import android.content.Context;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

public interface ITeaController {
    void giveFlower(SUser user, int magicnum, iAsyncCallListener listener);
    void rejectHandup(SLiveOnlineUser user, iAsyncCallListener listener);
    void setDrawEnable(SLiveOnlineUser user);
    void setUserChatable(Context context, SLiveOnlineUser user, boolean chatable, iAsyncCallListener listener);
}
