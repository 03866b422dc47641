/*
 * Lays out buttons in a scrolling grid: each item goes into a horizontal row inside one vertical
 * column, and a new row starts once the current row holds lineCount items. lineCount comes from
 * the lineCount XML attribute, with 2 as the default. Every item gets an equal weight, so items
 * share a row's width evenly. As in the single-column container, setCanScroll can switch off this
 * view's own touch handling.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.quanevan.appplugin.lingshiappplugin.R;

/**
 * 支持多列按钮的按钮容器
 */
public class VerticalScrollMultiButtonsView extends ScrollView  {

    private ScrollButtonsView.onInterrupTouchListener minterruptListner;
    private LinearLayout contentLayout;
    /**
     * The row that receives new items; it is replaced by a fresh row once it is full.
     */
    private LinearLayout currentLinear;

    private boolean canScroll = true;

    /* 每行多少个按钮 */
    private int lineCount = 2;

    /**
     * 创建代码
     */
    public VerticalScrollMultiButtonsView(Context context) {
        // Chains to the full constructor with null attrs, which leaves lineCount at its default of
        // 2.
        this(context, null);
    }

    public VerticalScrollMultiButtonsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalScrollMultiButtonsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.VerticalScrollMultiButtonsView);
        // Falls back to 2 when the attribute is not set.
        lineCount = typedArray.getInteger(R.styleable.VerticalScrollMultiButtonsView_lineCount, 2);
        // The TypedArray must be recycled once its values have been read.
        typedArray.recycle();
        initView();
    }

    private void initView() {
        setSaveEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Creates the column on the first call, then appends the inflated item to the current row,
     * opening a new row whenever needed.
     */
    public View addChlidLayout(Context context, int layoutId) {
        if (contentLayout == null) {
            contentLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            contentLayout.setLayoutParams(layoutParams);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setGravity(Gravity.TOP);
            addView(contentLayout);
        }

        // With lineCount 2, items one and two fill the first row; when item three arrives the row
        // holds 2 children, so a second row is started.
        if (null == currentLinear || currentLinear.getChildCount() == lineCount) {
            currentLinear = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            currentLinear.setLayoutParams(layoutParams);
            currentLinear.setOrientation(LinearLayout.HORIZONTAL);
            // Weight sum equals lineCount, so each weight-1 item takes 1/lineCount of the width; a
            // last row that is not full keeps the empty space, for example three items with
            // lineCount 2 leave half of the second row blank.
            currentLinear.setWeightSum(lineCount);
            currentLinear.setGravity(Gravity.TOP);
            contentLayout.addView(currentLinear);
        }

        View view = LayoutInflater.from(context).inflate(layoutId, currentLinear, false);

        // Replaces the XML params with width 0 and weight 1, so the row's weights alone set the
        // width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        view.setLayoutParams(layoutParams);
        currentLinear.addView(view);
        return view;
    }

    public AbstractTabButton createGroupMainLeftButton(Context context, String text, int info) {

        // Always uses the fixed group-main layout and has no icon.
        View view = addChlidLayout(context, R.layout.layout_group_main_left_button);
        TabButtonGroupMain tabButton = new TabButtonGroupMain(view);
        tabButton.setInfo(text, info);
        return tabButton;
    }

    public AbstractTabButton createGroupMainLeftButton(Context context, String text, int info, int iconId) {

        View view = addChlidLayout(context, R.layout.layout_group_main_left_button);
        TabButtonGroupMain tabButton = new TabButtonGroupMain(view);
        tabButton.setInfo(text, info);
        // Same as the overload above, plus the icon in the top-left corner.
        tabButton.setLeftTopIcon(iconId);
        return tabButton;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (null != minterruptListner) {
            minterruptListner.onInterrruptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public LinearLayout getLayout() {
        return contentLayout;
    }

    public void setCanScroll(boolean canScrolleble) {
        canScroll = canScrolleble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (true == canScroll) {
            // With scrolling allowed, ScrollView handles the event as usual.
            return super.onTouchEvent(ev);
        } else {
            return false;//立即终止touchEvent，这里不能调用super
        }
    }

    public FrameLayout getScrollView() {
        // Returns this view itself, since ScrollView is a FrameLayout.
        FrameLayout frameLayout = this;
        return frameLayout;
    }
}
