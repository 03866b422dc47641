package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2o;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveStuController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2o.StuO2OView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.O2MOnlineManager;

/**
 * Student-side controller for one-to-one live sessions, using StuO2OView for display and
 * O2MOnlineManager for the roster.
 */
public class LiveO2OStuController extends LiveStuController<StuO2OView, O2MOnlineManager> {

    public LiveO2OStuController(BaseActivity activity, ILiveSuperView view, ShareData shareData) {
        super(activity, view, shareData);
        // 支持老师的画笔
        mFullScreenEnableUsers.add(shareData.getLecture().teacher.txImUserId);
    }
}
