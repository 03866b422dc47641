/*
 * Shows paged data in a pull-to-refresh list or grid, with an optional search mode, fixed head and
 * end cells, and a placeholder view for when there is no data. Paging is done by a
 * PageDataRequester that calls back into this class as its iLoadDataListener, so the adapter reads
 * its item count and items from whichever loader is current. mCurLoader normally points to the
 * regular loader, and search() switches it to a separate search loader. Scroll-state changes
 * trigger paging near the end of the data. A pull that is released and returns to RESET reloads
 * from the first page. Clicks are turned into adapter indices and sent to the head, end or item
 * callbacks.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UIResSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.pulltorefresh.PullToRefreshAdapterViewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.pulltorefresh.PullToRefreshBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.PageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.SearchDataRequestAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iLoadDataListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iSearchPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCellCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iOnClickItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iOnScroll;

import java.util.List;

/**
 * 下拉刷新列表显示孩子
 */
public class PulltoRefreshGridSubView<DATATYPE, UITYPE extends AbsListView> extends GridListSubviewBase<DATATYPE, UITYPE>
        implements iLoadDataListener {

    /**
     * Wraps the AbsListView that was passed to the base class. Its parent is used as the container
     * for the no-data and custom placeholder views, so it must be attached to a ViewGroup before
     * any no-data setter runs.
     */
    public PullToRefreshAdapterViewBase<UITYPE> mPulltoRefresh;
    private int mPageSize;
    /**
     * Loader that every paging, reset and data call goes through. It points to mDataPageLoader or
     * to mSearchPageLoader and is switched only by search() and cancelSearch().
     */
    private PageDataRequester<DATATYPE> mCurLoader;
    private PageDataRequester<DATATYPE> mDataPageLoader;// 常规数据的数据加载
    /**
     * Previous pull state, kept so the pull listener can tell that a RELEASE_TO_REFRESH was
     * followed by RESET. It starts as RESET in init.
     */
    private PullToRefreshBase.State mPullState;
    /**
     * When true, scroll-state changes no longer request more pages. Explicit nextPage and reset
     * calls still load.
     */
    private boolean mDisableNextPage;
    private iOnScroll onScrollListener;
    private iLoadDataListener loadDataListener;

    private iOnClickItem<Object> mOnClickFixHeadCell;
    private iOnClickItem<Object> mOnClickFixEndCell;
    private iOnClickItem<DATATYPE> mOnClickItem;

    /**
     * Created in init and released in onDestoryView. After that, the null-checked setters below do
     * nothing.
     */
    private GridListNoDataSubview mNoDataView;// 无数据时显示的view

    public GridListNoDataSubview getNoDataView() {
        return mNoDataView;
    }

    public void setShowNoDataView(boolean showNoDataView) {
        if (mNoDataView != null) {
            mNoDataView.setShowNoDataView(showNoDataView);
        }
    }

    /**
     * Passes the flag straight to setHasData, so the value's meaning is whatever
     * GridListNoDataSubview gives to "has data".
     */
    public void showNoDataView(boolean GONE) {
        if (mNoDataView != null) {
            mNoDataView.setHasData(GONE);
        }
    }

    public boolean isNoDataShowing() {
        if (mNoDataView != null) {
            return mNoDataView.isShowing();
        }
        return false;
    }


    /**
     * Lazily attaches the no-data view to the list's parent on first use, sized to match the
     * parent. It then brings the list back to the front so the list stays drawn above the
     * placeholder. On every call it registers the view with the regular loader; the search loader
     * is never given it.
     */
    private void prepareNoDataView() {
        if (mNoDataView != null) {
            if (!mNoDataView.isViewInited()) {
                mNoDataView.createInContainer((ViewGroup) mPulltoRefresh.getParent());
                mNoDataView.setLayoutParamsMatch();
                mPulltoRefresh.getParent().bringChildToFront(mPulltoRefresh);
            }

            if (mDataPageLoader != null) {
                mDataPageLoader.setNoDataView(mNoDataView);
            }
        }
    }

    /**
     * 设置无数据viewId
     *
     * @param imageid 图片id
     * @param headid  标题id
     */
    public void setNoDataMessage(int imageid, int headid) {
        // Preparing first guarantees the view exists in the container before its image and title
        // are set.
        prepareNoDataView();
        if (mNoDataView != null) {
            mNoDataView.setImageId(imageid);
            mNoDataView.setNoDataHead(headid);
        }
    }

    /**
     * Same as prepareNoDataView followed by setting the image and title, except that the view
     * keeps its own layout params instead of being set to match the parent.
     */
    public void setNoDataMessageNew(int imageid, int headid) {
        if (mNoDataView != null) {
            if (!mNoDataView.isViewInited()) {
                mNoDataView.createInContainer((ViewGroup) mPulltoRefresh.getParent());
                mPulltoRefresh.getParent().bringChildToFront(mPulltoRefresh);
            }

            if (mDataPageLoader != null) {
                mDataPageLoader.setNoDataView(mNoDataView);
            }
            mNoDataView.setImageId(imageid);
            mNoDataView.setNoDataHead(headid);
        }
    }

    /**
     * 设置无数据viewId
     *
     * @param imageid      图片id
     * @param headid       标题id
     * @param contentid    内容id
     * @param formatParams 内容格式化参数
     */
    public void setNoDataMessage(int imageid, int headid, int contentid, int... formatParams) {
        prepareNoDataView();
        if (mNoDataView != null) {
            mNoDataView.setImageId(imageid);
            mNoDataView.setNoDataHead(headid);
            mNoDataView.setNoDataContent(true, contentid, formatParams);
            // Unlike the two-argument version, this also sets content text and turns descending
            // draw on.
            mNoDataView.setDescendingDraw(true);
        }
    }

    /**
     * 设置无数据subview距离parent顶部的距离
     *
     * @param marginTop
     */
    public void setNoDataSubviewMarginTop(int marginTop) {
        if (mNoDataView != null) {
            mNoDataView.adjustTopMargin(marginTop);
        }
    }

    /**
     * 设置无数据的默认view ,无淡出点击动画，无市场标题
     *
     * @param imageId 图片Id
     * @param head    标题
     * @param content 标题格式化参数
     */
    public void setNoDataMessageNoContent(int imageId, String head, String... content) {
        prepareNoDataView();
        if (mNoDataView != null) {
            mNoDataView.setImageId(imageId);

            // The title is applied only when head is non-empty and content is non-null. An empty
            // title leaves any earlier title in place.
            if (!TextUtils.isEmpty(head) && content != null) {
                mNoDataView.setNoDataHead(head, content);
            }
        }
    }

    /**
     * 默认。无数据view
     *
     * @param imageid 图片id
     * @param head    标题
     * @param content 没有内容显示
     */
    public void setNoDataMessage(int imageid, String head, String content, String... formatParams) {
        prepareNoDataView();
        if (mNoDataView != null) {
            // An image id of zero or below hides the image view instead of setting it, so callers
            // can show a title-only placeholder.
            if (imageid <= 0) {
                mNoDataView.getImageIv().setVisibility(View.GONE);
            } else {
                mNoDataView.setImageId(imageid);
            }
            mNoDataView.setNoDataHead(head);
            if (!TextUtils.isEmpty(content) && formatParams != null) {
                mNoDataView.setNoDataContent(true, content, formatParams);
            }
        }
    }

    /**
     * 设置无数据的默认view,可设置是否有淡出点击动画，无提示内容
     *
     * @param imageid        图片id
     * @param head           标题
     * @param content        提示内容
     * @param draw           false：无淡出点击动画，
     * @param formatParams   内容格式化参数
     */
    public void setNoDataMessage(int imageid, String head, String content, boolean draw, String... formatParams) {

        // Passes -1 as the stress color so the color step is skipped, and null as the click
        // listener for the content.
        setNoDataMessage(imageid, head, content, -1, draw, null, formatParams);
    }

    /**
     * 默认。无数据view
     *
     * @param imageid      图片id
     * @param head         标题
     * @param content      没有内容显示
     * @param marginTop    无内容时距离顶部距离
     * @param formatParams 内容格式参数
     */
    public void setNoDataMessage(int imageid, String head, String content, int marginTop, String... formatParams) {
        prepareNoDataView();
        if (mNoDataView != null) {
            mNoDataView.setImageId(imageid);
            mNoDataView.setNoDataHead(head);
            if (!TextUtils.isEmpty(content) && formatParams != null) {
                mNoDataView.setNoDataContent(true, content, formatParams);
            }
            // The margin is applied even when content is empty, so it positions a title-only
            // placeholder too.
            mNoDataView.adjustTopMargin(marginTop);
        }
    }

    /**
     * 默认。无数据view
     *
     * @param imageid      图片id
     * @param head         标题
     * @param content      没有内容显示
     * @param stressColor  默认突出显示内容颜色
     * @param draw         false：无淡出点击动画，
     * @param listener     无数据点击回调
     * @param formatParams 内容格式化参数
     */
    public void setNoDataMessage(int imageid, String head, String content, int stressColor, boolean draw, iAsyncCallP1Listener<Integer> listener, String... formatParams) {
        prepareNoDataView();
        if (mNoDataView != null) {
            mNoDataView.setImageId(imageid);
            mNoDataView.setImageId(imageid);
            mNoDataView.setNoDataHead(head);
            // -1 is the sentinel for keeping the view's default stress color.
            if (stressColor != -1) {
                mNoDataView.setDefaultStressColor(stressColor);
            }
            // Only true is applied, so passing false leaves any descending-draw setting from an
            // earlier call unchanged.
            if (draw) {
                mNoDataView.setDescendingDraw(draw);
            }
            if (!TextUtils.isEmpty(content) && formatParams != null) {
                // The listener is forwarded only together with content. With empty content or null
                // format params, no click callback is installed.
                mNoDataView.setNoDataContent(true, content, listener, formatParams);
            }

        }
    }

    /**
     * 默认。无数据view
     *
     * @param imageid      图片id
     * @param headid       标题
     * @param content      没有内容显示
     * @param start        标题起始位置
     * @param end          标题截止位置
     * @param formatParams 内容格式化参数
     */
    public void setNoDataMessage(int imageid, String headid, String content, int start, int end, String... formatParams) {
        prepareNoDataView();
        if (mNoDataView != null) {
            mNoDataView.setImageId(imageid);
            // start and end are handed on with the title text, marking a range inside it.
            mNoDataView.setNoDataHead(headid, start, end);
            if (!TextUtils.isEmpty(content) && formatParams != null) {
                mNoDataView.setNoDataContent(content, formatParams);
            }
        }
    }

    /**
     * 默认。无数据view
     *
     * @param imageid  图片id
     * @param headid   标题id
     * @param btnTxtid 按钮文字id
     * @param listener 按钮监听事件
     */
    public void setNoDataMessage(int imageid, int headid, int btnTxtid, View.OnClickListener listener) {
        prepareNoDataView();
        if (mNoDataView != null) {
            mNoDataView.setImageId(imageid);
            mNoDataView.setNoDataHead(headid);
            // Besides image and title, this variant adds a button with the given text and click
            // handler.
            mNoDataView.setNoDataBtnText(btnTxtid, listener);
        }
    }

    /**
     * Caller-supplied placeholder. Unlike mNoDataView, it is not released in onDestoryView.
     */
    UIResSubview mNoDataCustomView;

    /**
     * Attaches the custom placeholder to the list's parent on first use, marks it as having data
     * if it implements iGridListNoDataView, brings the placeholder itself to the front and
     * stretches it to match the parent. It is registered with the regular loader only when it
     * implements iGridListNoDataView.
     */
    public void setCustomNoDataMessage(UIResSubview noDataView) {
        mNoDataCustomView = noDataView;
        if (mNoDataCustomView != null) {
            if (!mNoDataCustomView.isViewInited()) {
                mNoDataCustomView.createInContainer((ViewGroup) mPulltoRefresh.getParent());
                if (mNoDataCustomView instanceof iGridListNoDataView) {
                    ((iGridListNoDataView) mNoDataCustomView).setHasData(true);
                }
                // Here the placeholder, not the list, is raised to the front, which is the
                // opposite order to prepareNoDataView.
                mPulltoRefresh.getParent().bringChildToFront(mNoDataCustomView.getView());
                ViewGroup.LayoutParams layoutParams = mNoDataCustomView.getView().getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mNoDataCustomView.getView().setLayoutParams(layoutParams);
            }
            if (mDataPageLoader != null && mNoDataCustomView instanceof iGridListNoDataView) {
                mDataPageLoader.setNoDataView((iGridListNoDataView) mNoDataCustomView);
            }
        }
    }

    /**
     * Same as the one-argument version, except that the match-parent sizing is applied only when
     * matchParent is true. Otherwise the view keeps the layout params it got from
     * createInContainer.
     */
    public void setCustomNoDataMessage(UIResSubview noDataView, boolean matchParent) {
        mNoDataCustomView = noDataView;
        if (mNoDataCustomView != null) {
            if (!mNoDataCustomView.isViewInited()) {
                mNoDataCustomView.createInContainer((ViewGroup) mPulltoRefresh.getParent());
                if (mNoDataCustomView instanceof iGridListNoDataView) {
                    ((iGridListNoDataView) mNoDataCustomView).setHasData(true);
                }
                mPulltoRefresh.getParent().bringChildToFront(mNoDataCustomView.getView());
                if (matchParent) {
                    ViewGroup.LayoutParams layoutParams = mNoDataCustomView.getView().getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mNoDataCustomView.getView().setLayoutParams(layoutParams);
                }
            }

            if (mDataPageLoader != null && mNoDataCustomView instanceof iGridListNoDataView) {
                mDataPageLoader.setNoDataView((iGridListNoDataView) mNoDataCustomView);
            }
        }
    }


    /**
     * 默认。无数据view背景颜色，上方圆角
     *
     * @param color 背景颜色
     */
    public void setNoDataMessageBackGroundColorWithTopRadio(int color) {

        // Rounds only the top corners, with a radius of 20 before scaling.
        setNoDataMessageBackGroundColor(color, true, false, 20);
    }

    /**
     * 默认。无数据view背景颜色
     *
     * @param color  背景颜色
     * @param topR   上方圆角
     * @param downR  下方圆角
     * @param radios 圆角尺寸
     */
    public void setNoDataMessageBackGroundColor(int color, boolean topR, boolean downR, int radios) {

        // Styles the no-data view's parent container, not the placeholder itself. The radius is
        // scaled by the global X scale, and each flag chooses that radius or 0 for a pair of
        // corner arguments; for example, topR=true and downR=false give (num, num, 0, 0).
        ViewGroup view = (ViewGroup) mNoDataView.getView().getParent();
        int num = Global.var.scale.size().scaleX(radios);
        UIUtils.setShapeBg(view, color, topR ? num : 0, topR ? num : 0, downR ? num : 0, downR ? num : 0);
    }

    public void setOnClickItem(iOnClickItem<DATATYPE> onClickItem) {
        mOnClickItem = onClickItem;
    }

    /**
     * Sets the limit on the regular loader only, so it does not affect search results.
     */
    public void setMaxDataCount(int dataMaxCount) {
        mDataPageLoader.setMaxDataCount(dataMaxCount);
    }

    /**
     * Wraps the creator in an AdapterCell that uses the shared inflater and installs it as the
     * fixed head. Clicks on it go to clickFixHeadCell with null data. The list is not redrawn
     * until showFixHead or another notify call.
     */
    public <CELL extends iCell> void setFixHead(iCellCreator<CELL> cellCreator, iOnClickItem<Object> clickFixHeadCell) {
        mOnClickFixHeadCell = clickFixHeadCell;
        mAdapter.setFixHeadAdapter(new AdapterCell<>(cellCreator, mInflater), null);
    }

    /**
     * Mirror of setFixHead for the trailing fixed cell, whose clicks go to clickFixEndCell with
     * null data.
     */
    public <CELL extends iCell> void setFixEnd(iCellCreator<CELL> cellCreator, iOnClickItem<Object> clickFixEndCell) {
        mOnClickFixEndCell = clickFixEndCell;
        mAdapter.setFixEndAdapter(new AdapterCell<>(cellCreator, mInflater), null);
    }

    /**
     * Hides both fixed cells but keeps their adapters, so showFixHead or showFixEnd can bring them
     * back.
     */
    public void clearFix() {
        mAdapter.showFixHead(false);
        mAdapter.showFixEnd(false);

        mAdapter.notifyDataSetChanged();
    }

    public void showFixHead(boolean show) {
        mAdapter.showFixHead(show);
        mAdapter.notifyDataSetChanged();
    }

    public void showFixEnd(boolean show) {
        mAdapter.showFixEnd(show);
        mAdapter.notifyDataSetChanged();
    }

    //////////////////
    ///搜索
    //////////////////
    private SearchDataRequestAdapter<DATATYPE> mSearchAdapter;
    /**
     * Search loader with the same context and page size as the regular one, also reporting to this
     * class. It pages through mSearchAdapter, whose searchKey gives the query.
     */
    private PageDataRequester<DATATYPE> mSearchPageLoader;

    /**
     * A null requester clears only the search adapter. mSearchPageLoader is kept, but search() no
     * longer switches to it and isSearchMode() returns false.
     */
    public void setSearchPageDataRequester(iSearchPageDataRequester<DATATYPE> requester) {
        if (requester != null) {
            mSearchAdapter = new SearchDataRequestAdapter<>(requester);
            mSearchPageLoader = new PageDataRequester<>(mDataPageLoader.getContext(), mPageSize, this, mSearchAdapter);
        } else {
            mSearchAdapter = null;
        }
    }

    public boolean isSearchMode() {
        // Search mode needs both a search adapter and a non-null key, so cancelSearch() ends it by
        // clearing the key.
        return mSearchAdapter != null && mSearchAdapter.searchKey != null;
    }

    /**
     * Without a search adapter, the current loader is left as it is and the call only reloads it
     * from the first page.
     */
    public void search(String searchKey) {
        if (mSearchAdapter != null) {
            mCurLoader = mSearchPageLoader;
            mSearchAdapter.searchKey = searchKey;
        }
        resetData();
    }

    /**
     * Always switches back to the regular loader and reloads it from the first page, even if no
     * search was active.
     */
    public void cancelSearch() {
        if (mSearchAdapter != null) {
            mSearchAdapter.searchKey = null;
        }
        mCurLoader = mDataPageLoader;
        resetData();
    }

    /**
     * Plays the click sound only when an item callback exists. A true return from the callback
     * reloads the list through the base class.
     */
    private void onClickCell(int position, DATATYPE data, View view) {
        if (mOnClickItem != null) {
            Global.mSoundpoolUtil.play();
            // 点击回调返回true时重新加载列表
            if (mOnClickItem.onClickItem(position, data)) {
                reloadData();
            }
        }
    }


    @Deprecated
    public PulltoRefreshGridSubView(BaseActivity context, final iArraySubviewListener<DATATYPE> listener, PullToRefreshAdapterViewBase<UITYPE> pulltoRefresh, int pageSize) {
        // The deprecated forms use one listener for three roles: adapter item for the base class,
        // item-click callback, and page requester for the loader.
        super(pulltoRefresh.getRefreshableView(), context.getLayoutInflater(), listener);

        mOnClickItem = listener;

        init(context, listener, pulltoRefresh, pageSize);
        // A ListView target is treated as having a leading position that is not an adapter item,
        // so clicks and paging are offset for it.
        initGrid(pulltoRefresh.getRefreshableView() instanceof ListView, false);
    }

    @Deprecated
    public PulltoRefreshGridSubView(BaseActivity context, final iArraySubviewListener<DATATYPE> listener, PullToRefreshAdapterViewBase<UITYPE> pulltoRefresh, int pageSize, boolean limitClick) {
        super(pulltoRefresh.getRefreshableView(), context.getLayoutInflater(), listener);

        mOnClickItem = listener;

        init(context, listener, pulltoRefresh, pageSize);
        initGrid(pulltoRefresh.getRefreshableView() instanceof ListView, limitClick);
    }

    /**
     * 下拉刷新梯度Subview
     *
     * @param context
     * @param requester   数据加载请求
     * @param adapterItem adaper
     * @param pulltoRefresh
     * @param pageSize
     */

    public PulltoRefreshGridSubView(BaseActivity context, iPageDataRequester<DATATYPE> requester, iAdapterItem<DATATYPE> adapterItem, PullToRefreshAdapterViewBase<UITYPE> pulltoRefresh, int pageSize) {
        // Here clicks reach mOnClickItem only after setOnClickItem is called. The adapter item is
        // not used as the click handler.
        super(pulltoRefresh.getRefreshableView(), context.getLayoutInflater(), adapterItem);
        init(context, requester, pulltoRefresh, pageSize);
        initGrid(pulltoRefresh.getRefreshableView() instanceof ListView, false);
    }

    public PulltoRefreshGridSubView(BaseActivity context, iPageDataRequester<DATATYPE> requester, iAdapterItem<DATATYPE> adapterItem, PullToRefreshAdapterViewBase<UITYPE> pulltoRefresh, int pageSize, boolean limitClick) {
        super(pulltoRefresh.getRefreshableView(), context.getLayoutInflater(), adapterItem);

        init(context, requester, pulltoRefresh, pageSize);

        initGrid(pulltoRefresh.getRefreshableView() instanceof ListView, limitClick);
    }

    private void init(BaseActivity context, iPageDataRequester<DATATYPE> requester, PullToRefreshAdapterViewBase<UITYPE> pulltoRefresh, int pageSize) {
        this.mPageSize = pageSize;
        // Both loader fields start as the same instance, and mCurLoader moves away from it only
        // during search.
        mCurLoader = mDataPageLoader = new PageDataRequester<>(context, pageSize, this, requester);

        mPulltoRefresh = pulltoRefresh;

        mPullState = PullToRefreshBase.State.RESET;
        // The no-data view is told whether the target is a ListView, in line with the offsets used
        // for ListView positions elsewhere.
        mNoDataView = new GridListNoDataSubview(context, pulltoRefresh.getRefreshableView() instanceof ListView);
    }

    /**
     * Installs the click, scroll and pull listeners. limitClick swaps the plain click lambda for
     * an OnNoRepeatItemClickListener subclass, and startHead is captured by both the click and
     * scroll handlers.
     */
    private void initGrid(boolean startHead, boolean limitClick) {
        if (startHead) {
            if (limitClick) {
                mPulltoRefresh.setOnItemClickListener(new OnNoRepeatItemClickListener() {
                    @Override
                    protected void onItemNoRepeatClick(AdapterView<?> parent, View view, int position, long id) {
                        initOnClick(true, view, position);
                    }
                });
            } else {
                mPulltoRefresh.setOnItemClickListener((parent, view, position, id) -> {
                    initOnClick(true, view, position);
                });
            }

        } else {
            if (limitClick) {
                mPulltoRefresh.setOnItemClickListener(new OnNoRepeatItemClickListener() {
                    @Override
                    protected void onItemNoRepeatClick(AdapterView<?> parent, View view, int position, long id) {
                        initOnClick(false, view, position);
                    }
                });
            } else {
                mPulltoRefresh.setOnItemClickListener((parent, view, position, id) -> {
                    initOnClick(false, view, position);
                });
            }
        }

        mPulltoRefresh.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(scrollState);
                }
                // The cases fall through on purpose: IDLE logs and falls into TOUCH_SCROLL, which
                // falls into FLING. Every scroll-state change therefore reaches the paging check
                // unless paging is disabled.
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        Log.v("scroll", "SCROLL_STATE_IDLE");
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        Log.v("scroll", "SCROLL_STATE_TOUCH_SCROLL");
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        Log.v("scroll", "SCROLL_STATE_FLING");
                        if (!mDisableNextPage) {
                            nextPageIfNecessary(startHead); // 检查，是否需要载入下一批数据
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        mPulltoRefresh.setOnPullEventListener((pullToRefreshBase, state, direction) -> {
            Log.v("pull", String.format("%s", state.toString()));
            // Reloads only when the previous state was RELEASE_TO_REFRESH, meaning the user
            // released past the refresh point. A pull that is cancelled and returns to RESET from
            // another state does not reload.
            if (state == PullToRefreshBase.State.RESET) {
                if (mPullState != null && mPullState == PullToRefreshBase.State.RELEASE_TO_REFRESH) {
                    resetData();
                }
            }
            // Recorded after the check so that the next event compares against this one.
            mPullState = state;
        });
    }

    /**
     * Turns the AdapterView position into an adapter index, stores it as the selection and routes
     * the click. A fixed head goes to mOnClickFixHeadCell, a fixed end goes to mOnClickFixEndCell,
     * and anything else goes to onClickCell with the adapter item. For a ListView, a tap at
     * position 3 becomes index 2, and both mSelected and the callbacks get 2.
     */
    private void initOnClick(boolean startHead, View view, int position) {
        if (startHead) {
            // The decrement is also written back to position, so the fixed-cell checks and getItem
            // all use the shifted index.
            mSelected = position -= 1;
            onSelectChange();
            if (!mAdapter.isFixedHead(position)) {
                if (mAdapter.isFixEnd(position)) {
                    if (mOnClickFixEndCell != null) {
                        mOnClickFixEndCell.onClickItem(position, null);
                    }
                } else {
                    onClickCell(position, mAdapter.getItem(position), view);
                }
            } else {
                if (mOnClickFixHeadCell != null) {
                    mOnClickFixHeadCell.onClickItem(position, null);
                }
            }
        } else {
            mSelected = position;
            onSelectChange();
            if (!mAdapter.isFixedHead(position)) {
                if (mAdapter.isFixEnd(position)) {
                    if (mOnClickFixEndCell != null) {
                        mOnClickFixEndCell.onClickItem(position, null);
                    }
                } else {
                    onClickCell(position, mAdapter.getItem(position), view);
                }
            } else {
                if (mOnClickFixHeadCell != null) {
                    mOnClickFixHeadCell.onClickItem(position, null);
                }
            }
        }
    }

    /**
     * 父容器disable，则pullToRefresh也disable
     */
    public void setDisable() {
        mPulltoRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        mPulltoRefresh.setOnScrollListener(null);
        mPulltoRefresh.setOnPullEventListener(null);
    }

    /**
     * Loads the next page once the last visible position is within 10 items of the loaded count
     * and the loader reports more data. With startHead the position is first reduced by 2.
     * Example: with 30 items loaded, a ListView showing last position 22 gives 20, which is at or
     * above 20, so it loads. With no data loaded, the threshold is -10 and any visible position
     * loads if more data exists.
     */
    public void nextPageIfNecessary(boolean startHead) {
        // 获取当前可见位置中的最后一项的索引(从0开始计算)
        int position = mPulltoRefresh.getRefreshableView().getLastVisiblePosition();
        if (startHead) {
            position -= 2;
        }
        if (position >= (mCurLoader.data.getDataCount() - 10)) {
            if (mCurLoader.haveMore()) {
                mCurLoader.nextPage();
            }
        }
    }

    public void nextPage() {
        mCurLoader.nextPage();
    }

    public void leaveObj() {
        mCurLoader.leaveObj();
    }

    /**
     * Reports on the regular loader even while a search loader is current.
     */
    public boolean haveMore() {
        return mDataPageLoader.haveMore();
    }

    public void loadAllDatas() {
        mCurLoader.loadAllDatas();
    }

    public boolean isLastPage() {
        return mCurLoader.isLastPage();
    }

    public void exchangeOtherDate() {
        mCurLoader.exchangeOtherDate();
    }

    /**
     * Attached to the loader that is current at call time. A later search or cancelSearch does not
     * move it.
     */
    public void setAllLoadedFinishListener(iAsyncCallListener allLoadedFinishListener) {
        mCurLoader.setAllLoadedFinishListener(allLoadedFinishListener);
    }

    /**
     * Replaces the current loader's data with the given list, then redraws through the base
     * class's reloadData.
     */
    @Override
    public void resetData(List<DATATYPE> list) {
        mCurLoader.resetData(list);
        reloadData();
    }

    @Override
    public void resetData() {
        mCurLoader.reset();
        mCurLoader.nextPage();
    }

    public void resetData(boolean isShowPb) {
        mCurLoader.reset();
        mCurLoader.nextPage(isShowPb);
    }

    /**
     * The count is read before reset clears it, so the reload asks for as many items as were
     * loaded before. For example, 45 loaded items with page size 20 call nextPage(45, 20).
     */
    public void resetCurrentPageData() {
        int count = mCurLoader.data.getDataCount();
        mCurLoader.reset();
        mCurLoader.nextPage(count, mPageSize);
    }

    /**
     * pageSize here is the caller's count for the first request, passed next to the configured
     * mPageSize.
     */
    public void resetData(int pageSize) {
        mCurLoader.reset();
        mCurLoader.nextPage(pageSize, mPageSize);
    }

    /**
     * 底部加载，回到头部
     *
     * @param pageSize Size of pages
     */
    public void resetDataNeedScrollToTop(int pageSize) {
        // Same as resetData(int), with the extra flag for scrolling back to the top.
        mCurLoader.reset();
        mCurLoader.nextPage(pageSize, mPageSize, true);
    }

    public void setShowLoading(boolean showLoading) {
        mCurLoader.setShowLoading(showLoading);
    }

    public void disableNextPage(boolean disable) {
        mDisableNextPage = disable;
    }

    public void setOnScrollListener(iOnScroll onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnLoadDataListener(iLoadDataListener onLoadDataListener) {
        loadDataListener = onLoadDataListener;
    }

    // region loaderDatalistener
    @Override
    public int getDataCount() {
        return (mCurLoader != null ? mCurLoader.data.getDataCount() : 0);
    }

    @Override
    public DATATYPE getData(int position) {
        return mCurLoader.data.getData(position);
    }

    @Override
    public void onLoadData(boolean reload, boolean clearbeforeLoad) {
        if (loadDataListener != null) {
            loadDataListener.onLoadData(reload, clearbeforeLoad);
        }
        mAdapter.notifyDataSetChanged();
        if (clearbeforeLoad) {
            scrollToTop();
        }
    }
    // endregion

    public List<DATATYPE> getDataList() {
        return mCurLoader.data.getDataList();
    }

    /**
     * Removes the item from the current loader's data only, so in search mode the regular data is
     * untouched.
     */
    public void removeItem(int position) {
        mCurLoader.data.removeItem(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestoryView() {
        super.onDestoryView();

        if (mNoDataView != null) {
            mNoDataView.onDestoryView();
            mNoDataView = null;
        }
        mOnClickFixHeadCell = null;
        mOnClickFixEndCell = null;
    }

    /**
     * Returns the single adapter, which shows regular or search data depending on mCurLoader.
     */
    public FixHeadArraryAdapter<DATATYPE> getCurrentAdapter() {

        return mAdapter;
    }

    /**
     * 避免item被点击
     */
    public void disableItemClick() {
        mPulltoRefresh.setOnItemClickListener(null);
    }

    /**
     * Applies to the regular loader only, not to the search loader.
     */
    public void setPreventDuplicate(boolean preventDuplicate) {

        mDataPageLoader.setPreventDuplicate(preventDuplicate);
    }

    /**
     * Only a ListView is moved to its first row; a grid target is left where it is. Any exception
     * is printed and swallowed, so a failed scroll never interrupts onLoadData.
     */
    private void scrollToTop() {
        try {
            final AbsListView listView = mPulltoRefresh.getRefreshableView();
            if (listView instanceof ListView) {
                ((ListView) listView).setSelection(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
