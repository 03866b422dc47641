package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2o;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;

/**
 * Teacher-side control of a one-to-one room.
 */
public interface IO2OTeaController {
    void makeStuMute(SLiveOnlineUser user, boolean mute, iAsyncCallListener listener);
}
