/*
 * Shows a fixed list of story books for one paper in a pull-to-refresh grid, acting as both the
 * grid's data source and its cell adapter. The list comes from the constructor or from
 * refreshData, and each data request returns it whole. Tapping a cell sends a locked book into the
 * paid-book flow, whose sale and exchange-code outcomes go to the host's lock listener. Tapping
 * any other book opens it in the web player, records read history and the last-viewed ids, and
 * reloads the grid.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode.ExchangeCodeDialog_V3;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.listeners.PaidAuthorizeSaleListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVStoryBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.PaidBookItemClickUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.HaiMaBookCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.solving.WebPlayerActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.ngbook.PaidBookDelegateV2;

import java.util.List;

public class HaiMaBookSubview extends RightBaseSubview implements iPageDataRequester<BVStoryBook>, iAdapterItem<BVStoryBook> {

    private RefreshRecyclerView<BVStoryBook> mPullToRefreshGridSubView;
    private PaidBookDelegateV2 mPaidBookDelegate;
    /**
     * Books returned on every data request; refreshData replaces them, and they may be null, in
     * which case the receiver is never called.
     */
    private List<BVStoryBook> mBVStoryBooks;
    /**
     * Paper the books belong to; its content id is saved as the last-viewed media id, and it is
     * passed to the exchange-code dialog.
     */
    private Paper mPaper;
    /**
     * May be null; every use checks for null first.
     */
    private OnLockViewClickListener mOnLockViewClickListener;

    public HaiMaBookSubview(BaseActivity context, List<BVStoryBook> bvStoryBook,Paper paper, OnLockViewClickListener onQrListener) {
        super(context);
        this.mBVStoryBooks = bvStoryBook;
        this.mPaper = paper;
        this.mOnLockViewClickListener = onQrListener;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must exist before any cell is clicked, because the unlocked click path calls
        // createReadHistory without a null check.
        mPaidBookDelegate = new PaidBookDelegateV2(mHostActivity);
        mPullToRefreshGridSubView = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        // The subview supplies both the rows (onRequesterData) and the cells (the iAdapterItem
        // methods) to the grid.
        mPullToRefreshGridSubView.bind(this, new DefaultItemCreateAdapter(this));
        mPullToRefreshGridSubView.setPageSize(-1);
        // Issues the first data request, which is answered from mBVStoryBooks.
        mPullToRefreshGridSubView.nextPage();

    }

    @Override
    public Class<?> getCellClass() {
        return HaiMaBookCell.class;
    }

    @Override
    public void setCellVisible(View cellView, boolean visible) {

    }

    @Override
    public View createCellView(ViewGroup parent) {
        return HaiMaBookCell.createView(getActivity().getLayoutInflater(), parent);
    }

    @Override
    public void updateCellView(final int position, View cellView, final BVStoryBook story) {
        // The cast relies on the cell holder being stored as the view's tag, so cellView must be
        // built by createCellView.
        HaiMaBookCell cell = (HaiMaBookCell) cellView.getTag();
        cell.updateCellView(position, story, false);
        // The index label is hidden for every book, after the cell's own update may have set it.
        cell.index.setVisibility(View.GONE);
        // The listener is replaced on every bind, so it always acts on the book now bound at this
        // position.
        cell.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (story.isLocked()) {
                    PaidBookItemClickUtil.onPaidBookItemClick(mHostActivity, new PaidAuthorizeSaleListener() {
                        @Override
                        public void onSale() {
                            if (mOnLockViewClickListener != null) {
                                mOnLockViewClickListener.onLockSale();
                            }
                        }

                        @Override
                        public void onExchange() {
                            ExchangeCodeDialog_V3.enter(mHostActivity, BookUtils.getDefaultServiceParam(), mPaper, eActiveOrigin.paidBook, new iAsyncCallListener() {
                                @Override
                                public void onFinish(boolean b) {
                                    // Only a successful exchange (b true) notifies the host; a
                                    // failed or cancelled one does nothing.
                                    if (mOnLockViewClickListener != null && b) {
                                        mOnLockViewClickListener.onLockClick();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Opens the book first, then records history, saves the paper and lesson as
                    // the last viewed, and reloads the grid from mBVStoryBooks.
                    WebPlayerActivity.start(mHostActivity,story);
                    mPaidBookDelegate.createReadHistory(story.getLessonId(), story.getContentId(), story.getContentType(), story.getTitle());
                    Global.bookManager.saveHaiMaLastMediaId(mPaper.getContentId());
                    Global.bookManager.saveHaiMaLastLessonId(story.getLessonId());
                    mPullToRefreshGridSubView.reloadData();
                }
            }
        });
    }

    @Override
    public void onRequesterData(int page, int pageSize, iArrayDataReceiver<BVStoryBook> receiver) {
        if (mBVStoryBooks != null)
            receiver.receiveArray(mBVStoryBooks, null);
    }

    /**
     * If called before initView has built the grid, only the stored list changes, and the first
     * request serves it.
     */
    public void refreshData(List<BVStoryBook> bvStoryBooks) {
        this.mBVStoryBooks = bvStoryBooks;
        if (mPullToRefreshGridSubView != null) {
            mPullToRefreshGridSubView.resetData();
        }
    }

    /**
     * Redraws the existing cells without requesting data again, unlike refreshData.
     */
    public void notifyLastViewedPositionChanged() {
        if (mPullToRefreshGridSubView != null) {
            mPullToRefreshGridSubView.notifyDataSetChanged();
        }
    }

    /**
     * Requires initView to have run; the grid field is used here without a null check.
     */
    public void setSelectedPosition(int position) {
        mPullToRefreshGridSubView.getRv().smoothScrollToPosition(position);
    }

    /**
     * Lets the host react to a locked book: onLockSale for the sale choice, onLockClick after a
     * successful exchange code.
     */
    interface OnLockViewClickListener {
        void onLockSale();

        void onLockClick();//兑换码

    }

}
