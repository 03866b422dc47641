/*
 * Timer variant of LiveH5ToolView. It binds the inherited container, head bar, title, close and
 * web view fields to the timer layout's ids. It then builds an X5WebviewHelper over the same
 * container and web view.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.X5WebView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.X5WebviewHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.DragLayout;

public class LiveTimerView extends LiveH5ToolView {

    public LiveTimerView(BaseActivity activity) {
        super(activity);
    }

    /**
     * The helper gets the same container and web view ids cast below, so both refer to one layout.
     */
    @Override
    public void init() {
        mWebToolContainer = (DragLayout) findView(R.id.live_timer_container);
        mAflHeadBar = (AutoFrameLayout) findView(R.id.afl_timer_head_bar);
        mTvTitle = (TextView) findView(R.id.tv_timer_title);
        mTvClose = (TextView) findView(R.id.tv_timer_close);
        mWebView = (X5WebView) findView(R.id.wv_timer);
        mWebviewHelper = new X5WebviewHelper(mActivity, R.id.live_timer_container, R.id.wv_timer, false);
    }
}
