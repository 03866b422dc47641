package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;

/**
 * A category share list driven by its presenter.
 */
public interface ISelectCategoryShareView extends BaseView {
    void resetData();
    void resetHeaderBtnTitle(String selectStr);
    void showCategoryMenu(String[] categoryArray);
}
