/*
 * Computes a grid of child rectangles for a ViewGroup and applies them. measure records the spec
 * sizes, sizes each child EXACTLY and caches a Rect per child index; onLayout later places each
 * child at its cached Rect, so measure must run first. The arrangement depends on the child count:
 * one to three children use half-width, half-height cells, four to eight use two rows, and nine or
 * more use three rows of three or four cells. Cell sizes come from the group's current measured
 * size minus gaps derived from AutoUtils.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;

public class FlexAdapter {
    private ViewGroup mViewGroup;
    private int mRTMargin = AutoUtils.getPosPercentWidthPx(4);
    private int mTBMargin = AutoUtils.getPosPercentHeightPx(4);
    /**
     * Rect per child index, written by measure and read by onLayout; entries are overwritten but
     * never removed.
     */
    private SparseArray<Rect> mRectSparseArray = new SparseArray<>();
    private int[] mMesureResult = new int[2];

    public FlexAdapter(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
    }

    protected int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width returns the previous result (zeros before any measure) without
        // recomputing the children.
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            return mMesureResult;
        }
        mMesureResult[0] = View.MeasureSpec.getSize(widthMeasureSpec);
        mMesureResult[1] = View.MeasureSpec.getSize(heightMeasureSpec);
        // The child sizes below use mViewGroup's current measured width and height, not the spec
        // sizes just stored.
        colculateChildren();
        return mMesureResult;
    }

    private int get1_3Width() {
        // Half the width left after one gap, e.g. width 1000 and gap 40 give (1000 - 40) / 2 =
        // 480.
        return (mViewGroup.getMeasuredWidth() - mRTMargin) / 2;
    }

    private int get1_3Height() {
        return (mViewGroup.getMeasuredHeight() - mTBMargin) / 2;
    }

    private void colculateChildren() {
        // One child is centered: with 1000x600 and gaps 40/24 the cell is 480x288 at left 260, top
        // 156.
        if (mViewGroup.getChildCount() == 1) {
            int itemWidth = get1_3Width();
            int itemHeight = get1_3Height();
            int paddingLeft = (mViewGroup.getMeasuredWidth() - itemWidth) / 2;
            int paddingHeight = (mViewGroup.getMeasuredHeight() - itemHeight) / 2;
            measureChild(0,itemWidth,itemHeight);
            mRectSparseArray.put(0,new Rect(paddingLeft, paddingHeight, paddingLeft + itemWidth, paddingHeight + itemHeight));
        } else if (mViewGroup.getChildCount() == 2) {
            int itemWidth = get1_3Width();
            int itemHeight = get1_3Height();
            int paddingHeight = (mViewGroup.getMeasuredHeight() - itemHeight) / 2;

            mRectSparseArray.put(0, new Rect(0, paddingHeight, itemWidth, paddingHeight + itemHeight));
            mRectSparseArray.put(1, new Rect(itemWidth + mRTMargin, paddingHeight, mViewGroup.getMeasuredWidth(), paddingHeight + itemHeight));

            measureChild(0, itemWidth, itemHeight);
            measureChild(1,itemWidth,itemHeight);
        } else if (mViewGroup.getChildCount() == 3) {
            int itemWidth = get1_3Width();
            int itemHeight = get1_3Height();
            int paddingLeft = (mViewGroup.getMeasuredWidth() - itemWidth) / 2;

            mRectSparseArray.put(0, new Rect(paddingLeft, 0, paddingLeft + itemWidth, 0 + itemHeight));
            mRectSparseArray.put(1, new Rect(0, itemHeight + mTBMargin, itemWidth, mViewGroup.getMeasuredHeight()));
            mRectSparseArray.put(2, new Rect(itemWidth + mRTMargin, itemHeight + mTBMargin, mViewGroup.getMeasuredWidth(), mViewGroup.getMeasuredHeight()));

            measureChild(0, itemWidth, itemHeight);
            measureChild(1, itemWidth, itemHeight);
            measureChild(2,itemWidth,itemHeight);
        }
        else if (mViewGroup.getChildCount() < 9){
            // The first row takes half the children rounded down, e.g. 5 gives 2 on top and 3
            // below, and 8 gives 4 and 4.
            int index = mViewGroup.getChildCount()/2;
            int reindex = mViewGroup.getChildCount()-index;
            calColomns(2,0,0,index);
            calColomns(2,1,index,reindex);
        } else {
            // Rows of three come first, then rows of four: 9 gives 3+0 rows, 10 gives 2+1, 11
            // gives 1+2, and 12 gives 0+3.
            int firstCount = mViewGroup.getChildCount() == 12 ? 0 : 3 - mViewGroup.getChildCount() % 3;
            int restCount = mViewGroup.getChildCount() == 12 ? 3 : mViewGroup.getChildCount() % 3;
            int firstRow = 0;
            for (;firstRow < firstCount;firstRow++){
                calColomns(3,firstRow,firstRow*3,3);
            }
            int restRow = 0;
            for (;restRow < restCount;restRow++){
                calColomns(3,firstRow+restRow,firstCount*3+restRow*4,4);
            }
        }
    }

    private void calColomns(int totalRow,int currentRow,int itemOffset,int totalColumn){
        for (int currentColumn = 0;currentColumn < totalColumn;currentColumn++){
            Rect rect = new Rect();

            // Equal cells with gaps between them, e.g. width 1000, gap 40 and 4 columns give 220
            // px cells at lefts 0, 260, 520 and 780.
            int itemWidth = (mViewGroup.getMeasuredWidth()-((totalColumn-1)*mRTMargin))/totalColumn;
            int itemHeight = (mViewGroup.getMeasuredHeight()-((totalRow-1)*mTBMargin))/totalRow;

            rect.left = currentColumn*itemWidth+mRTMargin*currentColumn;
            rect.top = currentRow*itemHeight+mTBMargin*currentRow;
            rect.right = rect.left+itemWidth;
            rect.bottom = rect.top+itemHeight;

            // Child index is the row's starting offset plus the column, so rows fill consecutive
            // children.
            int index = itemOffset+currentColumn;
            measureChild(index,itemWidth,itemHeight);
            mRectSparseArray.put(index,rect);
        }
    }

    private void measureChild(int index, int itemWidth, int itemHeight) {
        mViewGroup.getChildAt(index).measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < mViewGroup.getChildCount(); i++) {
            View child = mViewGroup.getChildAt(i);
            Rect rect = mRectSparseArray.get(i);
            // Layout stops at the first child without a cached Rect, leaving that child and all
            // later ones unplaced.
            if (rect == null){
                break;
            }
            child.layout(rect.left,rect.top,rect.right,rect.bottom);
        }
    }

}
