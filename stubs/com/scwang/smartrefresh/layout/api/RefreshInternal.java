// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not on Maven Central under this name):
// what a header or footer gives the layout: its view, and state changes to show.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
