package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

/**
 * An adapter item that holds its own data.
 */
public interface iAdapterItemPlus<T> extends iAdapterItem<T> {
    int getItemCount();

    T getItem(int position);
}
