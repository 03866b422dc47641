package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import java.util.List;

public interface iListRefreshListener<T> {
    void resetData(List<T> dataList);

    void resetData();

    void reloadData();
}
