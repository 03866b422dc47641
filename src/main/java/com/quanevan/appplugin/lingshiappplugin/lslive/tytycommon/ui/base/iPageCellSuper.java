package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * iPageCell with several page kinds; pages are reused per view type.
 */
public interface iPageCellSuper<T> {
    int getViewType(int position);

    View onCreatePageView(int position, LayoutInflater inflater, ViewGroup container);

    void onBindPageView(int position, View pageView, T data);

    void onPageDestroy(int position, View pageView);
}
