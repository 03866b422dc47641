package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.listener;

import java.util.List;

/**
 * Told of the current selection whenever it changes.
 */
public interface iSelectedItemsListener<T> {
    void getItems(boolean hasSelected, List<T> items);
}
