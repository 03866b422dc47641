/*
 * Base for live tool views. It keeps the activity, calls init during construction, and finds views
 * through the activity.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;

public abstract class LiveToolViewBase {
    protected final BaseActivity mActivity;

    public LiveToolViewBase(BaseActivity activity) {
        mActivity = activity;
        init();
    }

    protected abstract void init();


    /**
     * Looks views up in the activity's layout, not in a separate view tree.
     */
    public <T extends View> T findView(int id) {
        return mActivity.findView(id);
    }


    public abstract boolean isShowing();

    public abstract void show(boolean show);
}
