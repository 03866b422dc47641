package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;

/**
 * Makes a selector's listener for the given activity.
 */
public interface iSelectCreatorListener<T> {
    iSelectorListener<Paper> creator(BaseActivity activity);
}
