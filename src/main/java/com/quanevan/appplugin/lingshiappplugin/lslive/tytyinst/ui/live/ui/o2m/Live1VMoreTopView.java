/*
 * Arranges FrameLayout children in one of four modes chosen by layoutMode. In LinearLayout and
 * FlexLayout mode, measuring and layout are handed to adapter objects that initParam or reload
 * create. In GridLayout and GridSpeakLayout mode, onMeasure works out each child's rectangle and
 * stores it in childrenBounds, and onLayout then places the children from that list, so a measure
 * pass must come before layout. Children added before the view has a non-zero measured height are
 * re-posted until it has one. mShowMinItemCount lets callers compare the child count against a
 * minimum.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveCarouselHelper;

import java.util.ArrayList;
import java.util.List;

public class Live1VMoreTopView extends AutoLinearLayout {

    /**
     * One Rect per child index, written during grid measuring and read by LayoutDoubleColumnList;
     * each grid measure trims it so it never holds more entries than there are children.
     */
    private List<Rect> childrenBounds = new ArrayList<>();
    /**
     * Starts in GridSpeakLayout, so a view that never gets initParam or reload uses the speaker
     * grid.
     */
    LiveCarouselHelper.eLayoutMode layoutMode = LiveCarouselHelper.eLayoutMode.GridSpeakLayout;
    /**
     * Used only by GridLayout mode to work out the row count; the child count itself is not capped
     * by it.
     */
    private int mMaxItemCount = 12;
    /**
     * Passed to LinearAdapter when it is created; initParam replaces it only with a positive
     * value.
     */
    private int mMinItemCountInLinearLayout = 7;
    private FlexAdapter mFlexAdapter;
    private LinearAdapter mLinearAdapter;
    private int mShowMinItemCount = 0;
    /**
     * GridSpeakLayout uses both values as fixed grid sizes, while GridLayout uses columnCount and
     * works out its rows from mMaxItemCount.
     */
    private int columnCount = 2, rowCount = 5;

    public Live1VMoreTopView(Context context) {
        this(context, null);
    }

    public Live1VMoreTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Centers content and installs a default LayoutTransition, so adding and removing children is
     * animated.
     */
    @SuppressLint("WrongConstant")
    public Live1VMoreTopView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        LayoutTransition mTransition = new LayoutTransition();

        this.setLayoutTransition(mTransition);
    }


    /**
     * Rejects anything but a FrameLayout with IllegalStateException. While the measured height is
     * still 0, it re-posts the same call to the message queue and retries on each later turn,
     * until a measure pass has given the view a height.
     */
    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        if (!(child instanceof FrameLayout))
            throw new IllegalStateException("只允许添加FrameLayout");

        // 尚未测量时延后添加
        if (getMeasuredHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    addView(child, index, params);
                }
            });
            return;
        }
        super.addView(child, index, params);
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
    }

    /**
     * Passes 0 as the minimum, so mMinItemCountInLinearLayout keeps its current value.
     */
    public void initGridLayoutParam(LiveCarouselHelper.eLayoutMode layoutMode, int maxItemCount) {
        initParam(layoutMode, maxItemCount, 0);
    }

    /**
     * Creates a new adapter for the chosen mode on every call, replacing any earlier one. It does
     * not request a layout, so the new mode takes effect on the next measure pass.
     */
    public void initParam(LiveCarouselHelper.eLayoutMode layoutMode, int maxItemCount, int minItemCount) {
        this.layoutMode = layoutMode;
        this.mMaxItemCount = maxItemCount;
        if (minItemCount > 0) {
            this.mMinItemCountInLinearLayout = minItemCount;
        }
        if (layoutMode == LiveCarouselHelper.eLayoutMode.FlexLayout) {
            mFlexAdapter = new FlexAdapter(this);
        }
        if (layoutMode == LiveCarouselHelper.eLayoutMode.LinearLayout) {
            mLinearAdapter = new LinearAdapter(this, mMinItemCountInLinearLayout);
        }
    }

    /**
     * Unlike initParam, keeps any existing adapter and creates one only when it is missing. It
     * then calls requestLayout so that onMeasure and onLayout run again in the new mode.
     */
    public void reload(LiveCarouselHelper.eLayoutMode layoutMode) {
        this.layoutMode = layoutMode;
        if (layoutMode == LiveCarouselHelper.eLayoutMode.FlexLayout && mFlexAdapter == null) {
            mFlexAdapter = new FlexAdapter(this);
        }
        if (layoutMode == LiveCarouselHelper.eLayoutMode.LinearLayout && mLinearAdapter == null) {
            mLinearAdapter = new LinearAdapter(this, mMinItemCountInLinearLayout);
        }
        requestLayout();

    }

    public LiveCarouselHelper.eLayoutMode getLayouMode() {
        return layoutMode;
    }


    /**
     * The adapters return the size as an array, with width at index 0 and height at index 1. The
     * two grid modes set the measured size themselves.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int[] value;
        switch (layoutMode) {
            case LinearLayout:
                if (mLinearAdapter != null) {
                    value = mLinearAdapter.measure(widthMeasureSpec, heightMeasureSpec);
                    setMeasuredDimension(value[0], value[1]);
                }

                break;

            case FlexLayout:
                if (mFlexAdapter != null) {
                    value = mFlexAdapter.measure(widthMeasureSpec, heightMeasureSpec);
                    setMeasuredDimension(value[0], value[1]);
                }
                break;
            case GridLayout:
                MeasureDoubleColumnList(widthMeasureSpec, heightMeasureSpec);
                break;
            case GridSpeakLayout:
                MeasureSpeakDoubleColumnList(widthMeasureSpec, heightMeasureSpec);
                break;
        }

    }


    /**
     * Splits the space into columnCount columns and ceil(mMaxItemCount / columnCount) rows. With
     * mMaxItemCount 5 that gives 3 rows; with 12 it gives 6. Child i goes to row i / columnCount
     * and column i % columnCount.
     */
    private void MeasureDoubleColumnList(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int rows = (int) Math.ceil((float) mMaxItemCount / columnCount);
        // Drops the rectangles of children that have been removed, so indexes past the current
        // child count are not kept.
        while (childrenBounds.size() > getChildCount()) {
            childrenBounds.remove(childrenBounds.size() - 1);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);

            // Fresh LayoutParams are made for the cell size on every pass. Each side gets the
            // margin that AutoUtils.getPosPercentHeightPx(1) returns.
            LayoutParams layoutParams = new LayoutParams(
                    widthSize / columnCount,
                    heightSize / rows);
            int marginSize = AutoUtils.getPosPercentHeightPx(1);
            layoutParams.setMargins(marginSize, marginSize, marginSize, marginSize);
            view.setLayoutParams(layoutParams);


            if (childrenBounds.size() < i + 1) {
                childrenBounds.add(new Rect());
            }
            Rect currRect = childrenBounds.get(i);


            int currRows = i / columnCount;
            int currCols = i % columnCount;

            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            int paddingRight = getPaddingRight();
            int paddingBottom = getPaddingBottom();

            // Padding is taken off inside each cell, together with that cell's own margins, rather
            // than once around the whole container.
            int usedWidth = layoutParams.leftMargin + paddingLeft + layoutParams.rightMargin + paddingRight;
            int usedHeight = layoutParams.topMargin + paddingTop + layoutParams.bottomMargin + paddingBottom;

            measureChildWithMargins(view,
                    widthMeasureSpec,
                    usedWidth,
                    1f / columnCount,
                    heightMeasureSpec,
                    usedHeight,
                    1f / rows);

            // Example: widthSize 1000, heightSize 1200, 6 rows and no padding or margin. Child 3
            // is at row 1, column 1, so its rectangle is (500, 200, 1000, 400); padding and margin
            // then shrink each side inward.
            currRect.set((int) (currCols / (float) columnCount * widthSize + paddingLeft + layoutParams.leftMargin),
                    (int) (currRows / (float) rows * heightSize + paddingTop + layoutParams.topMargin),
                    (int) ((currCols + 1) / (float) columnCount * widthSize - paddingRight - layoutParams.rightMargin),
                    (int) ((currRows + 1) / (float) rows * heightSize - paddingBottom - layoutParams.bottomMargin)
            );
        }


        // Takes the full spec sizes whatever the spec mode is, so the container fills the space it
        // is given.
        setMeasuredDimension(widthSize, heightSize);

    }


    /**
     * The first child covers a 2×2 block at the top-left and every other child covers one cell of
     * a fixed columnCount × rowCount grid. With 2 columns and 5 rows, the first child spans the
     * full width and 2/5 of the height.
     */
    private void MeasureSpeakDoubleColumnList(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        while (childrenBounds.size() > getChildCount()) {
            childrenBounds.remove(childrenBounds.size() - 1);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            LayoutParams layoutParams;
            if (i == 0) {
                layoutParams = new LayoutParams(
                        widthSize * 2 / columnCount,
                        heightSize * 2 / rowCount);
            } else {
                layoutParams = new LayoutParams(
                        widthSize / columnCount,
                        heightSize / rowCount);
            }

            int marginSize = AutoUtils.getPosPercentHeightPx(1);
            layoutParams.setMargins(marginSize, marginSize, marginSize, marginSize);
            view.setLayoutParams(layoutParams);


            if (childrenBounds.size() <= i) {
                childrenBounds.add(new Rect());
            }
            Rect currRect = childrenBounds.get(i);

            // 第一个占据左上 2x2 格，其余从第三行开始排列
            int currIndex = i > 0 ? i + 3 : i;
            // Example: child 1 maps to 4 (row 2, column 0), child 2 to 5 (row 2, column 1), and
            // child 3 to 6 (row 3, column 0).
            int currRows = currIndex / columnCount;
            int currCols = currIndex % columnCount;


            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            int paddingRight = getPaddingRight();
            int paddingBottom = getPaddingBottom();

            int usedWidth = layoutParams.leftMargin + paddingLeft + layoutParams.rightMargin + paddingRight;
            int usedHeight = layoutParams.topMargin + paddingTop + layoutParams.bottomMargin + paddingBottom;

            // True only for the first child. A width ratio of 1f equals two columns when
            // columnCount is 2.
            if (currIndex == 0) {
                measureChildWithMargins(view,
                        widthMeasureSpec,
                        usedWidth,
                        1f,
                        heightMeasureSpec,
                        usedHeight,
                        2f / rowCount);

                int left = (int) (currCols / (float) columnCount * widthSize + paddingLeft + layoutParams.leftMargin);
                int top = (int) (currRows / (float) rowCount * heightSize + paddingTop + layoutParams.topMargin);
                // Adding 2 instead of 1 stretches the rectangle over two columns and two rows,
                // starting from row 0, column 0.
                int right = (int) ((currCols + 2) / (float) columnCount * widthSize - paddingRight - layoutParams.rightMargin);
                int bottom = (int) ((currRows + 2) / (float) rowCount * heightSize - paddingBottom - layoutParams.bottomMargin);
                currRect.set(left,
                        top,
                        right,
                        bottom
                );
            } else {
                measureChildWithMargins(view,
                        widthMeasureSpec,
                        usedWidth,
                        1f / columnCount,
                        heightMeasureSpec,
                        usedHeight,
                        1f / rowCount);

                int left = (int) (currCols / (float) columnCount * widthSize + paddingLeft + layoutParams.leftMargin);
                int top = (int) (currRows / (float) rowCount * heightSize + paddingTop + layoutParams.topMargin);
                int right = (int) ((currCols + 1) / (float) columnCount * widthSize - paddingRight - layoutParams.rightMargin);
                int bottom = (int) ((currRows + 1) / (float) rowCount * heightSize - paddingBottom - layoutParams.bottomMargin);
                currRect.set(left,
                        top,
                        right,
                        bottom
                );
            }

        }


        setMeasuredDimension(widthSize, heightSize);

    }


    /**
     * Overload that adds ratios. The child gets an EXACTLY spec of ratio × parent size minus the
     * used space, never below 0. Example: width 1000, ratio 0.5 and 20 used give 480.
     */
    protected void measureChildWithMargins(View child,
                                           int parentWidthMeasureSpec, int widthUsed,
                                           float ratioWidth,
                                           int parentHeightMeasureSpec, int heightUsed,
                                           float ratioHeight

    ) {

        int width = MeasureSpec.getSize(parentWidthMeasureSpec);
        int height = MeasureSpec.getSize(parentHeightMeasureSpec);

        int parentWidthSize = Math.max(0, (int) (ratioWidth * width) - widthUsed);
        int parentHeightSize = Math.max(0, (int) (ratioHeight * height) - heightUsed);

        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidthSize, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeightSize, MeasureSpec.EXACTLY);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }


    /**
     * Both grid modes lay out from the rectangles stored during onMeasure.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        switch (layoutMode) {

            case LinearLayout:
                if (mLinearAdapter != null) {
                    mLinearAdapter.onLayout(changed, l, t, r, b);


                }

                break;
            case FlexLayout:
                if (mFlexAdapter != null) {
                    mFlexAdapter.onLayout(changed, l, t, r, b);
                }
                break;
            case GridLayout:
            case GridSpeakLayout:
                LayoutDoubleColumnList();
                break;
        }

    }


    /**
     * Children with no stored rectangle (index at or past the list size) are skipped and not laid
     * out.
     */
    private void LayoutDoubleColumnList() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i < childrenBounds.size()) {

                Rect rect = childrenBounds.get(i);
                view.layout(rect.left,
                        rect.top,
                        rect.right,
                        rect.bottom);

                Logger.d("LayoutDoubleColumnList: left:%d top:%d right:%d bottom:%d",
                        rect.left,
                        rect.top,
                        rect.right,
                        rect.bottom);
            }


        }
    }


    /**
     * True when the child count has not gone past mShowMinItemCount.
     */
    public boolean isMinCount() {

        return mShowMinItemCount >= getChildCount();
    }

    /**
     * How many children are still needed to reach the minimum: minimum 4 with 1 child gives 3. The
     * result is negative when there are more children than the minimum.
     */
    public int getPrestrainItemCount() {
        LSLogUtils.d("mShowMinItemCount ->mShowMinItemCount：%d,getChildCount:%d", mShowMinItemCount, getChildCount());
        return mShowMinItemCount - getChildCount();
    }

    public void setShowMinItemCount(int count) {

        this.mShowMinItemCount = count;
    }
}
