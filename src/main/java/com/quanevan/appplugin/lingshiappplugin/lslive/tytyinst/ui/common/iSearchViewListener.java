package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common;

/**
 * A list that can be searched.
 */
public interface iSearchViewListener {
    void search(String searchKey);

    void cancelSearch();
}
