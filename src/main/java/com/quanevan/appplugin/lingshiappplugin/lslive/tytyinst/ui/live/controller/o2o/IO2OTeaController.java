package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2o;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;

public interface IO2OTeaController {
    void makeStuMute(SLiveOnlineUser user, boolean mute, iAsyncCallListener listener);
}
