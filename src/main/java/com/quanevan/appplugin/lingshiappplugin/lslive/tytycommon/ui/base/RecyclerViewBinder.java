/*
 * Configures a RecyclerView's layout manager from a style constant, then links a paged data
 * requester to an adapter that reads the requester's own data list, so a loaded page appears by
 * notifying the adapter rather than by copying data. The binder is handed to the requester as its
 * load listener, and also as its no-data view once setTextNoDataSubview is called. A successful
 * load triggers reload, and an empty first page swaps in a one-row placeholder adapter. After the
 * second constructor, bind must run before paging, listeners or data access, because those read
 * mAdapter and mRequester. Drag sorting swaps entries in that same list in place.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.CenterLayoutManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.PageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iLoadDataListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView 绑定器
 * <p>
 * 对rrecyclerView和适配器操作封装，提供通用方法加载数据和适配显示
 */
public class RecyclerViewBinder<T, V extends RecyclerView.ViewHolder> implements iLoadDataListener, iArraryAdapterData<T>, iGridListNoDataView {
    private static final String TAG = "RecyclerViewBinder";
    /**
     * Default span counts, used only by the deprecated constructor; the other constructor takes
     * spanCount from its caller.
     */
    public final static int DEFAULT_GRID_HORIZONTAL_COUNT = 1;
    public final static int DEFAULT_GRID_VERTICAL_COUNT = 4;
    /**
     * Style codes that choose the layout manager. In the deprecated constructor CUSTOM (-1) leaves
     * whatever layout manager the RecyclerView already has.
     */
    public final static int LIST = 0;
    public final static int GRID_HORIZONTAL = 1;
    public final static int GRID_VERTICAL = 2;
    public final static int CENTER_HORIZONTAL = 3;
    public final static int CENTER_VERTICAL = 4;
    public final static int FLEXBOX_LAYOUT = 5;
    public final static int CUSTOM = -1;
    private RecyclerView mRecyclerView;
    private RecyclerAdapterBase<T, V> mAdapter;
    private PageDataRequester<T> mRequester;
    private iRecyclerItem<T, V> mRecyclerItem;
    private ItemTouchHelper mTouchSortHelper;
    private int mStyle;
    /**
     * Adapter positions excluded from drag sorting; only a key's presence matters. Null means
     * every position may move.
     */
    private SparseIntArray mDisableSortArray;
    /**
     * Message that NoDataAdapter shows when the first page comes back empty.
     */
    private String mNoDataContent;
    private int mPageSize;

