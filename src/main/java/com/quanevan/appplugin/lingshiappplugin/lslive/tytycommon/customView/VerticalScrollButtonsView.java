/*
 * Builds a vertically scrolling column of buttons and other inflated items. The first add or
 * create call makes one vertical LinearLayout as the scroll view's only child, and every later
 * item is appended to its bottom, so items stack in call order. Most create methods inflate a
 * layout, wrap it in a tab-button helper, may run UIUtils.formatTabBtn on it and set its text when
 * the text is not empty. Touch handling can be switched off with setCanScroll, and an optional
 * listener is shown each event that reaches onInterceptTouchEvent.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler.UIScale;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

/**
 * 纵向滚动的按钮列表容器
 */
public class VerticalScrollButtonsView extends ScrollView implements ScrollButtonsView {

    /**
     * Optional observer that is given each intercepted touch event; when null, no one is told.
     */
    private onInterrupTouchListener minterruptListner;
    /**
     * Holds every item; it is null until the first add or create call and is then reused, so
     * whichever creating method runs first decides its margins, gravity and animation.
     */
    private LinearLayout contentLayout;

    /**
     * When false, onTouchEvent returns false, so this view does not handle drag gestures itself.
     */
    private boolean canScroll = true;

    public VerticalScrollButtonsView(Context context) {
        super(context);
        initView();
    }

    public VerticalScrollButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VerticalScrollButtonsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * With state saving off, the framework does not save or restore this view's state; the scroll
     * bar is hidden.
     */
    private void initView() {
        setSaveEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Inflates layoutId and appends it to the bottom of the column; if no earlier call made the
     * column, it is built here with top gravity and no margins.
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

        // Inflating against contentLayout with attachToRoot false gives the view LinearLayout
        // params from its XML without adding it; the addView call below adds it.
        View view = LayoutInflater.from(context).inflate(layoutId, contentLayout, false);
        contentLayout.addView(view);
        return view;
    }

    /**
     * 创建复杂按钮的Helper对象
     */
    public AbstractTabButton createComplexTabButton(Context context) {

        // Uses the fixed single-category layout; the helper is formatted but given no text.
        View view = addChlidLayout(context, R.layout.layout_single_category_btn);
        ComplexTabButton tabButton = new ComplexTabButton(view);
        UIUtils.formatTabBtn(tabButton.button);
        return tabButton;
    }

    /**
     * 创建普通按钮的Helper对象
     */
    public AbstractTabButton createSimpleTabButton(Context context) {
        // Null text means setText is skipped, so the default simple layout keeps its own text.
        return createSimpleTabButton(context, null);
    }

    public AbstractTabButton createTabButton(Context context, String text) {
        // Uses the dialog tab layout, and unlike the simple variants it never calls
        // UIUtils.formatTabBtn.
        View view = addChlidLayout(context, R.layout.tab_button_dialog);
        TabButtonSimple tabButton = new TabButtonSimple(view);
        if (!TextUtils.isEmpty(text)) {
            tabButton.button.setText(text);
        }
        return tabButton;
    }

    public AbstractTabButton createSimpleTabButton(Context context, String text) {
        // A layoutId of -1 means the default tab_button_simple layout is used.
        return createSimpleTabButton(context, text, -1);
    }

    public AbstractTabButton createSimpleTabButton(Context context, String text, int layoutId) {
        return createSimpleTabButton(context, text, layoutId, true);
    }

    public AbstractTabButton createSimpleTabButton(Context context, String text, int layoutId, boolean formatTabBtn) {
        // Order: inflate and append, wrap, format only when formatTabBtn is true, then set the
        // text only when it is non-empty.
        View view = addChlidLayout(context, layoutId == -1 ? R.layout.tab_button_simple : layoutId);
        TabButtonSimple tabButton = new TabButtonSimple(view);
        if (formatTabBtn) {
            UIUtils.formatTabBtn(tabButton.button);
        }

        if (!TextUtils.isEmpty(text)) {
            tabButton.button.setText(text);
        }
        return tabButton;
    }

    public AbstractTabButton createSimpleTabButtonTextSizeSmall(Context context, String text) {
        return createSimpleTabButtonTextSizeSmall(context, text, -1);
    }


    public AbstractTabButton createSimpleTabButtonTextSizeSmall(Context context, String text, int layoutId) {
        // Same steps as createSimpleTabButton, but -1 selects the small-text layout and formatting
        // always runs.
        View view = addChlidLayout(context, layoutId == -1 ? R.layout.tab_button_simple_text_small : layoutId);
        TabButtonSimple tabButton = new TabButtonSimple(view);
        UIUtils.formatTabBtn(tabButton.button);

        if (!TextUtils.isEmpty(text)) {
            tabButton.button.setText(text);
        }
        return tabButton;
    }

    public AbstractTabButton createAdjustableTabButton(Context context) {
        // Passes null text and -1, so the plain adjustable layout is used and match is false.
        return createAdjustableTabButton(context, null, -1);
    }

    public AbstractTabButton createAdjustableMatchTabButton(Context context) {
        // Passing match as true with -1 selects tab_button_adjustable_w_match.
        return createAdjustableTabButton(context, null, -1, true);
    }

    public AbstractTabButton createAdjustableTabButton(Context context, String text, int layoutId) {
        return createAdjustableTabButton(context, text, layoutId, false);
    }

