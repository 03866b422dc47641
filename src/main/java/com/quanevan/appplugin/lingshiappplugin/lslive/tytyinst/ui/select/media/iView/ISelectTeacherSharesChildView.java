package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;

/**
 * A teacher share list driven by its presenter.
 */
public interface ISelectTeacherSharesChildView extends BaseView {
    void nextPage();
    void onFinishSelect();
    void reloadData();
    void showLongToast(String mes);
}
