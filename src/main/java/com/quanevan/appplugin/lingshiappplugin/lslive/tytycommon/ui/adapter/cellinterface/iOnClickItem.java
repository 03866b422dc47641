package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface;

public interface iOnClickItem<T> {
    /**
     * Returns true when the click was handled.
     */
    boolean onClickItem(int position, T data);
}
