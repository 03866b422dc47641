/*
 * Drives paged loading for a list: nextPage asks an iPageDataRequester for an index range, and the
 * asynchronous reply is merged into a DataRequesterData, the listener and no-data view are
 * notified, and further pages may be chained. mStartPos tracks where the next request begins and
 * mHaveMore whether another page is worth asking for. A reentry lock held from request to reply
 * makes overlapping nextPage calls log and return; leaveObj releases it by hand.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iGridListNoDataView;

import java.lang.ref.WeakReference;
import java.util.List;

public class PageDataRequester<DATATYPE> {
    private boolean isSearch = false;
    public DataRequesterData<DATATYPE> data;

    private iLoadDataListener mLoadDataListener;

    // 允许无数据图处理
    private iGridListNoDataView mNoDataView;

    // 当前下载的位置
    private int mStartPos = 0;
    private int mPageSize;
    private iPageDataRequester<DATATYPE> mRequester;
    private boolean mHaveMore = true;
    private boolean mFirstPage = true;
    private WeakReference<Context> mContext = null;

    // 是否为分页模式
    private boolean mPageMode;
    // 重入检查，也可以用来检查多次调用请求
    private Object mPageReentryCheckObj = new Object();
    // 最多取得数据的总数
    private int mMaxDataCount = -1;
    // 是否显示提示框
    private boolean mShowLoading = true;
    // 是否加载全部数据
    private boolean mLoadAllDatas;
    private iAsyncCallListener mAllLoadedFinishListener;

    /**
     * A page size of 0 or less selects non-paged mode; this constructor keeps no context.
     */
    public PageDataRequester(int pageSize, iLoadDataListener listener, boolean isSearch, iPageDataRequester<DATATYPE> requester) {
        setPageSize(pageSize);
        this.mLoadDataListener = listener;
        this.mRequester = requester;
        mContext = null;
        this.isSearch = isSearch;
        data = new DataRequesterData<DATATYPE>();

    }

    public PageDataRequester(Context context, int pageSize, iLoadDataListener listener, iPageDataRequester<DATATYPE> requester) {
        setPageSize(pageSize);
        this.mLoadDataListener = listener;
        this.mRequester = requester;
        mContext = new WeakReference<Context>(context);
        data = new DataRequesterData<DATATYPE>();

    }

    public void setNoDataView(iGridListNoDataView noDataView) {
        this.mNoDataView = noDataView;
    }

    public void setPreventDuplicate(boolean preventDuplicate) {
        this.data.setPreventDuplicate(preventDuplicate);
    }

    public Context getContext() {
        return mContext.get();
    }

    public int getPageSize() {
        // -1 signals non-paged mode, where an internal size of 1000 is still used for requests.
        if (mPageMode)
            return mPageSize;
        else
            return -1;
    }

    /**
     * e.g. size 20 requests 20 items at a time; size 0 requests 1000 and, with mPageMode false,
     * stops after the first successful reply.
     */
    private void setPageSize(int size) {
        if (size > 0) {
            mPageMode = true;
            mPageSize = size;
        } else {
            mPageMode = false;
            mPageSize = 1000;
        }
    }

    public void setMaxDataCount(int maxCount) {
        mMaxDataCount = maxCount;
    }

    public boolean haveMore() {
        return mHaveMore;
    }

    public void resetData(List<DATATYPE> datalist) {
        data.resetData(datalist);
        mHaveMore = true;
    }

    /**
     * Only rewinds the position and the flag; held data stays until a page with start 0 arrives
     * and clears it.
     */
    public void reset() {
        mStartPos = 0;
        mHaveMore = true;
    }

    public boolean isFirstPage() {
        return mFirstPage;
    }

    public void nextPage() {
        nextPage(mPageSize, mPageSize);
    }

    public void nextPage(boolean isGetAll) {
        nextPage(mPageSize, mPageSize, isGetAll);
    }

    /**
     * The flag keeps the reply handler requesting page after page until the chain ends, and then
     * the all-loaded listener fires.
     */
    public void loadAllDatas() {
        mLoadAllDatas = true;
        if (mHaveMore)
            nextPage();
    }

    public void setAllLoadedFinishListener(iAsyncCallListener listener) {
        mAllLoadedFinishListener = listener;
    }

    public boolean isLastPage() {
        return !mHaveMore;
    }

    /**
     * Allows another request from the current position without rewinding it.
     */
    public void exchangeOtherDate() {
        mHaveMore = true;
    }

    public void nextPage(int pageSize, int needCount) {
        nextPage(pageSize, needCount, false);
    }

    public void nextPage(int pageSize, int needCount, boolean isGetAll) {
        if (!Global.common.reentryChecker.enter(mPageReentryCheckObj)) {
            Logger.d("列表获取数据被锁住");
            return;
        }

        // The request is never smaller than the configured page; e.g. mPageSize 20 and pageSize 10
        // asks for 20, indices startPos to startPos+19.
        int requestSize = Math.max(pageSize, mPageSize);
        showLoading();
        // 请求发出时的起始位置
        int startPos = mStartPos;
        // startPos is captured before the call so the reply merges at the position it was
        // requested for, even after mStartPos moves on.
        mRequester.onRequesterData(startPos, startPos + requestSize - 1, (datas, error) -> {
            Logger.d("列表获取数据%d", datas != null ? datas.size() : 0);
            // The lock and loading dialog are released before any branch, so an error reply does
            // not leave the list locked.
            Global.common.reentryChecker.leave(mPageReentryCheckObj);
            dismissLoading();
            mFirstPage = startPos == 0;

            boolean isOk = (error == null || error.isSuccess());
            if (isOk) {
                if (datas != null) {
                    // The position advances by the requested size, not by the count received.
                    mStartPos += requestSize;
                    // Non-empty replies keep paging only in page mode; an empty list means the
                    // end.
                    mHaveMore = datas.size() > 0 && mPageMode;
                    // The cap compares the count held before this page is merged below.
                    if (mMaxDataCount > 0)
                        mHaveMore = mHaveMore & (PageDataRequester.this.data.getDataCount() < mMaxDataCount);
                } else {
                    // A successful reply with a null list is treated as the end.
                    mHaveMore = false;
                }
            }
            // Runs even on error, and startPos 0 clears the held data; a null list then leaves it
            // empty.
            PageDataRequester.this.data.receivePage(startPos, datas, error);
            mLoadDataListener.onLoadData(true, isGetAll);
            if (mNoDataView != null) {
                mNoDataView.setHasData(PageDataRequester.this.data.getDataCount() > 0);
            }

            // A short page with more expected asks for the shortfall; e.g. needCount 20 with 12
            // received requests 8 more, with isGetAll back to false.
            if (isOk && mHaveMore && datas != null && datas.size() < needCount) {
                nextPage(pageSize, needCount - datas.size());
            } else if (mLoadAllDatas && isOk && mHaveMore) {
                nextPage();
            } else {
                // The finish listener fires only in load-all mode, once the chain stops, with the
                // outcome of the last reply.
                if (mAllLoadedFinishListener != null && mLoadAllDatas) {
                    mAllLoadedFinishListener.onFinish(isOk);
                }
            }

        });
    }

    /**
     * Releases the reentry lock without a reply, so nextPage can run again when a request will not
     * call back.
     */
    public void leaveObj() {
        Global.common.reentryChecker.leave(mPageReentryCheckObj);
    }

    public void setShowLoading(boolean showLoading) {
        mShowLoading = showLoading;
    }

    private void showLoading() {
        if (mShowLoading) {
            Global.common.loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (mShowLoading) {
            Global.common.loadingDialog.dismiss();
        }
    }

    public void orderData(int fromNo, int toNo) {
        // Ignores a move onto itself, a source outside the list and a negative target.
        if (toNo == fromNo || fromNo < 0 || fromNo >= data.getDataCount() || toNo < 0)
            return;

        DATATYPE item = data.getData(fromNo);
        data.removeItem(fromNo);
        // A target at or past the end after removal leaves the item out of the list and steps
        // mStartPos back one so the next request starts one position earlier; e.g. 10 items,
        // moving 3 to 9 leaves 9 items.
        if (toNo < data.getDataCount()) {
            data.insertItem(toNo, item);
        } else {
            if (mStartPos > 0) {
                mStartPos--;
            }
        }
    }

    public iPageDataRequester<DATATYPE> getmRequester() {
        return mRequester;
    }
}
