package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view holder that builds its row view (storing itself as the view's tag) and fills it.
 */
public interface iCell {
    View createCellView(LayoutInflater inflater, ViewGroup parent);

    void updateCellView(int position, Object data, boolean flag);

    void setCellVisiable(boolean visiable);
}
