package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iOnClickItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;

/**
 * One object that loads the pages, draws the rows and handles clicks of a grid subview.
 */
public interface iArraySubviewListener<T> extends iPageDataRequester<T>, iAdapterItem<T>, iOnClickItem<T> {
}
