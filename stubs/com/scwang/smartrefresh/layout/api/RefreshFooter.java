// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not on Maven Central under this name):
// the footer shown below the content while pulling up; it can show "no more data".
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}
