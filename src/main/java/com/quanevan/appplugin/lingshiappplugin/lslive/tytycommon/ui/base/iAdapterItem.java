package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Creates and fills the row views of a list adapter for one data type.
 */
public interface iAdapterItem<T> {
    /**
     * The class of the tag that createCellView puts on its views (used to reuse views by kind).
     */
    Class<?> getCellClass();

    View createCellView(ViewGroup parent);

    void updateCellView(int position, View cellView, T data);

    void setCellVisible(View cellView, boolean visible);
}
