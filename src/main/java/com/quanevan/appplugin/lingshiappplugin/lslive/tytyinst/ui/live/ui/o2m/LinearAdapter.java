/*
 * Lays out a ViewGroup's children in one horizontal row separated by a fixed gap. measure records
 * the spec sizes, sizes each child EXACTLY to the group's full measured height and an equal width,
 * and caches a Rect per index, which onLayout then applies. With few children the cells keep the
 * width they would have at the configured minimum count and the row is centered; otherwise the
 * width shrinks so every child fits.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;

public class LinearAdapter {
    private ViewGroup mViewGroup;
    private int mMargin = AutoUtils.getPosPercentHeightPx(2);
    /**
     * Count up to which cells keep a fixed width and are centered instead of stretched.
     */
    private int mMinItemCountInLinearLayout;
    private SparseArray<Rect> mRectSparseArray = new SparseArray<>();
    private int[] mMesureResult = new int[2];

    public LinearAdapter(ViewGroup viewGroup, int minItemCountInLinearLayout) {
        mViewGroup = viewGroup;
        mMinItemCountInLinearLayout = minItemCountInLinearLayout;

    }

    protected int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            return mMesureResult;
        }
        mMesureResult[0] = View.MeasureSpec.getSize(widthMeasureSpec);
        mMesureResult[1] = View.MeasureSpec.getSize(heightMeasureSpec);
        colculateChildren();
        return mMesureResult;
    }

    private void colculateChildren() {
        int count = mViewGroup.getChildCount();
        int itemHeight = mViewGroup.getMeasuredHeight();
        int itemWidth;
        int paddingLeft = 0;
        if (count <= mMinItemCountInLinearLayout) {
            // E.g. width 1000, gap 20, minimum 4 and 2 children: cells are (1000 - 60) / 4 = 235,
            // and the row starts at (1000 - 490) / 2 = 255.
            itemWidth = (mViewGroup.getMeasuredWidth() - mMargin * (mMinItemCountInLinearLayout - 1)) / mMinItemCountInLinearLayout;
            paddingLeft = (mViewGroup.getMeasuredWidth() - (itemWidth * count + mMargin * (count - 1))) / 2;
        } else {
            // One gap is reserved per child, e.g. 5 children in 1000 px with gap 20 give (1000 -
            // 100) / 5 = 180.
            itemWidth = (mViewGroup.getMeasuredWidth() - mMargin * count) / count;
        }

        for (int i = 0; i < count; i++) {
            View child = mViewGroup.getChildAt(i);
            child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));

            mRectSparseArray.put(i, new Rect(paddingLeft, 0, paddingLeft + itemWidth, itemHeight));
            // The next cell starts after this one plus one gap.
            paddingLeft = paddingLeft + itemWidth + mMargin;
        }

    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < mViewGroup.getChildCount(); i++) {
            View child = mViewGroup.getChildAt(i);
            Rect rect = mRectSparseArray.get(i);
            // Layout stops at the first child without a cached Rect.
            if (rect == null){
                break;
            }
            child.layout(rect.left,rect.top,rect.right,rect.bottom);
        }
    }
}
