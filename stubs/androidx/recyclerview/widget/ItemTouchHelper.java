// Stand-in for androidx.recyclerview's ItemTouchHelper (recyclerview is not served here): drag to
// reorder. A long press (when the callback allows it) or startDrag picks an item up; it follows the
// finger, and each time its centre passes over another item the callback's onMove is asked to swap
// them. Swiping is not done (the callers give no swipe flags).
package androidx.recyclerview.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTouchHelper implements RecyclerView.OnItemTouchListener {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_DRAG = 2;

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private GestureDetector mGestureDetector;
    private RecyclerView.ViewHolder mSelected;
    private float mLastX, mLastY;

    public ItemTouchHelper(@NonNull Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnItemTouchListener(this);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(this);
            mGestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(@NonNull MotionEvent e) {
                    if (!mCallback.isLongPressDragEnabled()) {
                        return;
                    }
                    View child = findChildUnder(e.getX(), e.getY());
                    RecyclerView.ViewHolder holder = child == null ? null : mRecyclerView.getChildViewHolder(child);
                    if (holder != null && (mCallback.getMovementFlags(mRecyclerView, holder) & 0xff00) != 0) {
                        mLastX = e.getX();
                        mLastY = e.getY();
                        select(holder);
                    }
                }
            });
        }
    }

    public void startDrag(@NonNull RecyclerView.ViewHolder viewHolder) {
        if (mRecyclerView == null || (mCallback.getMovementFlags(mRecyclerView, viewHolder) & 0xff00) == 0) {
            return;
        }
        select(viewHolder);
    }

    private void select(RecyclerView.ViewHolder holder) {
        mSelected = holder;
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        mCallback.onSelectedChanged(holder, ACTION_STATE_DRAG);
    }

    private View findChildUnder(float x, float y) {
        for (int i = mRecyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = mRecyclerView.getChildAt(i);
            float left = child.getLeft() + child.getTranslationX(), top = child.getTop() + child.getTranslationY();
            if (child != (mSelected == null ? null : mSelected.itemView)
                    && x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = e.getX();
            mLastY = e.getY();
        }
        return mSelected != null;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        if (mSelected == null) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int flags = mCallback.getMovementFlags(rv, mSelected) >> 8;
                View view = mSelected.itemView;
                if ((flags & (LEFT | RIGHT)) != 0) {
                    view.setTranslationX(view.getTranslationX() + e.getX() - mLastX);
                }
                if ((flags & (UP | DOWN)) != 0) {
                    view.setTranslationY(view.getTranslationY() + e.getY() - mLastY);
                }
                mLastX = e.getX();
                mLastY = e.getY();
                moveIfOver(rv);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                RecyclerView.ViewHolder selected = mSelected;
                mSelected = null;
                selected.itemView.setTranslationX(0);
                selected.itemView.setTranslationY(0);
                mCallback.onSelectedChanged(null, ACTION_STATE_IDLE);
                mCallback.clearView(rv, selected);
                break;
            default:
                break;
        }
    }

    private void moveIfOver(RecyclerView rv) {
        View view = mSelected.itemView;
        float centreX = view.getLeft() + view.getTranslationX() + view.getWidth() / 2f;
        float centreY = view.getTop() + view.getTranslationY() + view.getHeight() / 2f;
        View over = findChildUnder(centreX, centreY);
        RecyclerView.ViewHolder target = over == null ? null : rv.getChildViewHolder(over);
        if (target == null || target == mSelected) {
            return;
        }
        int from = mSelected.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (mCallback.onMove(rv, mSelected, target)) {
            // The item keeps its place under the finger while the list relays out around it.
            int oldLeft = view.getLeft(), oldTop = view.getTop();
            mCallback.onMoved(rv, mSelected, from, target, to, 0, 0);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            view.setTranslationX(view.getTranslationX() + oldLeft - view.getLeft());
            view.setTranslationY(view.getTranslationY() + oldTop - view.getTop());
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract static class Callback {
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return (dragFlags << 8) | swipeFlags;
        }

        public abstract int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                       @NonNull RecyclerView.ViewHolder target);

        public abstract void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos,
                            @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        }

        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        }
    }
}
