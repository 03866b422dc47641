/*
 * A frame layout that caps its own measured height at a limit fixed once at construction. The
 * limit combines an optional configured height, passed through AutoUtils scaling, with a fraction
 * of the screen height, 0.6 by default. The smaller of the two wins, and the fraction alone
 * applies when the scaled height is not positive. onMeasure then rewrites the incoming height spec
 * so the children are measured against that cap.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;

public class MaxHeightView extends FrameLayout {
    private static final float DEFAULT_MAX_RATIO  = 0.6f;
    private static final int   DEFAULT_MAX_HEIGHT = 0;  // zero means undefined

    private float mMaxRatio  = DEFAULT_MAX_RATIO;
    private int   mMaxHeight = DEFAULT_MAX_HEIGHT;

    /**
     * Without attributes, the ratio stays at 0.6 and the configured height stays at 0 before
     * scaling.
     */
    public MaxHeightView(Context context) {
        super(context);
        init();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    /**
     * Reads only the attributes actually set in XML; unset ones keep their defaults, a ratio of
     * 0.6 and a height of 0.
     */
    private void initAttrs(Context ctx, AttributeSet attrs) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        for (int i = 0, n = ta.getIndexCount(); i < n; ++i) {
            int idx = ta.getIndex(i);
            if (idx == R.styleable.MaxHeightView_mhv_HeightRatio) {
                mMaxRatio = ta.getFloat(idx, DEFAULT_MAX_RATIO);
            } else if (idx == R.styleable.MaxHeightView_mhv_HeightDimen) {
                mMaxHeight = ta.getInt(idx, DEFAULT_MAX_HEIGHT);
            }
        }
        ta.recycle();
    }

    private void init() {
        // Worked example: on a 2000-pixel screen with a ratio of 0.6 the ratio cap is 1200, so a
        // scaled height of 1500 becomes 1200, while one of 800 stays 800.
        mMaxHeight = AutoUtils.getSizePercentHeightPx(mMaxHeight);
        if (mMaxHeight <= 0) { // undefined
            mMaxHeight = Math.round(mMaxRatio * getScreenHeight(getContext()));
        } else { // calc max value
            mMaxHeight = Math.round(Math.min(mMaxHeight, mMaxRatio * getScreenHeight(getContext())));
        }
    }

    /**
     * Example: an AT_MOST spec of 3000 with a 1200 cap becomes AT_MOST 1200, while an EXACTLY spec
     * of 900 is below the cap and passes unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * Skip the height cap in the layout editor preview
         */
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY && specSize > mMaxHeight) {
            // handle: match_parent or fixed height
            specSize = mMaxHeight;
        }

        if (specMode == MeasureSpec.UNSPECIFIED) {
            // handle: wrap-content in {@link ScrollView}
            specSize = mMaxHeight;
            specMode = MeasureSpec.AT_MOST;
        }

        if (specMode == MeasureSpec.AT_MOST && specSize > mMaxHeight) {
            // handle: wrap-content in {@link View}
            specSize = mMaxHeight;
        }

        // The original mode is kept, except that unspecified becomes at-most, and the size is lowered to mMaxHeight.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(specSize, specMode));
    }

    /**
     * 获取屏幕的高度
     */
    private int getScreenHeight(Context context) {
        // Takes the default display's height in pixels from the window manager as the base for the
        // ratio cap.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }
}
