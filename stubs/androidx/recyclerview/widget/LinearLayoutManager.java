// Stand-in for androidx.recyclerview's LinearLayoutManager (recyclerview is not served here): the
// items in one column (VERTICAL) or one row (HORIZONTAL), scrolled along that axis. GridLayoutManager
// builds on it with several spans a line. Reverse layout is not done (no caller asks for it).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation;
    /** Start of each line along the scroll axis, and the total length after the last line. */
    private int[] mLineStarts = new int[1];
    private int[] mLineOfItem = new int[0];
    private int mContentLength;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs == null ? VERTICAL
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", VERTICAL), false);
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == HORIZONTAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    protected boolean isVerticalScroll() {
        return mOrientation == VERTICAL;
    }

    /** Spans in one line; 1 for a list. */
    int lineSpanCount() {
        return 1;
    }

    /** Spans the item at this position takes. */
    int itemSpanSize(int position) {
        return 1;
    }

    /** Measures all children; cellCross is the cross size of one span (-1: the parent's own). */
    private void measureLines(int widthSpec, int heightSpec, int crossAvailable) {
        int count = getChildCount();
        int spans = lineSpanCount();
        int cell = spans > 1 && crossAvailable > 0 ? crossAvailable / spans : -1;
        mLineOfItem = new int[count];
        int[] lineLengths = new int[count + 1];
        int line = 0, used = 0;
        for (int position = 0; position < count; position++) {
            int span = Math.min(spans, Math.max(1, itemSpanSize(position)));
            if (used + span > spans) {
                line++;
                used = 0;
            }
            View child = getChildAt(position);
            measureChild(child, widthSpec, heightSpec, cell >= 0 ? cell * span : -1);
            mLineOfItem[position] = line;
            lineLengths[line] = Math.max(lineLengths[line], decoratedMainLength(child));
            used += span;
        }
        int lines = count == 0 ? 0 : line + 1;
        mLineStarts = new int[lines + 1];
        for (int i = 0; i < lines; i++) {
            mLineStarts[i + 1] = mLineStarts[i] + lineLengths[i];
        }
        mContentLength = mLineStarts[lines];
    }

    private int crossAvailable(int widthSpec, int heightSpec) {
        RecyclerView rv = mRecyclerView;
        if (isVerticalScroll()) {
            return View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED ? -1
                    : View.MeasureSpec.getSize(widthSpec) - rv.getPaddingLeft() - rv.getPaddingRight();
        }
        return View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED ? -1
                : View.MeasureSpec.getSize(heightSpec) - rv.getPaddingTop() - rv.getPaddingBottom();
    }

    @Override
    protected void measureItems(int widthSpec, int heightSpec) {
        measureLines(widthSpec, heightSpec, crossAvailable(widthSpec, heightSpec));
        int cross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            cross = Math.max(cross, decoratedCrossLength(getChildAt(i)));
        }
        if (lineSpanCount() > 1) {
            int available = crossAvailable(widthSpec, heightSpec);
            cross = available >= 0 ? available : cross * lineSpanCount();
        }
        if (isVerticalScroll()) {
            setMeasuredForContent(widthSpec, heightSpec, cross, mContentLength);
        } else {
            setMeasuredForContent(widthSpec, heightSpec, mContentLength, cross);
        }
    }

    @Override
    protected void layoutItems() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY);
        int crossAvailable = crossAvailable(widthSpec, heightSpec);
        measureLines(widthSpec, heightSpec, crossAvailable);
        clampScroll();
        int spans = lineSpanCount();
        int cell = spans > 1 ? crossAvailable / spans : 0;
        int line = -1, used = 0;
        for (int position = 0; position < getChildCount(); position++) {
            if (mLineOfItem[position] != line) {
                line = mLineOfItem[position];
                used = 0;
            }
            placeChild(getChildAt(position), mLineStarts[line], used * cell);
            used += Math.min(spans, Math.max(1, itemSpanSize(position)));
        }
    }

    @Override
    protected int itemStart(int position) {
        return position < mLineOfItem.length ? mLineStarts[mLineOfItem[position]] : mContentLength;
    }

    @Override
    protected int contentLength() {
        return mContentLength;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingScrollPosition = position;
        mPendingScrollOffset = offset;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    public int findLastVisibleItemPosition() {
        return findLastVisible();
    }

}
