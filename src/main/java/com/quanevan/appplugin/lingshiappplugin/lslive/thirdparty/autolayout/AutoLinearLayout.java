package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoLayoutHelper;

/**
 * Children get AutoLinearLayout params, and each measure pass first lets the helper rescale them from their
 * design values.
 */
public class AutoLinearLayout extends LinearLayout {
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams
            implements AutoLayoutHelper.AutoLayoutParams {

        private AutoLayoutInfo mAutoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        /** Params made in code carry no design values until a setter below is called. */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, float weight) {
            super(width, height, weight);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            this.mAutoLayoutInfo = source.mAutoLayoutInfo;
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return mAutoLayoutInfo;
        }

        private AutoLayoutInfo info() {
            if (mAutoLayoutInfo == null) {
                mAutoLayoutInfo = new AutoLayoutInfo();
            }
            return mAutoLayoutInfo;
        }

        public void setWHSize(int width, int height) {
            setWHSize(width, height, -1, -1);
        }

        /** Design width/height; width43 and height43 are the 4:3 values (-1 = same). */
        public void setWHSize(int width, int height, int width43, int height43) {
            info().setWithVal(width, width43);
            info().setHeightVal(height, height43);
        }

        public void setWSize(int width, int width43) {
            info().setWithVal(width, width43);
        }

        public void setHSize(int height, int height43) {
            info().setHeightVal(height, height43);
        }

        public void setLeftMargin(int leftMargin) {
            setLeftMargin(leftMargin, -1);
        }

        public void setLeftMargin(int leftMargin, int leftMargin43) {
            info().setLeftMargin(leftMargin, leftMargin43);
        }

        public void setRightMargin(int rightMargin) {
            setRightMargin(rightMargin, -1);
        }

        public void setRightMargin(int rightMargin, int rightMargin43) {
            info().setRightMargin(rightMargin, rightMargin43);
        }

        public void setTopMargin(int topMargin) {
            setTopMargin(topMargin, -1);
        }

        public void setTopMargin(int topMargin, int topMargin43) {
            info().setTopMargin(topMargin, topMargin43);
        }

        public void setBottomMargin(int bottomMargin) {
            setBottomMargin(bottomMargin, -1);
        }

        public void setBottomMargin(int bottomMargin, int bottomMargin43) {
            info().setMarginBottom(bottomMargin, bottomMargin43);
        }

        public void setTextSize(int textSize, int textSize43) {
            info().setTextSize(textSize, textSize43);
        }
    }
}
