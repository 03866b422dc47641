package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;

/**
 * Supplies and draws the items of a SelectSubview and is told what the user does with them.
 */
public interface iSelectorListener<T> extends iPageDataRequester<T>, iAdapterItem<T> {
    void SelectDone(String title);

    void cancelSearch();

    boolean onClickItem(int row, T data);

    void search(String searchKey);

    void searchType(eSearchType type);

    String selectTitle();
}
