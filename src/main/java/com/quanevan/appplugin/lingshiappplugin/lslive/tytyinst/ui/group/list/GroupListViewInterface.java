package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;

/**
 * The class list screen driven by GroupListPresenter.
 */
public interface GroupListViewInterface extends BaseView {
    void sortClassComplete(boolean success);
}
