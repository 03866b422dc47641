package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes row views of one cell kind; the returned view's tag is its CELL.
 */
public interface iCellCreator<CELL extends iCell> {
    Class<CELL> getCellClass();

    View createCell(LayoutInflater inflater, ViewGroup parent);

    void updateCell(int position, Object data, CELL cell, boolean flag);
}
