/*
 * Helpers that act on a RefreshRecyclerView. They build fixed header and footer cells from
 * iCellCreator into the BaseQuickAdapter's header and footer layouts, toggle their visibility, and
 * read or reset the view's hasMoreData paging flag. loadAllData chains nextPage calls through the
 * finish-load listener until hasMoreData turns false, then reports once to its caller.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCellCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iOnClickItem;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * RefreshRecyclerView 的固定头尾、分页等特殊接口
 */
public class RefreshRecyclerCompatUtils<DATA> {

    /**
     * Every method reads its adapter, recycler and hasMoreData at call time, so nothing is cached
     * here.
     */
    private RefreshRecyclerView<DATA> refreshRecyclerView;

    public RefreshRecyclerCompatUtils(RefreshRecyclerView<DATA> refreshRecyclerView) {
        this.refreshRecyclerView = refreshRecyclerView;
    }

    /**
     * 添加固定 头部
     */
    public <CELL extends iCell> void setFixHead(iCellCreator<CELL> headCreator, iOnClickItem<Object> iOnClickItem) {

        // Returns quietly when the list has no adapter yet, so this must run after the adapter is
        // set.
        BaseQuickAdapter<DATA, BaseViewHolder> adapter = refreshRecyclerView.getAdapter();

        if (adapter == null)
            return;

        // Keeps the header visible while the empty view is showing.
        adapter.setHeaderAndEmpty(true);
        // The placeholder ensures getHeaderLayout is non-null, so it can serve as the parent
        // passed to createCell.
        if (adapter.getHeaderLayout() == null) {
            adapter.addHeaderView(new FrameLayout(refreshRecyclerView.getContext()));
        }
        View cell = headCreator.createCell(LayoutInflater.from(refreshRecyclerView.getContext()), adapter.getHeaderLayout());
        AutoUtils.auto(cell);
        // setHeaderView replaces the header at index 0, so the placeholder is swapped for the
        // cell.
        adapter.setHeaderView(cell);
        // Fills the cell once with position 0 and null data. The creator must have stored its CELL
        // object as the view's tag for this unchecked cast.
        headCreator.updateCell(0, null, (CELL) cell.getTag(), false);
        if (adapter.getEmptyView() != null) {

            ViewGroup viewGroup = (ViewGroup) adapter.getEmptyView();

            // Runs after layout, so both heights are measured; the empty view gets the list height
            // minus the header height.
            viewGroup.post(() -> {
                ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                layoutParams.height = refreshRecyclerView.getRv().getHeight() - adapter.getHeaderLayout().getHeight();
                viewGroup.setLayoutParams(layoutParams);
            });
        }
        // Replaces any existing span lookup, giving every position, header included, a span of 1.
        if (refreshRecyclerView.getRv().getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) refreshRecyclerView.getRv().getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        }

        if (iOnClickItem != null) {
            cell.setOnClickListener((v) -> {
                // The click reports position 0 and null data.
                iOnClickItem.onClickItem(0, null);
            });
        }
    }

    /**
     * 添加固定 尾部
     */
    public <CELL extends iCell> void setFixEnd(iCellCreator<CELL> footCreator, iOnClickItem<Object> iOnClickItem) {
        // Works like setFixHead, using the footer layout and its placeholder.
        BaseQuickAdapter<DATA, BaseViewHolder> adapter = refreshRecyclerView.getAdapter();
        if (adapter == null)
            return;

        if (adapter.getFooterLayout() == null) {
            adapter.addFooterView(new FrameLayout(refreshRecyclerView.getContext()));
        }
        View cell = footCreator.createCell(LayoutInflater.from(refreshRecyclerView.getContext()), adapter.getFooterLayout());
        AutoUtils.auto(cell);
        adapter.setFooterView(cell);
        footCreator.updateCell(0, null, (CELL) cell.getTag(), false);

        // The refresh footer is replaced with a ClassicsFooter whose finish duration is 0.
        refreshRecyclerView.setRefreshFooter(new ClassicsFooter(refreshRecyclerView.getContext()).setFinishDuration(0), 0, 0);

        if (iOnClickItem != null) {
            cell.setOnClickListener((v) -> {
                iOnClickItem.onClickItem(0, null);
            });
        }
    }

    /**
     * 显示隐藏头部
     */
    public void showFixHead(boolean isShow) {

        // Does nothing unless a header layout exists and holds at least one child.
        if (refreshRecyclerView.getAdapter() == null
                || refreshRecyclerView.getAdapter().getHeaderLayout() == null
                || refreshRecyclerView.getAdapter().getHeaderLayout().getChildCount() == 0)
            return;

        // Hides the whole header layout; showFixEnd below hides only the footer's first child.
        refreshRecyclerView.getAdapter().getHeaderLayout().setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showFixEnd(boolean isShow) {
        if (refreshRecyclerView.getAdapter() == null
                || refreshRecyclerView.getAdapter().getFooterLayout() == null
                || refreshRecyclerView.getAdapter().getFooterLayout().getChildCount() == 0)
            return;

        refreshRecyclerView.getAdapter().getFooterLayout().getChildAt(0).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void exchangeOtherDate() {
        // Marks more pages as available and turns load-more back on.
        refreshRecyclerView.hasMoreData = true;
        refreshRecyclerView.setEnableLoadMore(true);
    }


    /**
     * 是否最后一页
     */
    public boolean isLastPage() {
        return !refreshRecyclerView.hasMoreData;
    }

    public boolean haveMore() {
        return refreshRecyclerView.hasMoreData;
    }

    /**
     * 逐页加载所有的数据
     *
     * @param iAsyncCallListener 加载所有的数据之后的回调
     */
    public void loadAllData(iAsyncCallListener iAsyncCallListener) {
        // This listener replaces any finish-load listener already set on the view. After each load
        // it requests the next page while hasMoreData holds, and otherwise passes the last load's
        // result to the caller. success is not checked, so a failed load still leads to the next
        // request.
        iAsyncCallListener listener = (success) -> {
            if (refreshRecyclerView.hasMoreData) {
                refreshRecyclerView.nextPage();
            } else {
                if (iAsyncCallListener != null) {
                    iAsyncCallListener.onFinish(success);
                }
            }
        };

        refreshRecyclerView.setFinishLoadListener(listener);

        // If no more pages remain at the start, the callback gets true at once, and the listener
        // stays installed.
        if (refreshRecyclerView.hasMoreData) {
            refreshRecyclerView.nextPage();
        } else if (iAsyncCallListener != null) {
            iAsyncCallListener.onFinish(true);
        }
    }
}
