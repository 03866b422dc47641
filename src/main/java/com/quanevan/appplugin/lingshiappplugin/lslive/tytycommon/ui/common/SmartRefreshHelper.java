/*
 * Wraps a SmartRefreshLayout and tracks paging indices for pull-to-refresh and load-more. Gestures
 * update startPos, endPos and isLoadMore, then call the caller's listener, which issues the
 * request using those fields. When the response arrives, the caller must call
 * updateLoadMoreAndRefresh; it finishes the layout's refresh or load-more state and advances the
 * window. With isAutoRefreshResetPos true the next window is computed on success. With it false
 * the end index is stored, and loadNextPage computes the window when the next load-more begins.
 * The optional data list is cleared on resets, so list contents restart together with the indices.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SmartRefreshHelper<E> {

    /**
     * Page size for the shorter constructors; with it the first window runs from startPos 0 to
     * endPos 19.
     */
    public static final int defaultRequestCount = 19;
    /**
     * isLoadMore tells updateLoadMoreAndRefresh which layout state to finish. isAutoRefresh is
     * read only in initView, so changing it after construction has no effect.
     */
    public boolean isLoadMore, isAutoRefresh = true, isEnableAutomaticReset = true, isAutoRefreshResetPos = true; //isAutoRefresh 初始化时是否自动刷新
    /**
     * startPos and endPos form the request window the caller reads. With requestCount 19, a page
     * ending at index 18 moves the window to 19 and 38.
     */
    public int startPos; // 本地定义的字段 从start开始的
    public int requestCount; //请求条数
    public int endPos; //post的end

    /**
     * Last returned index, stored only when isAutoRefreshResetPos is false; loadNextPage derives
     * the next window from it.
     */
    private int endPosition;

    /**
     * May be null; when present, resets clear it in place.
     */
    public List<E> data;
    private final SmartRefreshLayout smartRefreshLayout;
    private final boolean enable;
    private final OnSmartRefreshLoadMoreListener smartRefresh;

    /**
     * Auto-refreshes on creation with the default page size and no data list.
     */
    public SmartRefreshHelper(SmartRefreshLayout smartRefreshLayout, OnSmartRefreshLoadMoreListener smartRefresh) {
        this(smartRefreshLayout, null, true, defaultRequestCount, smartRefresh);
    }

    public SmartRefreshHelper(SmartRefreshLayout smartRefreshLayout, List<E> data, OnSmartRefreshLoadMoreListener smartRefresh) {
        this(smartRefreshLayout, data, true, defaultRequestCount,smartRefresh);
    }

    public SmartRefreshHelper(SmartRefreshLayout smartRefreshLayout, List<E> data,boolean enable, OnSmartRefreshLoadMoreListener smartRefresh) {
        this(smartRefreshLayout, data,enable, defaultRequestCount, smartRefresh);
    }


    /**
     * Fields are set before initView because initView reads enable and isAutoRefresh and may start
     * a refresh.
     */
    public SmartRefreshHelper(SmartRefreshLayout smartRefreshLayout, List<E> data, boolean enable, int requestCount, OnSmartRefreshLoadMoreListener smartRefresh) {
        this.data = data;
        this.smartRefreshLayout = smartRefreshLayout;
        this.enable = enable;
        this.smartRefresh = smartRefresh;
        this.requestCount = requestCount;
        this.endPos = requestCount;
        initView();
    }

    /**
     * Also lets the caller skip the initial auto refresh.
     */
    public SmartRefreshHelper(SmartRefreshLayout smartRefreshLayout, List<E> data, boolean enable, boolean isAutoRefresh, int requestCount, OnSmartRefreshLoadMoreListener smartRefresh) {
        this.data = data;
        this.smartRefreshLayout = smartRefreshLayout;
        this.enable = enable;
        this.smartRefresh = smartRefresh;
        this.requestCount = requestCount;
        this.endPos = requestCount;
        this.isAutoRefresh = isAutoRefresh;
        initView();
    }

    /**
     * Also chooses the paging mode through isAutoRefreshResetPos.
     */
    public SmartRefreshHelper(SmartRefreshLayout smartRefreshLayout, List<E> data, boolean enable, boolean isAutoRefresh, boolean isAutoRefreshResetPos, int requestCount, OnSmartRefreshLoadMoreListener smartRefresh) {
        this.data = data;
        this.smartRefreshLayout = smartRefreshLayout;
        this.enable = enable;
        this.smartRefresh = smartRefresh;
        this.requestCount = requestCount;
        this.endPos = requestCount;
        this.isAutoRefresh = isAutoRefresh;
        this.isAutoRefreshResetPos = isAutoRefreshResetPos;
        initView();
    }

    private void initView() {
        if (enable) {
            if (isAutoRefresh)
                smartRefreshLayout.autoRefresh();
            enableRefreshAndLoadMore(true);
        } else {
            // Disabling also zeroes startPos and endPos.
            enableRefreshAndLoadMore(false);
        }
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) { //加载更多
                // The window and isLoadMore are updated before the listener runs, so the caller
                // reads the new values inside onLoaderMore.
                loadNextPage();
                isLoadMore = true;
                if (smartRefresh != null)
                    smartRefresh.onLoaderMore(refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) { //下拉刷新
                // Both branches clear data and zero startPos. Only resetPos also sets endPos back
                // to requestCount; resetPosAll leaves endPos as it was.
                if (isAutoRefreshResetPos)
                    resetPos();
                else
                    resetPosAll();

                if (smartRefresh != null)
                    smartRefresh.onRefresh(refreshLayout);
            }
        });
    }

    /***
     * @param isSuccess 是否成功
     * @param isNoMore  是否没有更多数据
     * @param endIndex  本次返回数据的结束位置
     */
    public void updateLoadMoreAndRefresh(boolean isSuccess, boolean isNoMore, int endIndex) {
        // On failure the positions are not touched, so a retry asks for the same window.
        if (!isSuccess) {
            if (isLoadMore)
                smartRefreshLayout.finishLoadMore(false);
            else
                smartRefreshLayout.finishRefresh(false);//传入false表示刷新失败
            return;
        }
        // Positions are not advanced when no more data is reported.
        if (isNoMore) {
            if (isLoadMore)
                smartRefreshLayout.finishLoadMoreWithNoMoreData(); //设置之后，将不会再触发加载事件
            else
                smartRefreshLayout.finishRefreshWithNoMoreData(); //刷新完成并标记没有更多数据
            return;
        }

        // In resetting mode with requestCount 19, endIndex 18 gives startPos 19 and endPos 38. In
        // the other mode the positions only move when loadNextPage runs.
        if (isAutoRefreshResetPos) {
            startPos = endIndex + 1;
            endPos = endIndex + 1 + requestCount;
        } else
            endPosition = endIndex; //不自动重置位置时记录结束位置，加载下一页时使用

        if (isLoadMore) {
            smartRefreshLayout.finishLoadMore();
        } else {
            smartRefreshLayout.finishRefresh();
        }

    }

    /**
     * True only while nothing is running or an operation has just finished; states such as pulling
     * or loading return false.
     */
    public boolean isIdle() {
        RefreshState state = smartRefreshLayout.getState();
        return state == RefreshState.None || state == RefreshState.RefreshFinish || state == RefreshState.LoadFinish;
    }

    /**
     * Disables both gestures, clears data and leaves the window at 0 to 0 with isLoadMore false.
     */
    public void requestAll() {
        enableRefreshAndLoadMore(false);
        if (data != null) data.clear();
        isLoadMore = false;
        startPos = 0;
        endPos = 0;
    }

    /**
     * Disabling zeroes startPos and endPos; enabling leaves them as they are.
     */
    public void enableRefreshAndLoadMore(boolean enable) {
        if (!enable) {
            startPos = 0;
            endPos = 0;
        }
        smartRefreshLayout.setEnableRefresh(enable);
        smartRefreshLayout.setEnableLoadMore(enable);
    }

    /**
     * Same toggle, but the positions are left untouched.
     */
    public void enableRefreshAndLoadMoreAndNotResetting(boolean enable) {
        smartRefreshLayout.setEnableRefresh(enable);
        smartRefreshLayout.setEnableLoadMore(enable);
    }

    /**
     * Resets the window to the first page, 0 to requestCount, before starting the layout's
     * refresh. Unlike resetPos, it does not clear data itself.
     */
    public void autoRefresh() {
        isLoadMore = false;
        startPos = 0;
        endPos = requestCount;
        smartRefreshLayout.autoRefresh();
    }

    public void resetPos() {
        enableRefreshAndLoadMore(true);
        if (data != null) data.clear();
        isLoadMore = false;
        startPos = 0;
        endPos = requestCount;
    }

    /**
     * Same as resetPos except that the data list is kept.
     */
    public void resetPosOnlyClearIndex() {
        enableRefreshAndLoadMore(true);
        isLoadMore = false;
        startPos = 0;
        endPos = requestCount;
    }

    public void resetPosAll() {
        enableRefreshAndLoadMore(true);
        if (data != null) data.clear();
        isLoadMore = false;
        startPos = 0;
    }


    /**
     * Both callbacks run after the helper has updated its positions.
     */
    public interface OnSmartRefreshLoadMoreListener {
        void onLoaderMore(RefreshLayout refreshLayout);

        void onRefresh(RefreshLayout refreshLayout);
    }

    /**
     * Acts only when isAutoRefreshResetPos is false. With endPosition 18 and requestCount 19 it
     * yields startPos 19 and endPos 38. Before any successful update endPosition is 0, which gives
     * 1 and 20.
     */
    public void loadNextPage() {
        if (!isAutoRefreshResetPos) {
            startPos = endPosition + 1;
            endPos = endPosition + 1 + requestCount;
        }
    }


}
