package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCellCreator;

/**
 * Adapts an iCellCreator to iAdapterItem, e.g. for the fixed head and end rows of a grid.
 */
public class AdapterCell<CELL extends iCell> implements iAdapterItem<Object> {
    private final iCellCreator<CELL> mCreator;
    private final LayoutInflater mInflater;

    public AdapterCell(iCellCreator<CELL> creator, LayoutInflater inflater) {
        mCreator = creator;
        mInflater = inflater;
    }

    @Override
    public Class<?> getCellClass() {
        return mCreator.getCellClass();
    }

    @Override
    public View createCellView(ViewGroup parent) {
        return mCreator.createCell(mInflater, parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateCellView(int position, View cellView, Object data) {
        mCreator.updateCell(position, data, (CELL) cellView.getTag(), false);
    }

    @Override
    public void setCellVisible(View cellView, boolean visible) {
        ((iCell) cellView.getTag()).setCellVisiable(visible);
    }
}
