package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;

/**
 * The managed class list driven by ManagerClassListPresenter.
 */
public interface ManagerClassListViewInterface extends BaseView {
    void sortClassComplete(boolean isSuccess);
}
