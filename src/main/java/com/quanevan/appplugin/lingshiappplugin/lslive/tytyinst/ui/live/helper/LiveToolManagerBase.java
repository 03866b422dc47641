/*
 * Abstract base for live tool managers. It keeps the live controller and calls initView from its
 * constructor, so subclasses set up their views while they are being built.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveSuperController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;

public abstract class LiveToolManagerBase {

    protected final LiveSuperController<ILiveSuperView, IOnlineManager> mController;


    /**
     * initView runs before the subclass constructor body and its field initializers, so subclass
     * fields are still unset while it runs.
     */
    public LiveToolManagerBase(BaseActivity activity, LiveSuperController<ILiveSuperView, IOnlineManager> controller) {
        mController = controller;
        initView(activity);
    }

    protected abstract void initView(BaseActivity activity);

    protected abstract void initViewListener();

    public abstract void showView();

    public abstract void hideView();

}
