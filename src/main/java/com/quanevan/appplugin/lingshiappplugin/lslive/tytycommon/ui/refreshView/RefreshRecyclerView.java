/*
 * A SmartRefreshLayout holding a RecyclerView that loads a list page by page through an
 * iPageDataRequester, asking for inclusive index ranges such as 0..19 and then 20..39.
 * Pull-to-refresh, the load-more gesture and an auto-load scroll listener all end in request(),
 * which shows the shared loading dialog and calls the requester. The callback merges the result
 * into mDataList, hands that list to the adapter, and works out hasMoreData and the next
 * startPosition. bind() must run before any loading or empty-view call, because the adapter, the
 * requester, the activity and the empty-view helper are all set up there or from there.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iIDObj;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iOnClickItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.CustomItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class RefreshRecyclerView<DATA> extends SmartRefreshLayout {
    /**
     * Upper bound used by loadData(int) when it is given a size of zero or less, so the first
     * request covers indexes 0..999.
     */
    private final int MAXDATACOUNT = 1000;//最大加载数量

    private RecyclerView rv;
    private BaseQuickAdapter<DATA, BaseViewHolder> adapter;
    private iPageDataRequester<DATA> requester;

    /**
     * startPosition and endPosition are an inclusive index range for the next request, and
     * interval is the page size; for example, with interval 20 the second page asks for 20..39.
     */
    private int startPosition = 0, endPosition = 0, interval = 20;
    private boolean isLoading;
    /**
     * Cleared when a response returns fewer items than were asked for; request() then drops any
     * call with startPosition above zero, so only a reload from index 0 resets it.
     */
    protected boolean hasMoreData = true;
    /**
     * When true, items that implement iIDObj are dropped if their ID was already added since the
     * last reload.
     */
    private boolean mPreventDuplicate = true;
    private boolean mShowLoading = true;
    private boolean loadEnable = true;
    private IEmptyRv iEmptyRv;

    private int dividerColor;
    /**
     * Keeps the decorations added by setDiver so the next divider call can remove them instead of
     * stacking another one.
     */
    private final List<RecyclerView.ItemDecoration> decorationList = new ArrayList<>();

    /**
     * Holds the IDs of the items in mDataList; both are cleared together when a response for a
     * request starting at 0 arrives.
     */
    private final Set<String> mDataIdSet = new HashSet<>();
    private final List<DATA> mDataList = new ArrayList<>();
    protected iAsyncCallListener mAllLoadedFinishListener;

    private BaseActivity activity;

    public RefreshRecyclerView(Context context) {
        super(context);
        initLayout(null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(attrs);
    }

    /**
     * The view's context must be a BaseActivity, since it is cast to one here.
     */
    public <VB extends BaseViewHolder> RefreshRecyclerView<DATA> bind(iPageDataRequester<DATA> requester, BaseQuickAdapter<DATA, VB> adapter) {
        return bind((BaseActivity) getContext(), requester, adapter);
    }

    /**
     * 本View用于RecyclerView 加载页面数据，其中接口使用统一接口，方便统一调用
     *
     * @param requester 请求数据的请求类，或者本身
     * @param adapter   RecyclerView使用的adapter，一般是 BaseQuickAdapter 的子类
     * @return 可以链式调用
     */
    public <VB extends BaseViewHolder> RefreshRecyclerView<DATA> bind(BaseActivity activity, iPageDataRequester<DATA> requester, BaseQuickAdapter<DATA, VB> adapter) {
        // activity has to be set before prepareNoDataView(), because getNoDataView() builds the
        // default EmptyRvCommonUtils from it.
        this.activity = activity;
        this.requester = requester;
        this.adapter = (BaseQuickAdapter<DATA, BaseViewHolder>) adapter;
        adapter.bindToRecyclerView(rv);
//        设置空view
        prepareNoDataView();
        return this;
    }

    public RefreshRecyclerView<DATA> setNoDataMessage(@DrawableRes int imgResource, String content) {
        return setNoDataMessage(imgResource, content, "", content);
    }

    /**
     * iEmptyRv exists only after bind() or initCustomEmptyView() has run, so these setters must
     * come after one of them.
     */
    public RefreshRecyclerView<DATA> setNoDataMessage(@DrawableRes int imgResource, String content, String highlight, String... highlights) {
        iEmptyRv.setNoDataMessage(imgResource, content, highlight, highlights);
        return this;
    }

    public RefreshRecyclerView<DATA> setNoDataMessage(@DrawableRes int imgResource, @StringRes int contentRes, String... highlights) {

        iEmptyRv.setImgAndContent(imgResource, SkinResourcesUtils.getString(contentRes), highlights);
        return this;
    }

    private void prepareNoDataView() {
        // Runs only while the adapter has no empty view, so a second bind does not replace an
        // empty view that is already set.
        if (adapter != null && adapter.getEmptyViewCount() == 0) {
            FrameLayout frameLayout = new FrameLayout(getContext());
            // 先放入一个隐藏的占位布局，再用无数据布局替换
            adapter.setEmptyView(frameLayout);
            // getEmptyView() is cast to ViewGroup and passed to getNoDataView() as the parent, and
            // it is hidden so the empty state does not show before the first response arrives.
            adapter.getEmptyView().setVisibility(View.GONE);
            ViewGroup emptyView = getNoDataView((ViewGroup) adapter.getEmptyView());
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 初始化空布局
     */
    public void initCustomEmptyView(IEmptyRv emptyUtils) {
        this.iEmptyRv = emptyUtils;
        // Without an adapter only the helper is stored; bind() later picks it up through
        // prepareNoDataView().
        if (adapter == null) return;
        ViewGroup emptyView = getNoDataView((ViewGroup) adapter.getEmptyView());
        adapter.setEmptyView(emptyView);
        adapter.getEmptyView().setVisibility(View.GONE);
    }

    /**
     * Creates the default helper lazily on first use, so a helper set earlier through
     * initCustomEmptyView() is kept.
     */
    private ViewGroup getNoDataView(ViewGroup parent) {
        if (iEmptyRv == null) {
            iEmptyRv = new EmptyRvCommonUtils(activity);
        }
        iEmptyRv.prepareNoDataView(parent);
        return iEmptyRv.getEmptyView();
    }

    @SuppressWarnings({"unused", "unchecked"})
    public <T extends IEmptyRv> T getEmptyUtils() {
        // Unchecked cast to whatever helper type the caller expects; a wrong type fails at the
        // caller's assignment.
        return (T) iEmptyRv;
    }

    private void initLayout(AttributeSet attrs) {
        // Inflating with this as root places the RecyclerView inside the refresh layout; rv is
        // looked up right after.
        LayoutInflater.from(getContext()).inflate(R.layout.common_rv, this);
        rv = findViewById(R.id.rv);
        AutoUtils.auto(this);
        if (attrs != null) {
            initAttrs(attrs);
        }
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RefreshRecyclerView);
        //0:LinearLayoutManager 1：GridLayoutManager
        int layoutMode = typedArray.getInt(R.styleable.RefreshRecyclerView_layout_manager, 0);
        //0:纵向 其他：横向
        int orientation = typedArray.getInt(R.styleable.RefreshRecyclerView_orientation, 0) == 0 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL;
        //列数，大于1时使用GridLayoutManager
        int orientations = typedArray.getInt(R.styleable.RefreshRecyclerView_span_count, 0);
        // A grid is used when layout_manager is 1 or span_count is above 1; with layout_manager 1
        // and no span count, Math.max gives a one-column grid.
        if (layoutMode == 1 || orientations > 1) {//GridLayoutManager
            rv.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, orientations), orientation, false));
        } else {//LinearLayoutManager
            rv.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        }
        initSmartRefresh(typedArray);
        typedArray.recycle();
    }

    private void initSmartRefresh(TypedArray typedArray) {
        // Both attributes default to true, so the refresh and load-more listeners are attached
        // unless the XML turns them off.
        boolean refreshEnable = typedArray.getBoolean(R.styleable.RefreshRecyclerView_refresh_enable, true);
        if (!refreshEnable) {
            setEnableRefresh(false);
        }
        loadEnable = typedArray.getBoolean(R.styleable.RefreshRecyclerView_load_enable, true);
        if (!loadEnable) {
            setEnableLoadMore(false);
        }
        boolean smartEnable = typedArray.getBoolean(R.styleable.RefreshRecyclerView_smart_enable, true);
        // smart_enable false turns off both gestures and returns before any listener is attached,
        // whatever the other two attributes say.
        if (!smartEnable) {
            setEnableRefresh(false);
            loadEnable = false;
            setEnableLoadMore(false);
            return;
        }
        if (refreshEnable) {
            setOnRefreshListener((refreshLayout) -> loadData());
        }
        if (loadEnable) {
            setOnLoadMoreListener(refreshLayout -> loadMore());
            //自动加载监听
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Set by onScrolled to whether the last scroll moved toward the end of the list;
                // onScrollStateChanged reads it once scrolling stops.
                boolean scrollToEnd = false;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Auto-loads once scrolling stops after a move toward the end and the last
                    // visible item is within half a page of the end; with interval 20 and 40
                    // items, this fires when position 30 or later is visible. The cast also works
                    // for grids, since GridLayoutManager extends LinearLayoutManager.
                    if (hasMoreData && rv.getLayoutManager() != null && rv.getLayoutManager().getChildCount() != 0 && scrollToEnd && newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition() >= rv.getLayoutManager().getItemCount() - interval / 2) {
                        loadMoreWithAuto();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (recyclerView.getLayoutManager() == null) return;
                    // Uses the orientation to decide which delta counts: dy for vertical lists and
                    // dx for horizontal ones.
                    int orientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
                    if (orientation == LinearLayoutManager.VERTICAL) {//竖直滚动
                        scrollToEnd = dy > 0;
                    } else {
                        scrollToEnd = dx > 0;
                    }
                }
            });
        }
    }

    public void reloadData() {
        notifyDataSetChanged();
    }

    /**
     * 重新加载当前页面的数据。
     */
    public void resetCurrentPageData() {
        loadCurrentData();
    }

    /**
     * 重新加载当前数据（不包括下一页）。
     */
    public void resetData(int currentPageSize) {
        startPosition = 0;
        // Reloads from 0 without asking for the next page; with interval 20 and currentPageSize 5,
        // endPosition becomes 19.
        endPosition = Math.max(currentPageSize, interval - 1);
        request();
    }

    public void reloadData(List<DATA> list) {
        // Replaces the adapter data directly without touching mDataList or mDataIdSet, so the next
        // response sets the adapter back to mDataList.
        getAdapter().setNewData(list);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void loadData() {
        loadData(interval);
    }

    public void resetData() {
        loadData();
    }

    public void loadData(int startSize) {
        startPosition = 0;
        // With startSize zero or less, this asks for 0..999 in one request.
        if (startSize <= 0) startSize = MAXDATACOUNT;
        endPosition = startSize - 1;
        request();
    }

    public void nextPage() {
        // Relies on startPosition having moved past the last successful range, which the response
        // callback does.
        endPosition = startPosition + interval - 1;
        request();
    }

    public void loadCurrentData() {
        startPosition = 0;
        // Reloads everything shown so far in one request; with 45 items and interval 20, it asks
        // for 0..44.
        endPosition = Math.max(adapter.getData().size(), interval) - 1;
        request();
    }

    private void loadMore() {
        endPosition = startPosition + interval - 1;
        request();
    }

    private void loadMoreWithAuto() {
        endPosition = startPosition + interval - 1;
        // Passing true skips the loading dialog and the isLoading guard; the scroll listener
        // checks isLoading itself before calling.
        request(true);
    }

    private void request() {
        request(false);
    }

    private void request(boolean auto) {
        // Once hasMoreData is false, only requests starting at 0 go through.
        if (startPosition > 0 && !hasMoreData) return;

        showLoading(auto);

        // A user-started request made while another is in flight only shows the dialog and
        // returns, so two requests never overlap.
        if (!auto && isLoading) {
            showLoadingForce();
            return;
        }

        isLoading = true;
        // Copies the range so the callback works on the range that was asked for, even if
        // startPosition or endPosition change before the response arrives.
        final int reqStart = startPosition, reqEnd = endPosition;

        if (requester != null)
            requester.onRequesterData(startPosition, endPosition, (data, error) -> {
                dismissLoading();
                // If the activity is finishing or destroyed, the response is ignored, and no list,
                // flag or position is updated.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    finishRefresh();
                    //如果是刷新，清空集合加入新的数据，否则将新的数据加入集合。
                    if (reqStart == 0)
                        clearData();
                    if (data != null) {
                        // Items without an iIDObj ID are always added, while an ID already in
                        // mDataIdSet is skipped; the set is cleared along with the list on each
                        // reload.
                        if (mPreventDuplicate) {
                            //筛选
                            for (int i = 0; i < data.size(); i++) {
                                DATA d = data.get(i);
                                if (d instanceof iIDObj) {
                                    String id = ((iIDObj) d).getID();
                                    if (!mDataIdSet.contains(id)) {
                                        mDataList.add(d);
                                        mDataIdSet.add(id);
                                    }
                                } else {
                                    mDataList.add(d);
                                }
                            }
                        } else {
                            mDataList.addAll(data);
                        }
                    }

                    // The empty view is shown only when the merged list is empty, not just when
                    // this one page is empty.
                    adapter.getEmptyView().setVisibility((mDataList != null && !mDataList.isEmpty()) ? View.GONE : View.VISIBLE);
                    adapter.setNewData(mDataList);

                    //设置是否还有数据，
                    //判断当前页数据是不是少于size
                    if (data == null || data.isEmpty() || data.size() < reqEnd - reqStart + 1) {
                        //加载完毕
                        setNoMoreData(true);
                        // A short page ends paging; asking for 0..19 and getting 15 items sets
                        // hasMoreData to false, while 20 items keep it true.
                        hasMoreData = false;
                    } else {//未加载完成
                        setNoMoreData(false);
                        finishLoadMore();
                        hasMoreData = true;
                    }
                    isLoading = false;

                    // Calls super directly so the override does not overwrite loadEnable or clear
                    // the scroll listeners; load-more is offered only while the list has items.
                    super.setEnableLoadMore(loadEnable && !adapter.getData().isEmpty());

                    //更新起始位置
                    if (error == null || error.isSuccess()) {
                        // On failure, startPosition stays put, so the next load-more asks for the
                        // same range again; after a successful 0..19 it becomes 20.
                        startPosition = reqEnd + 1;
                    }
                    //加载完成时的监听
                    loadFinishListener(error == null || error.isSuccess());
                }
            });
    }

    public void setFinishLoadListener(iAsyncCallListener listener) {
        mAllLoadedFinishListener = listener;
    }

    protected void loadFinishListener(boolean isSuccess) {
        // Protected so subclasses can react to the end of each request; the flag is true when
        // there is no error or the error reports success.
        if (mAllLoadedFinishListener != null)
            mAllLoadedFinishListener.onFinish(isSuccess);

    }

    public void setPreventDuplicate(boolean preventDuplicate) {
        mPreventDuplicate = preventDuplicate;
    }

    public void clearData() {
        mDataIdSet.clear();
        mDataList.clear();
    }

    /**
     * refreshRecyclerView是否在请求数据时显示
     *
     * @param showLoading 是否显示
     */
    public void setShowLoading(boolean showLoading) {
        this.mShowLoading = showLoading;
    }

    private void showLoading(boolean auto) {
        // Auto-loads never show the dialog, and setShowLoading(false) hides it for every kind of
        // request.
        if (!auto)
            if (mShowLoading)
                Global.common.loadingDialog.show();
    }

    private void showLoadingForce() {
        if (mShowLoading)
            Global.common.loadingDialog.show();
    }

    private void dismissLoading() {
        if (mShowLoading)
            Global.common.loadingDialog.dismiss();
    }

    public RefreshRecyclerView<DATA> setPageSize(int pageSize) {
        // A page size of zero or less turns into 1000, so everything loads in one request.
        interval = pageSize > 0 ? pageSize : 1000; //设置pageSize为小于等于0的数字即不分页
        return this;
    }

    public RefreshRecyclerView<DATA> setGridDividerHeight(int horizontalDivider, int verticalDivider) {
        setDiver(horizontalDivider, verticalDivider, dividerColor, true);
        return this;
    }

    public RefreshRecyclerView<DATA> setDividerHeight(int dividerHeight) {
        setDividerAndHeight(dividerColor, dividerHeight);
        return this;
    }

    public RefreshRecyclerView<DATA> setDividerAndHeight(@ColorInt int color, int dividerHeight) {
        return setDividerAndHeight(color, dividerHeight, true);
    }

    /**
     * 设置divider
     *
     * @param color         分割线的颜色
     * @param dividerHeight 分割线的高度
     * @param isFirst       是否展示第一个分割线
     */
    public RefreshRecyclerView<DATA> setDividerAndHeight(@ColorInt int color, int dividerHeight, boolean isFirst) {
        setDiver(0, dividerHeight, color, isFirst);
        return this;
    }

    private void setDiver(int margin, int dividerHeight, @ColorInt int color, boolean isFirst) {
        // The color is stored so setDividerHeight and setGridDividerHeight reuse the last color
        // given; it starts at 0.
        dividerColor = color;
        removeAllDecoration();
        // Existing decorations are removed first, so calling with both values at zero just clears
        // the dividers.
        if (dividerHeight == 0 && margin == 0) return;
        RecyclerView.ItemDecoration item;
        // The type of decoration follows the layout manager set up in initAttrs; in grid mode,
        // margin is the horizontal gap.
        if (rv.getLayoutManager() instanceof GridLayoutManager) {
            item = new RefreshItemDecoration(margin, dividerHeight, dividerColor);
        } else {

            item = new CustomItemDecoration(dividerHeight, 0
                    , margin
                    , isFirst, false, dividerColor);
        }
        decorationList.add(item);
        rv.addItemDecoration(item);
    }

    private void removeAllDecoration() {
        // Removes only the decorations this class added; ones added straight to getRv() stay.
        for (RecyclerView.ItemDecoration decoration : decorationList) {
            rv.removeItemDecoration(decoration);
        }
        decorationList.clear();
    }

    public RefreshRecyclerView<DATA> setOnClickItem(iOnClickItem<DATA> onClickItem) {
        // Needs bind() to have run first; the item passed on is looked up in the adapter's data at
        // the clicked position.
        adapter.setOnItemClickListener((adapter1, view, position) -> onClickItem.onClickItem(position, (DATA) adapter1.getData().get(position)));
        return this;
    }

    public RefreshRecyclerView<DATA> setShowNoDataView(boolean show) {
        // Only toggles visibility; the next response sets it again based on whether the list is
        // empty.
        adapter.getEmptyView().setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public void onDestoryView() {

    }

    public RecyclerView getRv() {
        return rv;
    }

    public BaseQuickAdapter<DATA, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public List<DATA> getDataList() {
        // Before bind(), this returns a new empty list rather than null.
        if (adapter == null) return new ArrayList<>();
        return adapter.getData();
    }

    public int getDataCount() {
        if (adapter == null) return 0;
        return adapter.getData().size();
    }

    /**
     * 设置关闭和开启加载更多，关闭时同时清除加载更多监听和 rv 的滚动监听
     *
     * @param enabled 是否开启加载更多
     * @return RefreshLayout
     */
    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        // Turning load-more off removes the load-more listener and every scroll listener on rv,
        // including the auto-load one and any added through getRv(); turning it back on does not
        // restore them.
        super.setEnableLoadMore(enabled);
        loadEnable = enabled;
        if (!enabled) {
            setOnLoadMoreListener(null);
            rv.clearOnScrollListeners(); //清除已经设置的滚动监听
        }
        return this;
    }


}
