package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds, fills and releases the pages of a view pager (one page kind).
 */
public interface iPageCell<T> {
    View onCreatePageView(LayoutInflater inflater, ViewGroup container);

    void onBindPageView(int position, View pageView, T data);

    void onPageDestroy(int position, View pageView);
}
