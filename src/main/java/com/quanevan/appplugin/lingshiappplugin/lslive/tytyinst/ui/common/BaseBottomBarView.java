/*
 * A deprecated horizontal bar of image buttons that aligns its children left, center or right
 * according to the layout_subGravity attribute. The constructors read that attribute once through
 * initAttrs. addBars then inflates one button cell per drawable, sets its left margin by how many
 * drawables were given, and returns the image views in the order they were added.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持三种布局模式，居左、居中、居右
 *
 */
@Deprecated
public class BaseBottomBarView extends AutoLinearLayout {

    /**
     * Holds 0, 1 or 2, mapped to left, center and right in initAttrs. It defaults to 2 when the
     * attribute is not set.
     */
    private int mSubviewGravity = 2;

    private void initAttrs(Context context, AttributeSet attrs) {
        // The centered gravity set here is always replaced by the switch below, because every
        // accepted value sets the gravity again.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseBottomBarView);
        if (ta.hasValue(R.styleable.BaseBottomBarView_layout_subGravity)) {
            // Any value outside 0 to 2 reaches the default branch and throws, so a bad attribute
            // fails while the view is being built.
            mSubviewGravity = ta.getInt(R.styleable.BaseBottomBarView_layout_subGravity, 0);
        }
        ta.recycle();

        switch (mSubviewGravity) {
            case 0:
                setGravity(Gravity.LEFT);
                break;
            case 1:
                setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                break;
            case 2:
                setGravity(Gravity.RIGHT);
                break;
            default:
                throw new IllegalArgumentException("attrs error");
        }
    }

    public BaseBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }
    public BaseBottomBarView(Context context) {
        // Passes null attrs down, so unless a value is found for the attribute the default of 2
        // gives right alignment.
        this(context, null);
    }
    public BaseBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorFiltImageView[] addBars(Context context, Drawable... drawables) {
        List<ColorFiltImageView> buttons = new ArrayList<>();
        for (int i = 0; i < drawables.length; i++) {
            View cellLayout = LayoutInflater.from(context).inflate(R.layout.bttom_bar_button, null);
            ColorFiltImageView cellImg = ((ColorFiltImageView) cellLayout.findViewById(R.id.bottom_bar));
            cellImg.setImageDrawable(drawables[i]);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cellImg.getLayoutParams();
            // Fewer than four buttons get a left margin scaled from 16, and four or more get one
            // scaled from 60; for example, three drawables use 16 and four use 60.
            if (drawables.length < 4)
                lp.leftMargin = AutoUtils.getPosPercentWidthPx(16);
            else
                lp.leftMargin = AutoUtils.getPosPercentWidthPx(60);
            // The image's own LinearLayout.LayoutParams object, with the margin just set, is
            // reused as the cell's params in this bar.
            cellLayout.setLayoutParams(lp);
            addView(cellLayout);
            buttons.add(cellImg);
        }
        // Returns the image views in drawable order. An empty call adds nothing and returns an
        // empty array.
        return buttons.toArray(new ColorFiltImageView[0]);
    }
}
