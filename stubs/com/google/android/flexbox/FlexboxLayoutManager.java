// Stand-in for Google's flexbox-layout FlexboxLayoutManager (not served here): RecyclerView items
// in rows that wrap when the next item would pass the right edge; the rows scroll vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int[] mItemX = new int[0];
    private int[] mItemLine = new int[0];
    private int[] mLineStarts = new int[1];
    private int mContentLength;

    public FlexboxLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    protected boolean isVerticalScroll() {
        return true;
    }

    private void flow(int widthSpec, int heightSpec, int available) {
        int count = getChildCount();
        mItemX = new int[count];
        mItemLine = new int[count];
        int[] heights = new int[count + 1];
        int line = 0, x = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthSpec, heightSpec, -1);
            int w = decoratedCrossLength(child);
            if (x > 0 && available > 0 && x + w > available) {
                line++;
                x = 0;
            }
            mItemX[i] = x;
            mItemLine[i] = line;
            heights[line] = Math.max(heights[line], decoratedMainLength(child));
            x += w;
        }
        int lines = count == 0 ? 0 : line + 1;
        mLineStarts = new int[lines + 1];
        for (int i = 0; i < lines; i++) {
            mLineStarts[i + 1] = mLineStarts[i] + heights[i];
        }
        mContentLength = mLineStarts[lines];
    }

    @Override
    protected void measureItems(int widthSpec, int heightSpec) {
        int available = View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED ? -1
                : View.MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        flow(widthSpec, heightSpec, available);
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            width = Math.max(width, mItemX[i] + decoratedCrossLength(getChildAt(i)));
        }
        setMeasuredForContent(widthSpec, heightSpec, width, mContentLength);
    }

    @Override
    protected void layoutItems() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY);
        flow(widthSpec, heightSpec, getWidth() - getPaddingLeft() - getPaddingRight());
        clampScroll();
        for (int i = 0; i < getChildCount(); i++) {
            placeChild(getChildAt(i), mLineStarts[mItemLine[i]], mItemX[i]);
        }
    }

    @Override
    protected int itemStart(int position) {
        return position < mItemLine.length ? mLineStarts[mItemLine[position]] : mContentLength;
    }

    @Override
    protected int contentLength() {
        return mContentLength;
    }
}
