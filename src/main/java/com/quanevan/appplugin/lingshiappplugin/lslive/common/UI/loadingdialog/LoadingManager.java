/*
 * Adapts ActivityStack to the iLoadingDialogManager interface: show and dismiss forward to the
 * stack's loading-view methods, and the class holds no state beyond the stack reference.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.loadingdialog;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.ActivityStack;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.iLoadingDialogManager;

public class LoadingManager implements iLoadingDialogManager {
    private ActivityStack mActivityStack = null;
    public LoadingManager(ActivityStack activityStack) {
        mActivityStack = activityStack;
    }

    @Override
    public void show() {
        mActivityStack.showLoadingView();
    }

    @Override
    public void dismiss() {
        mActivityStack.dismissLoadingView();
    }

}
