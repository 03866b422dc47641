package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.ITeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

/**
 * Teacher-side mic linking of a public course.
 */
public interface IPublicTeaController extends ITeaController {
    void agreeLinkMic(SLiveOnlineUser user, iAsyncCallListener listener);
    void askForStu(SUser user, iAsyncCallListener listener);
    void finishLinkMic(SLiveOnlineUser user, iAsyncCallListener listener);
    SUser getPlatformStu();
}
