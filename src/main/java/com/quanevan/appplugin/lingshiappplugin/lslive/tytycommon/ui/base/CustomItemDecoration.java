package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines between the items of a vertical list: dividerHeight tall, inset by margin on both
 * sides, in color. dividerWidth adds a gap on the right of each item. showFirst also puts a line
 * above the first item, showLast one below the last.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    private final int mDividerHeight;
    private final int mDividerWidth;
    private final int mMargin;
    private final boolean mShowFirst;
    private final boolean mShowLast;
    private final Paint mPaint = new Paint();

    public CustomItemDecoration(int dividerHeight, int dividerWidth, int margin, boolean showFirst, boolean showLast, int color) {
        mDividerHeight = dividerHeight;
        mDividerWidth = dividerWidth;
        mMargin = margin;
        mShowFirst = showFirst;
        mShowLast = showLast;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = (position == 0 && mShowFirst) ? mDividerHeight : 0;
        int bottom = (isLast(position, state) && !mShowLast) ? 0 : mDividerHeight;
        outRect.set(0, top, mDividerWidth, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - mMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == 0 && mShowFirst) {
                c.drawRect(left, child.getTop() - mDividerHeight, right, child.getTop(), mPaint);
            }
            if (!isLast(position, state) || mShowLast) {
                c.drawRect(left, child.getBottom(), right, child.getBottom() + mDividerHeight, mPaint);
            }
        }
    }

    private boolean isLast(int position, RecyclerView.State state) {
        return position == state.getItemCount() - 1;
    }
}
