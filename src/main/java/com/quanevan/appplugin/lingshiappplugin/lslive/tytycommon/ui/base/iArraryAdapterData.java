package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

public interface iArraryAdapterData<T> {
    int getDataCount();

    T getData(int position);
}
