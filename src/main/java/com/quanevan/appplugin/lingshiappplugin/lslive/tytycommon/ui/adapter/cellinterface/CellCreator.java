package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * iCellCreator for a cell class with a public no-argument constructor: a fresh instance builds
 * each row view.
 */
public class CellCreator<CELL extends iCell> implements iCellCreator<CELL> {
    private final Class<CELL> mCellClass;

    public CellCreator(Class<CELL> cellClass) {
        mCellClass = cellClass;
    }

    @Override
    public Class<CELL> getCellClass() {
        return mCellClass;
    }

    @Override
    public View createCell(LayoutInflater inflater, ViewGroup parent) {
        try {
            return mCellClass.getDeclaredConstructor().newInstance().createCellView(inflater, parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create cell " + mCellClass.getName(), e);
        }
    }

    @Override
    public void updateCell(int position, Object data, CELL cell, boolean flag) {
        cell.updateCellView(position, data, flag);
    }
}
