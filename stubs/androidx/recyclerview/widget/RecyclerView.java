// Stand-in for androidx.recyclerview:recyclerview (an AAR from Google's Maven repository, not
// served here). A small working list: the adapter's items are created, bound (with payloads) and
// all laid out by the layout manager (LinearLayoutManager / GridLayoutManager, set in code or named
// by the layout's app:layoutManager) with the item decorations' offsets; it scrolls by drag, scrollBy,
// scrollToPosition and smooth scrollers, and tells its scroll listeners. Holders are kept per position and reused by view type.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mActiveTouchListener;
    private final AdapterDataObserver mObserver = new RecyclerViewDataObserver();
    private final State mState = new State();

    /** Holders by adapter position; null where the item must be created or fetched from the pool. */
    final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final Map<Integer, ArrayList<ViewHolder>> mPool = new HashMap<>();
    private boolean mDataChanged = true;

    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mLastX, mLastY, mDownX, mDownY;
    private SmoothScroller mSmoothScroller;

    public RecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipToPadding(true);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("layoutManager".equals(attrs.getAttributeName(i))) {
                setLayoutManager(createLayoutManager(context, attrs.getAttributeValue(i).trim(), attrs, defStyleAttr));
            }
        }
    }

    /** The layout manager a layout names (`app:layoutManager`), built as RecyclerView builds it. */
    private LayoutManager createLayoutManager(Context context, String className, AttributeSet attrs, int defStyleAttr) {
        if (className.startsWith(".")) {
            className = context.getPackageName() + className;
        } else if (!className.contains(".")) {
            className = RecyclerView.class.getPackage().getName() + "." + className;
        }
        try {
            return Class.forName(className).asSubclass(LayoutManager.class)
                    .getConstructor(Context.class, AttributeSet.class, int.class, int.class)
                    .newInstance(context, attrs, defStyleAttr, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to build the layout manager " + className, e);
        }
    }

    // ---- adapter and layout manager

    public void setAdapter(@Nullable Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        clearHolders();
        mPool.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        mDataChanged = true;
        if (mLayout != null) {
            mLayout.mScrollOffset = 0;
        }
        requestLayout();
    }

    @Nullable
    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(@Nullable LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    @Nullable
    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    // ---- decorations and listeners

    public void addItemDecoration(@NonNull ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(@NonNull ItemDecoration decor) {
        mItemDecorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(@NonNull OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(@NonNull OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    public void addOnItemTouchListener(@NonNull OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(@NonNull OnItemTouchListener listener) {
        mOnItemTouchListeners.remove(listener);
        if (mActiveTouchListener == listener) {
            mActiveTouchListener = null;
        }
    }

    // ---- positions

    @Nullable
    public ViewHolder getChildViewHolder(@NonNull View child) {
        LayoutParams lp = child.getLayoutParams() instanceof LayoutParams ? (LayoutParams) child.getLayoutParams() : null;
        return lp == null ? null : lp.mViewHolder;
    }

    public int getChildAdapterPosition(@NonNull View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getAdapterPosition();
    }

    public int getChildLayoutPosition(@NonNull View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getLayoutPosition();
    }

    @Nullable
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    // ---- scrolling

    void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollByInternal(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Content is moved through scrollBy; the view itself stays at 0,0 as the real one does.
    }

    /** Moves the content; returns the distance consumed. */
    int scrollByInternal(int dx, int dy) {
        if (mLayout == null || mAdapter == null) {
            return 0;
        }
        consumePendingUpdates();
        int consumedX = 0, consumedY = 0;
        if (dx != 0 && mLayout.canScrollHorizontally()) {
            consumedX = mLayout.scrollBy(dx);
        }
        if (dy != 0 && mLayout.canScrollVertically()) {
            consumedY = mLayout.scrollBy(dy);
        }
        if (consumedX != 0 || consumedY != 0) {
            for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
                listener.onScrolled(this, consumedX, consumedY);
            }
            invalidate();
        }
        return consumedX != 0 ? consumedX : consumedY;
    }

    public void scrollToPosition(int position) {
        stopScroll();
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.smoothScrollToPosition(this, mState, position);
        }
    }

    public void smoothScrollBy(int dx, int dy) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext());
        scroller.mDistanceX = dx;
        scroller.mDistanceY = dy;
        startSmoothScroll(scroller);
    }

    void startSmoothScroll(SmoothScroller scroller) {
        stopScroll();
        mSmoothScroller = scroller;
        scroller.start(this);
    }

    public void stopScroll() {
        if (mSmoothScroller != null) {
            mSmoothScroller.stop();
            mSmoothScroller = null;
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    void onSmoothScrollerStopped(SmoothScroller scroller) {
        if (mSmoothScroller == scroller) {
            mSmoothScroller = null;
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mLayout != null && mLayout.canScrollVertically() && mLayout.canScroll(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mLayout != null && mLayout.canScrollHorizontally() && mLayout.canScroll(direction);
    }

    // ---- touch: drag to scroll, item touch listeners first

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        mActiveTouchListener = null;
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                mActiveTouchListener = listener;
                return true;
            }
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                if (mScrollState == SCROLL_STATE_SETTLING) {
                    stopScroll();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(e)) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                    mLastX = e.getX();
                    mLastY = e.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return mScrollState == SCROLL_STATE_DRAGGING;
        }
    }

    private boolean startsDrag(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        float dx = Math.abs(e.getX() - mDownX), dy = Math.abs(e.getY() - mDownY);
        return (mLayout.canScrollHorizontally() && dx > mTouchSlop && dx > dy)
                || (mLayout.canScrollVertically() && dy > mTouchSlop && dy > dx);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mActiveTouchListener != null) {
            mActiveTouchListener.onTouchEvent(this, e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mActiveTouchListener = null;
            }
            return true;
        }
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING && startsDrag(e)) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    scrollByInternal(Math.round(mLastX - e.getX()), Math.round(mLastY - e.getY()));
                }
                mLastX = e.getX();
                mLastY = e.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    // ---- data changes

    private final class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            for (int i = positionStart; i < positionStart + itemCount && i < mHolders.size(); i++) {
                ViewHolder holder = mHolders.get(i);
                if (holder != null) {
                    holder.mNeedsBind = true;
                    if (payload == null) {
                        holder.mFullBind = true;
                    } else {
                        holder.mPayloads.add(payload);
                    }
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (mDataChanged) {
                return;
            }
            int start = Math.min(positionStart, mHolders.size());
            for (int i = 0; i < itemCount; i++) {
                mHolders.add(start, null);
            }
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (mDataChanged) {
                return;
            }
            for (int i = 0; i < itemCount && positionStart < mHolders.size(); i++) {
                recycle(mHolders.remove(positionStart));
            }
            requestLayout();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (mDataChanged || fromPosition >= mHolders.size() || toPosition >= mHolders.size()) {
                return;
            }
            ViewHolder moved = mHolders.remove(fromPosition);
            mHolders.add(toPosition, moved);
            requestLayout();
        }
    }

    private void recycle(ViewHolder holder) {
        if (holder == null) {
            return;
        }
        if (holder.itemView.getParent() == this) {
            removeViewInLayout(holder.itemView);
        }
        holder.mPosition = NO_POSITION;
        mPool.computeIfAbsent(holder.mItemViewType, k -> new ArrayList<>()).add(holder);
    }

    private void clearHolders() {
        for (ViewHolder holder : mHolders) {
            recycle(holder);
        }
        mHolders.clear();
        removeAllViewsInLayout();
    }

    /** Brings the holders in line with the adapter: every item has a bound holder attached. */
    @SuppressWarnings("unchecked")
    void consumePendingUpdates() {
        if (mAdapter == null) {
            clearHolders();
            return;
        }
        int count = mAdapter.getItemCount();
        if (mDataChanged) {
            for (ViewHolder holder : mHolders) {
                recycle(holder);
            }
            mHolders.clear();
            mDataChanged = false;
        }
        while (mHolders.size() > count) {
            recycle(mHolders.remove(mHolders.size() - 1));
        }
        while (mHolders.size() < count) {
            mHolders.add(null);
        }
        for (int position = 0; position < count; position++) {
            ViewHolder holder = mHolders.get(position);
            int type = mAdapter.getItemViewType(position);
            if (holder != null && holder.mItemViewType != type) {
                recycle(holder);
                holder = null;
            }
            if (holder == null) {
                ArrayList<ViewHolder> pool = mPool.get(type);
                holder = pool != null && !pool.isEmpty() ? pool.remove(pool.size() - 1) : null;
                if (holder == null) {
                    holder = mAdapter.createViewHolder(this, type);
                }
                holder.mFullBind = true;
                holder.mNeedsBind = true;
                mHolders.set(position, holder);
            }
            holder.mPosition = position;
            holder.mOwnerRecyclerView = this;
            if (holder.itemView.getParent() != this) {
                if (holder.itemView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                }
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                LayoutParams lp = params == null ? generateDefaultLayoutParams()
                        : params instanceof LayoutParams ? (LayoutParams) params : new LayoutParams(params);
                lp.mViewHolder = holder;
                addViewInLayout(holder.itemView, -1, lp, true);
            } else {
                ((LayoutParams) holder.itemView.getLayoutParams()).mViewHolder = holder;
            }
            if (holder.mNeedsBind) {
                List<Object> payloads = holder.mFullBind ? Collections.emptyList() : new ArrayList<>(holder.mPayloads);
                holder.mPayloads.clear();
                holder.mNeedsBind = false;
                holder.mFullBind = false;
                mAdapter.onBindViewHolder(holder, position, payloads);
                holder.itemView.forceLayout();
            }
        }
        // Child order follows the adapter order.
        for (int position = 0; position < count; position++) {
            View view = mHolders.get(position).itemView;
            if (getChildAt(position) != view) {
                removeViewInLayout(view);
                addViewInLayout(view, position, view.getLayoutParams(), true);
            }
        }
    }

    Rect getItemDecorInsetsForChild(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        insets.set(0, 0, 0, 0);
        Rect tmp = new Rect();
        for (ItemDecoration decoration : mItemDecorations) {
            tmp.set(0, 0, 0, 0);
            decoration.getItemOffsets(tmp, child, this, mState);
            insets.left += tmp.left;
            insets.top += tmp.top;
            insets.right += tmp.right;
            insets.bottom += tmp.bottom;
        }
        return insets;
    }

    // ---- measure, layout, draw

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null || mAdapter == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        consumePendingUpdates();
        mState.mItemCount = mAdapter.getItemCount();
        mLayout.measureItems(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null || mAdapter == null) {
            return;
        }
        consumePendingUpdates();
        mState.mItemCount = mAdapter.getItemCount();
        mLayout.layoutItems();
    }

    @Override
    public void onDraw(@NonNull Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDraw(c, this, mState);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        if (mLayout != null) {
            return mLayout.generateDefaultLayoutParams();
        }
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- nested types

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }

    public abstract static class ViewHolder {
        @NonNull
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = -1;
        RecyclerView mOwnerRecyclerView;
        boolean mNeedsBind = true;
        boolean mFullBind = true;
        final List<Object> mPayloads = new ArrayList<>();

        public ViewHolder(@NonNull View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        @NonNull
        public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(@NonNull VH holder, int position);

        public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        @NonNull
        public final VH createViewHolder(@NonNull ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, @Nullable Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
        }

        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e);

        void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /**
     * Places the items. Subclasses give the layout of one pass (the protected hooks below, which
     * this stand-in adds) and the content's extent; scrolling moves all children by the consumed
     * distance.
     */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        int mScrollOffset;
        int mPendingScrollPosition = NO_POSITION;
        int mPendingScrollOffset;

        public abstract LayoutParams generateDefaultLayoutParams();

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        /** Measures the children and sets the RecyclerView's size. */
        protected abstract void measureItems(int widthSpec, int heightSpec);

        /** Positions every child at its place less the scroll offset. */
        protected abstract void layoutItems();

        /** Offset along the scroll axis at which the item starts (decorations included). */
        protected abstract int itemStart(int position);

        /** Length of all content along the scroll axis. */
        protected abstract int contentLength();

        protected abstract boolean isVerticalScroll();

        int viewportLength() {
            RecyclerView rv = mRecyclerView;
            return isVerticalScroll() ? rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()
                    : rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();
        }

        int maxScroll() {
            return Math.max(0, contentLength() - viewportLength());
        }

        boolean canScroll(int direction) {
            return direction < 0 ? mScrollOffset > 0 : mScrollOffset < maxScroll();
        }

        int scrollBy(int delta) {
            int target = Math.max(0, Math.min(maxScroll(), mScrollOffset + delta));
            int consumed = target - mScrollOffset;
            if (consumed != 0) {
                mScrollOffset = target;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (isVerticalScroll()) {
                        child.offsetTopAndBottom(-consumed);
                    } else {
                        child.offsetLeftAndRight(-consumed);
                    }
                }
            }
            return consumed;
        }

        protected void clampScroll() {
            if (mPendingScrollPosition != NO_POSITION && mPendingScrollPosition < getItemCount()) {
                mScrollOffset = itemStart(mPendingScrollPosition) - mPendingScrollOffset;
            }
            mPendingScrollPosition = NO_POSITION;
            mScrollOffset = Math.max(0, Math.min(maxScroll(), mScrollOffset));
        }

        public void scrollToPosition(int position) {
            mPendingScrollPosition = position;
            mPendingScrollOffset = 0;
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mRecyclerView != null) {
                mRecyclerView.startSmoothScroll(smoothScroller);
            }
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        @Nullable
        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getItemCount() {
            Adapter adapter = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }

        @Nullable
        public View findViewByPosition(int position) {
            ViewHolder holder = mRecyclerView == null ? null : mRecyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public void getDecoratedBoundsWithMargins(@NonNull View view, @NonNull Rect outBounds) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            outBounds.set(view.getLeft() - insets.left - lp.leftMargin,
                    view.getTop() - insets.top - lp.topMargin,
                    view.getRight() + insets.right + lp.rightMargin,
                    view.getBottom() + insets.bottom + lp.bottomMargin);
        }

        public int getWidth() {
            return mRecyclerView == null ? 0 : mRecyclerView.getWidth();
        }

        public int getHeight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getHeight();
        }

        public int getPaddingLeft() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingBottom();
        }

        void setMeasuredDimension(int width, int height) {
            mRecyclerView.setMeasuredDimension(width, height);
        }

        /** Measures a child for a cell of the given size on the cross axis (-1: the parent's own). */
        protected void measureChild(View child, int widthSpec, int heightSpec, int crossSize) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            int horizontal = lp.leftMargin + lp.rightMargin + insets.left + insets.right
                    + mRecyclerView.getPaddingLeft() + mRecyclerView.getPaddingRight();
            int vertical = lp.topMargin + lp.bottomMargin + insets.top + insets.bottom
                    + mRecyclerView.getPaddingTop() + mRecyclerView.getPaddingBottom();
            int childWidthSpec, childHeightSpec;
            if (isVerticalScroll()) {
                int width = crossSize >= 0 ? crossSize : MeasureSpec.getSize(widthSpec);
                int widthMode = crossSize >= 0 ? MeasureSpec.EXACTLY : MeasureSpec.getMode(widthSpec);
                if (crossSize >= 0) {
                    horizontal = lp.leftMargin + lp.rightMargin + insets.left + insets.right;
                }
                childWidthSpec = childSpec(width, widthMode, horizontal, lp.width);
                childHeightSpec = childSpec(0, MeasureSpec.UNSPECIFIED, vertical, lp.height);
            } else {
                int height = crossSize >= 0 ? crossSize : MeasureSpec.getSize(heightSpec);
                int heightMode = crossSize >= 0 ? MeasureSpec.EXACTLY : MeasureSpec.getMode(heightSpec);
                if (crossSize >= 0) {
                    vertical = lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
                }
                childWidthSpec = childSpec(0, MeasureSpec.UNSPECIFIED, horizontal, lp.width);
                childHeightSpec = childSpec(height, heightMode, vertical, lp.height);
            }
            child.measure(childWidthSpec, childHeightSpec);
        }

        private static int childSpec(int parentSize, int parentMode, int padding, int childDimension) {
            int size = Math.max(0, parentSize - padding);
            if (childDimension >= 0) {
                return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            }
            if (parentMode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                return MeasureSpec.makeMeasureSpec(size, parentMode);
            }
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }

        /** Size along the scroll axis a child takes, margins and decorations included. */
        protected int decoratedMainLength(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            return isVerticalScroll()
                    ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom
                    : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + insets.left + insets.right;
        }

        protected int decoratedCrossLength(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            return isVerticalScroll()
                    ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + insets.left + insets.right
                    : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
        }

        /** Lays a child out with its top-left decorated corner at main/cross (content coordinates). */
        protected void placeChild(View child, int main, int cross) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            int left, top;
            if (isVerticalScroll()) {
                left = mRecyclerView.getPaddingLeft() + cross + insets.left + lp.leftMargin;
                top = mRecyclerView.getPaddingTop() + main - mScrollOffset + insets.top + lp.topMargin;
            } else {
                left = mRecyclerView.getPaddingLeft() + main - mScrollOffset + insets.left + lp.leftMargin;
                top = mRecyclerView.getPaddingTop() + cross + insets.top + lp.topMargin;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }

        /** The RecyclerView's size for the content, within the specs. */
        protected void setMeasuredForContent(int widthSpec, int heightSpec, int contentWidth, int contentHeight) {
            RecyclerView rv = mRecyclerView;
            int width = resolveSize(contentWidth + rv.getPaddingLeft() + rv.getPaddingRight(), widthSpec);
            int height = resolveSize(contentHeight + rv.getPaddingTop() + rv.getPaddingBottom(), heightSpec);
            setMeasuredDimension(Math.max(width, rv.getSuggestedMinimumWidth()), Math.max(height, rv.getSuggestedMinimumHeight()));
        }

        /** The last item at least partly inside the viewport along the scroll axis. */
        int findLastVisible() {
            int count = getItemCount();
            int viewport = viewportLength();
            for (int p = count - 1; p >= 0; p--) {
                View child = findViewByPosition(p);
                if (child == null) {
                    continue;
                }
                int start, end;
                if (isVerticalScroll()) {
                    start = child.getTop() - mRecyclerView.getPaddingTop();
                    end = child.getBottom() - mRecyclerView.getPaddingTop();
                } else {
                    start = child.getLeft() - mRecyclerView.getPaddingLeft();
                    end = child.getRight() - mRecyclerView.getPaddingLeft();
                }
                if (end > 0 && start < viewport) {
                    return p;
                }
            }
            return NO_POSITION;
        }
    }

    /** Scrolls until its target is in view, then places it as calculateDtToFit says. */
    public abstract static class SmoothScroller {
        int mTargetPosition = NO_POSITION;
        RecyclerView mRecyclerView;
        boolean mRunning;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        abstract void start(RecyclerView recyclerView);

        void stop() {
            mRunning = false;
        }

        DisplayMetrics displayMetrics() {
            return mRecyclerView.getResources().getDisplayMetrics();
        }
    }
}
