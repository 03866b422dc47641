// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not on Maven Central under this name):
// makes the header of every layout that has none of its own.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
