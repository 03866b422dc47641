/*
 * Reserves gaps between RecyclerView items and paints them in one color, for a list laid out
 * either vertically or horizontally. The constructor scales the requested gap length through
 * Global.var.scale and sets up the paint. withConfig then sets the list length and decides whether
 * the outer edges before the first and after the last item get a gap. getItemOffsets reserves
 * space after each item and before the first one. onDraw fills exactly those strips, so both
 * methods must make the same first/last decisions from the same fields.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Item positions are compared with mTotalSize, which the RecyclerView does not supply; it has to
 * be set through withConfig to match the adapter's item count.
 */
public class LSDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 水平列表
     */
    public static final int HORIZONTAL_LIST = 0;

    /**
     * 垂直列表
     */
    public static final int VERTICAL_LIST = 1;

    /**
     * Checks constructor arguments against the two constants at compile time only; the constructor
     * repeats the check at run time.
     */
    @IntDef({VERTICAL_LIST, HORIZONTAL_LIST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Oriention {
    }

    private int mOrientation;

    private int mDividerLength;

    /**
     * Length of the gap before the first item and after the last one; it equals mDividerLength
     * unless withConfig halves it.
     */
    private int mDividerLengthBound;

    private Paint mPaint;

    private int mColor;

    /**
     * Item count used to find the last position; it stays 0 until withConfig sets it, and until
     * then no item at a valid position counts as last.
     */
    private int mTotalSize;

    private boolean mExceptstart;

    private boolean mExceptEnd;

    public LSDividerItemDecoration(@Oriention int orientaion, int dividerLength, @ColorInt int color) {

        if(orientaion != HORIZONTAL_LIST && orientaion != VERTICAL_LIST) {
            throw new IllegalArgumentException("orientaion设置错误");
        }

        mOrientation = orientaion;
        // The gap is scaled along the axis it runs on: scaleX for a horizontal list, where gaps
        // are widths, and scaleY for a vertical list, where they are heights.
        mDividerLength = orientaion == HORIZONTAL_LIST ?
                Global.var.scale.size().scaleX(dividerLength) :
                Global.var.scale.size().scaleY(dividerLength);

        mDividerLengthBound = mDividerLength;

        mColor = color;

        mPaint = new Paint();
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns this so the call can be chained after the constructor. With applyToBorder the outer
     * gaps use half the inner length by integer division, so 10 gives 5 and 11 also gives 5. The
     * except flags drop those outer gaps entirely.
     */
    public LSDividerItemDecoration withConfig(int totalSize, boolean excpetStart, boolean exceptEnd, boolean applyToBorder){

        mTotalSize = totalSize;

        mExceptstart = excpetStart;

        mExceptEnd = exceptEnd;

        if(applyToBorder) mDividerLengthBound = mDividerLength / 2;

        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if(mOrientation == VERTICAL_LIST) {

            // Every item first gets a full gap after it; only the last position overrides that
            // below.
            outRect.bottom = mDividerLength;

            int index = parent.getChildAdapterPosition(view);

            // 第一个
            if(index == 0) {
                // A first item that is also the last one (mTotalSize 1) takes only this branch, so
                // it keeps the full-length gap after it.
                if(mExceptstart) {
                    outRect.top = 0;
                }
                else outRect.top = mDividerLengthBound;
            }
            // 最后一个
            else if(index == mTotalSize - 1) {

                if(mExceptEnd) {
                    outRect.bottom = 0;
                }
                else outRect.bottom = mDividerLengthBound;

            }
        }
        else {

            // Mirrors the vertical case, with left and right in place of top and bottom.
            outRect.right = mDividerLength;

            int index = parent.getChildAdapterPosition(view);

            // 第一个
            if(index == 0) {
                if(mExceptstart) {
                    outRect.left = 0;
                }
                else outRect.left = mDividerLengthBound;
            }
            // 最后一个
            else if(index == mTotalSize - 1) {

                if(mExceptEnd) {
                    outRect.right = 0;
                }
                else outRect.right = mDividerLengthBound;

            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // A color value of 0 is fully transparent, so drawing is skipped; the offsets still leave
        // the gaps as empty space.
        if(mColor == 0) return;

        // Only children that are currently laid out are visited. Each strip is placed against the
        // child's current bounds, so it lands in the space getItemOffsets reserved.
        for(int i = 0;i < parent.getChildCount();i++) {

            View view = parent.getChildAt(i);

            int index = parent.getChildAdapterPosition(view);

            if(mOrientation == VERTICAL_LIST) {

                // 第一个
                if(index == 0) {

                    if(!mExceptstart) {
                        // Vertical strips span the parent's width inside its left and right
                        // padding; this one fills the outer gap above the first item.
                        Rect rect = new Rect(parent.getPaddingLeft(),
                                view.getTop() - mDividerLengthBound,
                                parent.getWidth() - parent.getPaddingRight(),
                                view.getTop());

                        c.drawRect(rect, mPaint);
                    }

                    // The first item always gets a full-length strip below it, matching its
                    // offset, even when it is also the last item.
                    Rect rect2 = new Rect(parent.getPaddingLeft(),
                            view.getBottom(),
                            parent.getWidth() - parent.getPaddingRight(),
                            view.getBottom() + mDividerLength);

                    c.drawRect(rect2, mPaint);
                }
                // 最后一个
                else if(index == mTotalSize - 1) {

                    if(!mExceptEnd) {
                        Rect rect2 = new Rect(parent.getPaddingLeft(),
                                view.getBottom(),
                                parent.getWidth() - parent.getPaddingRight(),
                                view.getBottom() + mDividerLengthBound);

                        c.drawRect(rect2, mPaint);
                    }
                }
                // 其他
                else {
                    Rect rect = new Rect(parent.getPaddingLeft(),
                            view.getBottom(),
                            parent.getWidth() - parent.getPaddingRight(),
                            view.getBottom() + mDividerLength);

                    c.drawRect(rect, mPaint);
                }
            }
            else {

                // 第一个
                if(index == 0) {

                    if(!mExceptstart) {
                        // Horizontal strips span only the child's own top to bottom, not the
                        // parent's height.
                        Rect rect = new Rect(view.getLeft() - mDividerLengthBound,
                                view.getTop(),
                                view.getLeft(),
                                view.getBottom()
                        );
                        c.drawRect(rect, mPaint);
                    }

                    Rect rect2 = new Rect(
                            view.getRight(),
                            view.getTop(),
                            view.getRight() + mDividerLength,
                            view.getBottom());
                    c.drawRect(rect2, mPaint);
                }
                // 最后一个
                else if(index == mTotalSize - 1) {

                    if(!mExceptEnd) {
                        Rect rect = new Rect(view.getRight(),
                                view.getTop(),
                                view.getRight() + mDividerLengthBound,
                                view.getBottom());
                        c.drawRect(rect, mPaint);
                    }
                }
                else {
                    Rect rect = new Rect(
                            view.getRight(),
                            view.getTop(),
                            view.getRight() + mDividerLength,
                            view.getBottom());
                    c.drawRect(rect, mPaint);
                }
            }
        }
    }
}
