/*
 * Binds the dice layout's container, head bar, title, close button and web view to the fields
 * LiveH5ToolView works with, and builds an X5WebviewHelper over the same container and web view
 * ids.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.X5WebviewHelper;

/**
 * 骰子view
 */
public class LiveDiceView extends LiveH5ToolView {

    public LiveDiceView(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        mWebToolContainer = findView(R.id.live_dice_container);
        mAflHeadBar = findView(R.id.afl_dice_head_bar);
        mTvTitle = findView(R.id.tv_dice_title);
        mTvClose = findView(R.id.tv_dice_close);
        mWebView = findView(R.id.wv_dice);
        mWebviewHelper = new X5WebviewHelper(mActivity, R.id.live_dice_container, R.id.wv_dice, false);
    }
}
