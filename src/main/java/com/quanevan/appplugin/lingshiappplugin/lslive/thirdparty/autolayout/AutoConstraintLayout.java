/*
 * ConstraintLayout whose children carry AutoLayoutInfo read from their XML attributes, which
 * AutoLayoutHelper applies before each measure pass outside edit mode. Its LayoutParams also
 * offers setters that write new size, margin and text-size values into that info at run time. A
 * separate intercept flag lets callers keep touch gestures from reaching the children.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoLayoutHelper;

public class AutoConstraintLayout extends ConstraintLayout {
    /**
     * Set through setIntercept; while true, onInterceptTouchEvent claims every gesture for this
     * layout.
     */
    private boolean intercept;
    private AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public AutoConstraintLayout(Context context) {
        super(context);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning this class's LayoutParams is what gives XML children their auto_* info.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes the gesture to this layout's own onTouchEvent, so children stop
        // receiving it.
        if(intercept)
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    public boolean isIntercept() {
        return intercept;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public static final class LayoutParams extends ConstraintLayout.LayoutParams
            implements AutoLayoutHelper.AutoLayoutParams {

        /**
         * Set only by the XML and same-class copy constructors; params built from sizes or margin
         * params keep it null, and every setter below then does nothing.
         */
        private AutoLayoutInfo mAutoLayoutInfo;

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            // The info object is shared by reference, so a setter on either params changes both.
            this.mAutoLayoutInfo = source.mAutoLayoutInfo;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // retrieve auto_* attrs
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return mAutoLayoutInfo;
        }

        public void setWHSize(int width, int height) {
            setWHSize(width, height, -1, -1);
        }

        /**
         * Width takes baseValue and height takes orientationType as their second arguments; the
         * two-argument form passes -1 for both.
         */
        public void setWHSize(int width, int height, int baseValue, int orientationType) {
            if (null != mAutoLayoutInfo) {
                mAutoLayoutInfo.setWithVal(width,baseValue);
                mAutoLayoutInfo.setHeightVal(height,orientationType);
            }
        }

        public void setHSize(int height,int baseValue) {
            if (null != mAutoLayoutInfo) {
                mAutoLayoutInfo.setHeightVal(height,baseValue);
            }
        }

        /**
         * Despite the parameter name, the value is written as the width.
         */
        public void setWSize(int height,int baseValue) {
            if (null != mAutoLayoutInfo) {
                mAutoLayoutInfo. setWithVal(height,baseValue);
        }}

        public void setLeftMargin(int leftMargin) {
            setLeftMargin(leftMargin, -1);
        }

        public void setLeftMargin(int leftMargin,int baseValue) {
            if (null != mAutoLayoutInfo) {
                mAutoLayoutInfo.setLeftMargin(leftMargin,baseValue);
            }
        }

        public void setRightMargin(int rightMargin) {
            setRightMargin(rightMargin, -1);
        }

        public void setRightMargin(int rightMargin,int baseValue) {
            if (null != mAutoLayoutInfo) {
                mAutoLayoutInfo.setRightMargin(rightMargin,baseValue);
            }
        }

        public void setBottomMargin(int bottomMargin) {
            setBottomMargin(bottomMargin,-1);
        }

        /**
         * Same effect as setMarginBottom below, since both call setMarginBottom on the info.
         */
        public void setBottomMargin(int bottomMargin, int baseValue) {
            if (null != mAutoLayoutInfo) {
                mAutoLayoutInfo.setMarginBottom(bottomMargin,baseValue);
            }
        }

        public void setMarginBottom(int bottomMargin, int baseValue) {
            if (null != mAutoLayoutInfo) {
                mAutoLayoutInfo.setMarginBottom(bottomMargin,baseValue);
            }
        }

        public void setTopMargin(int topMargin) {
            setTopMargin(topMargin,-1);
        }
        public void setTopMargin(int topMargin,int baseValue) {
            if (null != mAutoLayoutInfo) {
                mAutoLayoutInfo.setTopMargin(topMargin,baseValue);
            }
        }

        public void setTextSize(int textSize, int baseValue) {
            if (null != mAutoLayoutInfo) {
                mAutoLayoutInfo.setTextSize(textSize, baseValue);
            }
        }
    }
}