    /**
     * Full display width in pixels, read once at construction; it is the reference point for
     * horizontal centering in scrollItemToCenter.
     */
    private int mScreenWidth;
    /**
     * Pending center request: set when the target is outside the visible range and a coarse scroll
     * must finish before the item can be centered.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * When a coarse smoothScrollToPosition ends (state IDLE), this listener reruns
     * scrollItemToCenter for the stored position, which should now be visible, so the exact
     * centering offset can be applied.
     */
    private final RecyclerView.OnScrollListener mCenterScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The flag is cleared before the call, because scrollItemToCenter may set it
                // again.
                mShouldScroll = false;
                scrollItemToCenter(mToPosition);
                // Removes the listener that scrollItemToCenter has just re-added, so the follow-up
                // step runs only once.
                mRecyclerView.removeOnScrollListener(this);
            }
        }
    };

    /**
     * Builds the requester at once with the given pageSize, but does not store it in mPageSize.
     * CENTER_VERTICAL and FLEXBOX_LAYOUT fall through to the default linear list here.
     */
    @Deprecated
    public RecyclerViewBinder(Context context, RecyclerView rv, @RecyclerViewStyle int style
            , iPageDataRequester<T> requester, iRecyclerItem<T, V> recyclerItem, int pageSize) {
        mRecyclerView = rv;
        mRecyclerItem = recyclerItem;
        // mRecyclerView must be assigned before this, because getScreenWidth reads its context.
        mScreenWidth = getScreenWidth();
        mRequester = new PageDataRequester<>(context, pageSize, this, requester);
        mStyle = style;
        if (mStyle != CUSTOM) {
            switch (mStyle) {
                case LIST:
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    break;
                case GRID_VERTICAL:
                    mRecyclerView.setLayoutManager(new GridLayoutManager(context, DEFAULT_GRID_VERTICAL_COUNT, RecyclerView.VERTICAL, false));
                    break;
                case GRID_HORIZONTAL:
                    mRecyclerView.setLayoutManager(new GridLayoutManager(context, DEFAULT_GRID_HORIZONTAL_COUNT, RecyclerView.HORIZONTAL, false));
                    break;
                case CENTER_HORIZONTAL:
                    mRecyclerView.setLayoutManager(new CenterLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    break;
                default:
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    break;
            }
        }

        // Every style except GRID_HORIZONTAL gets a vertical divider, CUSTOM included.
        if (mStyle != GRID_HORIZONTAL) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        }
        // The adapter is given the requester's live list, so pages the requester appends show up
        // after notifyDataSetChanged.
        mAdapter = new RecyclerAdapterBase<>(mRequester.data.getDataList(), mRecyclerItem);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 直接调用这个构造方法创建
     *
     * @param context        上下文
     * @param rv             RecyclerView
     * @param itemDecoration 间隔
     * @param style          显示类型，如：
     *                       {@link RecyclerViewBinder#LIST} 列表
     *                       {@link RecyclerViewBinder#GRID_HORIZONTAL} 水平网格
     *                       {@link RecyclerViewBinder#GRID_VERTICAL} 垂直网格
     * @param spanCount      显示的列数量
     */
    public RecyclerViewBinder(Context context, RecyclerView rv, RecyclerView.ItemDecoration itemDecoration, @RecyclerViewStyle int style
            , int spanCount) {
        mRecyclerView = rv;
        mStyle = style;
        // Needs mRecyclerView from the line above, because getScreenWidth reads its context.
        mScreenWidth = getScreenWidth();
        switch (mStyle) {
            case LIST:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                break;
            case GRID_VERTICAL:
                mRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false));
                break;
            case GRID_HORIZONTAL:
                mRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false));
                break;
            case CENTER_HORIZONTAL:
                mRecyclerView.setLayoutManager(new CenterLayoutManager(context, RecyclerView.HORIZONTAL, false));
                break;
            case CENTER_VERTICAL:
                mRecyclerView.setLayoutManager(new CenterLayoutManager(context, RecyclerView.VERTICAL, false));
                break;
            case FLEXBOX_LAYOUT:
                mRecyclerView.setLayoutManager(new FlexboxLayoutManager(context));
                break;
            default:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                break;
        }

        // Unlike the deprecated constructor, no divider is added by default. No requester or
        // adapter exists yet, so bind must follow before nextPage, listeners or data getters.
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }

    }

    /**
     * 绑定数据请求的方法，实现加载数据和适配器的创建
     *
     * @param requester    数据请求接口
     * @param recyclerItem 对应type数据的适配器item创建
     * @param pageSize     每页请求的数据量
     */
    public RecyclerViewBinder bind(iPageDataRequester<T> requester, iRecyclerItem<T, V> recyclerItem, int pageSize) {
        // Each call replaces both the requester and the adapter; data held by an earlier requester
        // is not carried over.
        mPageSize = pageSize;
        mRequester = new PageDataRequester<>(mRecyclerView.getContext(), mPageSize, this, requester);
        mRecyclerItem = recyclerItem;
        mAdapter = new RecyclerAdapterBase<>(mRequester.data.getDataList(), mRecyclerItem);
        mRecyclerView.setAdapter(mAdapter);
        return this;
    }

    /**
     * 绑定数据请求的方法，实现加载数据和适配器的创建
     *
     * @param requester    数据请求接口
     * @param recyclerItem 对应type数据的适配器item创建
     * @param pageSize     每页请求的数据量
     * @param adapter      使用自定义的adapter
     */
    public RecyclerViewBinder bind(iPageDataRequester<T> requester, iRecyclerItem<T, V> recyclerItem, int pageSize, RecyclerAdapterBase adapter) {
        // The supplied adapter is installed unchanged. It is not given the requester's list, and
        // recyclerItem is stored but not passed to it.
        mPageSize = pageSize;
        mRequester = new PageDataRequester<>(mRecyclerView.getContext(), mPageSize, this, requester);
        mRecyclerItem = recyclerItem;
        mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);
        return this;
    }

    /**
     * The message is stored before registration so NoDataAdapter reads it when it binds. This
     * binder becomes the requester's no-data view, which routes empty-result handling to
     * setHasData.
     */
    public void setTextNoDataSubview(String msg) {
        mNoDataContent = msg;
        if (mRequester != null) {
            mRequester.setNoDataView(this);
        } else {
            throw new NullPointerException("请在mRequester实例化之后调用");
        }

    }

    /**
     * Only creates the divider; the caller decides whether to add it.
     */
    public RecyclerView.ItemDecoration withVerticalList(Context context) {
        return new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
    }

    /**
     * mAdapter is null until bind or the deprecated constructor runs, so this must come after one
     * of them.
     */
    public void setOnItemClickListener(RecyclerAdapterBase.OnItemClickListener<T, V> listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(RecyclerAdapterBase.OnItemLongClickListener listener) {
        mAdapter.setOnItemLongClickListener(listener);
    }

    /**
     * Results come back through onLoadData, which refreshes the adapter on success.
     */
    public void nextPage() {
        mRequester.nextPage();
    }

    /**
     * Works only after setDragSortListener, which creates mTouchSortHelper.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        mTouchSortHelper.startDrag(viewHolder);
    }

    /**
     * Each call builds and attaches a new ItemTouchHelper; only drag is enabled, and swipe
     * directions are always 0.
     */
    public void setDragSortListener(iDragSortListener<V> listener) {
        mTouchSortHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Disabled positions get no movement at all. The lookup default of -1 marks a
                // missing key.
                if (mDisableSortArray != null && mDisableSortArray.get(viewHolder.getAdapterPosition(), -1) != -1) {
                    return makeMovementFlags(0, 0);
                }
                // The value computed here is passed as the drag directions. GRID_VERTICAL allows
                // all four directions, GRID_HORIZONTAL only left and right, and every other style,
                // including the center styles, only up and down.
                int swipeFlags;
                switch (mStyle) {
                    case GRID_HORIZONTAL:
                        swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                        break;
                    case GRID_VERTICAL:
                        swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                        break;
                    case LIST:
                    default:
                        swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                        break;
                }
                return makeMovementFlags(swipeFlags, 0);
            }

            // Left empty because the swipe flags are 0, so no swipe ever reaches here.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // The move is refused when the target is a disabled position.
                if (mDisableSortArray != null && mDisableSortArray.get(target.getAdapterPosition(), -1) != -1) {
                    return false;
                }
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // The list is swapped before notifying so data and adapter positions agree. For
                // example, dragging item 2 onto 3 swaps entries 2 and 3, tells the listener, then
                // calls notifyItemMoved(2, 3).
                Collections.swap(mRequester.data.getDataList(), fromPosition, toPosition);
                listener.onSort((V) viewHolder, (V) target);
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Asked by ItemTouchHelper; when it returns false, dragging starts only through
                // startDrag.
                return listener.isLongPressSortEnable();
            }
        });
        mTouchSortHelper.attachToRecyclerView(mRecyclerView);

    }

    public void notifyItemRemoved(int position) {
        mAdapter.notifyItemRemoved(position);
    }

    /**
     * Does nothing if no adapter has been created yet.
     */
    public void setPlaySound(boolean playSound) {
        if (mAdapter != null) {
            mAdapter.setPlaySound(playSound);
        }
    }

    @Override
    public void onLoadData(boolean success, boolean isFromServer) {
        if (success) {
            reload();
        }
    }

    /**
     * Clears paging state and immediately requests the first page again; does nothing before a
     * requester exists.
     */
    public void reset() {
        if (mRequester != null) {
            mRequester.reset();
            mRequester.nextPage();
        }
    }

    public void setShowLoading(boolean showLoading) {
        if (mRequester != null) {
            mRequester.setShowLoading(showLoading);
        }
    }

    public void reload() {
        // Rebinds every row, because the requester may have appended or replaced any number of
        // entries.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新Item
     */
    public void reload(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public int getDataCount() {
        // Count and items come from the requester's data, not from the adapter. That can differ
        // when a custom adapter was passed to bind.
        return mRequester.data.getDataCount();
    }

    @Override
    public T getData(int position) {
        return mRequester.data.getData(position);
    }

    /**
     * Returns the live list itself, so edits change what the adapter shows after a reload.
     */
    public List<T> getDatas() {
        return mRequester.data.getDataList();
    }

    /**
     * Replaces any earlier set: a null argument keeps the current set, and an empty call clears
     * it. For example, setDisableSortIndex(0, 1) pins the first two rows in place and blocks other
     * rows from being dropped onto them.
     */
    public void setDisableSortIndex(int... positions) {
        if (positions != null) {
            if (mDisableSortArray == null) {
                mDisableSortArray = new SparseIntArray();
            }
            mDisableSortArray.clear();
            for (int i = 0; i < positions.length; i++) {
                if (i >= 0) {
                    mDisableSortArray.put(positions[i], positions[i]);
                }
            }
        }

    }

    /**
     * 要显示到屏幕中间的item索引
     */
    public void scrollItemToCenter(int position) {
        // Removing before adding keeps at most one registration of the follow-up listener.
        mRecyclerView.removeOnScrollListener(mCenterScrollListener);
        mRecyclerView.addOnScrollListener(mCenterScrollListener);
        // Layout positions of the first and last attached children define the visible range used
        // to pick one of three cases.
        int firstPos = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastPos = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstPos) {
            //如果跳转位置firstItem之前，则smoothScrollToPosition可以直接跳转，
            mRecyclerView.smoothScrollToPosition(position);

            //跳转位置为toPos,应当把toPos变量传进mShouldScroll这个bool值判断中
            mToPosition = position;
            mShouldScroll = true;
        } else if (position <= lastPos) {
            //第二种可见range情况的移动，我们想要的效果是要Rv自动帮我们滑到对应的pos，
            int index = position - firstPos;
            if (index >= 0 && index < mRecyclerView.getChildCount()) {
                //得到要更改的那个childView
                View childView = mRecyclerView.getChildAt(index);
                if (childView != null) {
                    int left = childView.getLeft();
                    int width = childView.getWidth();
                    // Horizontal offset that brings the child's center to mid-screen. For example,
                    // left 500, width 200 and screen 1080 give 500 - 540 + 100 = 60, so the view
                    // scrolls 60 px.
                    mRecyclerView.smoothScrollBy(left - mScreenWidth / 2 + width / 2, 0);
                }

            }
        } else {
            //第三种为跳转位置在lastItem之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可显示的区域内，
            mRecyclerView.smoothScrollToPosition(position);
            //跳转位置为toPos,应当把toPos变量传进mShouldScroll这个bool值判断中
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * 滚动到指定位置
     *
     * @param smooth   true 平滑滚动，false 瞬间滚动
     */
    public void scrollToPosition(int position, boolean smooth) {
        // Negative positions are ignored.
        if (position < 0) {
            return;
        }
        if (smooth) {
            mRecyclerView.smoothScrollToPosition(position);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    /**
     * 滑动到position
     *
     * @param position 指定位置
     */
    public void scrollToPosition(int position) {
        if (position < 0) {
            return;
        }
        // GridLayoutManager is a LinearLayoutManager subclass and qualifies here;
        // FlexboxLayoutManager does not, so flexbox lists do not scroll. Offset 0 puts the item at
        // the start edge instead of scrolling the minimum amount.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private int getScreenWidth() {
        // Uses the default display's full width, not the RecyclerView's width.
        WindowManager winManager = (WindowManager) mRecyclerView.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics disMetrics = new DisplayMetrics();
        winManager.getDefaultDisplay().getMetrics(disMetrics);
        return disMetrics.widthPixels;
    }

    @Override
    public void setHasData(boolean hasData) {
        // Only an empty first page shows the placeholder; an empty later page keeps the existing
        // rows. A new placeholder adapter is created on each such call.
        if (mRequester.isFirstPage() && !hasData) {
            mRecyclerView.setAdapter(new NoDataAdapter(mRequester.getContext()));
        } else {
            // The identity check avoids setting the same adapter again, which would rebind all
            // rows.
            if (mRecyclerView.getAdapter() != mAdapter) {
                mRecyclerView.setAdapter(mAdapter);
            }
        }
    }

    /**
     * 设置最大请求数据量
     */
    public void setMaxDataCount(int max) {
        mRequester.setMaxDataCount(max);
    }

    /**
     * Always shows exactly one row. As an inner class it reads the binder's current mNoDataContent
     * each time it binds.
     */
    public class NoDataAdapter extends RecyclerView.Adapter<NoDataAdapter.NoDataViewHolder> {
        private Context mContent;

        public NoDataAdapter(Context context) {
            mContent = context;

        }

        @Override
        public NoDataAdapter.NoDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContent).inflate(R.layout.recycleview_no_data_text, parent, false);
            return new NoDataViewHolder(v);
        }

        @Override
        public void onBindViewHolder(NoDataAdapter.NoDataViewHolder holder, int position) {
            holder.tvContent.setText(mNoDataContent);
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        public class NoDataViewHolder extends RecyclerView.ViewHolder {
            public TextView tvContent;
            public ImageView imgNoContent;

            public NoDataViewHolder(View view) {
                super(view);
                tvContent = view.findViewById(R.id.tv_no_content);
                imgNoContent = view.findViewById(R.id.img_no_content);
            }
        }

    }


    /**
     * With SOURCE retention and no value list, the annotation only marks style parameters and does
     * not restrict them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecyclerViewStyle {

    }

    /**
     * Drag-sort callbacks: one decides whether a long press starts a drag, the other is told after
     * two rows are swapped in the data list.
     */
    public interface iDragSortListener<V extends RecyclerView.ViewHolder> {
        boolean isLongPressSortEnable();

        void onSort(V fromViewHolder, V toViewHolder);

    }

}