    public AbstractTabButton createAdjustableTabButton(Context context, String text, int layoutId, boolean match) {
        // match is consulted only for -1; for example (null, -1, true) gives
        // tab_button_adjustable_w_match, while any explicit layoutId is used as given and match is
        // ignored.
        if (layoutId == -1)
            layoutId = match ? R.layout.tab_button_adjustable_w_match : R.layout.tab_button_adjustable;
        View view = addChlidLayout(context, layoutId);
        TabButtonSimple tabButton = new TabButtonSimple(view);
        UIUtils.formatTabBtn(tabButton.button);

        if (!TextUtils.isEmpty(text)) {
            tabButton.button.setText(text);
        }
        return tabButton;
    }

    /**
     * 创建分组按钮
     */
    public AbstractTabButton createGroupMainLeftButton(Context context, int layoutId, String text, int info) {

        // The caller supplies the layout; text and info go straight to setInfo, with no empty-text
        // check here.
        View view = addChlidLayout(context, layoutId);
        TabButtonGroupMain tabButton = new TabButtonGroupMain(view);
        tabButton.setInfo(text, info);
        return tabButton;
    }

    /**
     * 创建录音展示按钮
     */
    public AbstractTabButton createRecordShowLeftButton(Context context, int layoutId, String text, int info) {
        // Same flow as createGroupMainLeftButton but wrapped in TabButtonRecordShow.
        View view = addChlidLayout(context, layoutId);
        TabButtonRecordShow tabButton = new TabButtonRecordShow(view);
        tabButton.setInfo(text, info);
        return tabButton;
    }

    /**
     * Overloads ViewGroup.addView by taking a Context; it inflates and appends exactly as
     * addChlidLayout does.
     */
    public View addView(Context context, int layoutId) {
        View view = addChlidLayout(context, layoutId);
        return view;
    }

    public View createView(Context context, int layoutId) {
        // If this call is the one that creates the column, the column gets a LayoutTransition so
        // later adds and removes animate; no gravity is set on it.
        if (contentLayout == null) {
            contentLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            contentLayout.setLayoutParams(layoutParams);
            contentLayout.setOrientation(LinearLayout.VERTICAL);

            /** 设置变化时加动画*/
            LayoutTransition transition = new LayoutTransition();
            contentLayout.setLayoutTransition(transition);

            addView(contentLayout);
        }

        View view = LayoutInflater.from(context).inflate(layoutId, contentLayout, false);
        contentLayout.addView(view);
        return view;
    }

    public void addChildView(View childView) {
        // Does nothing until a create or add method has built the column, so the view is dropped
        // if it is called first.
        if (null == contentLayout) {
            return;
        }
        contentLayout.addView(childView);
    }

    public ColorFiltButton addDictationButton(Context context, String text) {
        // If this call creates the column, the column gets left and top margins of 4 units, scaled
        // on each axis.
        if (contentLayout == null) {
            contentLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            layoutParams.setMargins(Global.var.scale.margin().scaleX(4), Global.var.scale.margin().scaleY(4),
                    0, 0);
            contentLayout.setLayoutParams(layoutParams);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setGravity(Gravity.TOP);
            addView(contentLayout);
        }

        ColorFiltButton btn = new ColorFiltButton(context);
        SkinResourcesUtils.setBackgroundResource(btn, R.drawable.bg_element_selector);
        btn.setText(text);
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(ContextCompat.getColorStateList(context, R.color.bg_element_text_selector));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, R.dimen.font_text_t3));
        // The button is added before its params are edited because addView with no params gives it
        // default LinearLayout params, which the cast below relies on.
        contentLayout.addView(btn);

        LinearLayout.LayoutParams btnLayoutParams = (LinearLayout.LayoutParams)btn.getLayoutParams();
        // Width is 166 units scaled horizontally, height is AutoUtils's percent-based value for
        // 64, and a scaled bottom margin of 4 spaces the buttons apart.
        btnLayoutParams.width = UIScale.inst().size().scaleX(166);
        btnLayoutParams.height = AutoUtils.getSizePercentHeightPx(64);
        btnLayoutParams.setMargins(0, 0, 0, Global.var.scale.margin().scaleY(4));
        btn.setPadding(0, 0, 0, 0);

        // Setting the edited params again requests a new layout, so the new size takes effect.
        btn.setLayoutParams(btnLayoutParams);
        return btn;
    }

    public void removeChildLayout(View childLayoutView) {
        // Unlike removeAllChildViews, there is no null check here, so call this only after at
        // least one item has been added.
        contentLayout.removeView(childLayoutView);
    }

    /**
     * 移除所有的item
     */
    public void removeAllChildViews() {
        // Before any item exists there is nothing to clear, so this returns quietly.
        if (null == contentLayout) {
            return;
        }
        contentLayout.removeAllViews();
    }

    public void setOnInterrupTouchListener(onInterrupTouchListener listener) {
        this.minterruptListner = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener's return value is ignored; ScrollView alone still decides whether to
        // intercept.
        if (null != minterruptListner) {
            minterruptListner.onInterrruptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 显示在headview格子的下方
     */
    public void showBelow() {
        // Replaces this view's layout params, so the parent is meant to be a RelativeLayout: the
        // view fills the width, sits under the view with id head and reaches the parent's bottom.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.head);
        this.setLayoutParams(layoutParams);
    }

    /**
     * Returns null until the first add or create call.
     */
    public LinearLayout getLayout() {
        return contentLayout;
    }

    public void setCanScroll(boolean canScrolleble) {
        canScroll = canScrolleble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling allowed, ScrollView handles the event as usual.
        if (true == canScroll) {
            return super.onTouchEvent(ev);
        } else {
            return false;//立即终止touchEvent，这里不能调用super
        }
    }

    @Override
    public FrameLayout getScrollView() {
        // Meets the interface by returning this view itself, since ScrollView is a FrameLayout.
        FrameLayout frameLayout = this;
        return frameLayout;
    }
}
