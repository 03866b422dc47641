/*
 * An extra share entry that supplies an icon resource, a title and a click handler. ShareUtils
 * carries these lists into ShareLesson and ShareBook, and the two-argument onClickShare does
 * nothing unless an implementation overrides it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;

public interface iCustomShare {
    int getImageRes();
    String title();
    void onClickShare(BaseActivity activity);
    /**
     * The default body ignores the call, so only implementations that override it act on the
     * result listener.
     */
    default void onClickShare(BaseActivity activity, ActivityForResult.ResultListener resultListener) {

    }
}
