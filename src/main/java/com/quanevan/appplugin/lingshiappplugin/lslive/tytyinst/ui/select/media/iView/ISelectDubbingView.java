package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;

/**
 * The dubbing list driven by SelectDubbingPresenter.
 */
public interface ISelectDubbingView extends BaseView {
    void dismissLoading();
    void resetData();
    void resetHeaderBtnTitle(String title);
    void showCategoryMenu(String[] categoriesTitle);
    void showLoading();
}
