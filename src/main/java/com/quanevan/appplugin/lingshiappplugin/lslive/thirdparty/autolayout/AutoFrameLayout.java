/*
 * FrameLayout counterpart of AutoConstraintLayout. Its LayoutParams read auto_* attributes from
 * XML into AutoLayoutInfo, and AutoLayoutHelper applies that info to the children before every
 * measure outside edit mode. AutoCardView also hands this LayoutParams class to its children.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoLayoutHelper;

public class AutoFrameLayout extends FrameLayout {
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);
    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public AutoFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoFrameLayout.LayoutParams(getContext(), attrs);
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

    public static class LayoutParams extends FrameLayout.LayoutParams
            implements AutoLayoutHelper.AutoLayoutParams {

        /**
         * Set only by the XML and same-class copy constructors; the others leave it null, which
         * turns the setters into no-ops.
         */
        private AutoLayoutInfo mAutoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            // retrieve auto_* attrs
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(FrameLayout.LayoutParams source) {
            // The cast picks the margin-copying super constructor, which leaves gravity at its
            // default, so gravity is copied by hand afterwards.
            super((ViewGroup.MarginLayoutParams)source);

            gravity = source.gravity;
        }

        public LayoutParams(LayoutParams source) {
            this((FrameLayout.LayoutParams)source);
            // After the delegated copy, the AutoLayoutInfo reference is shared with source, so
            // changes through either params show in both.
            this.mAutoLayoutInfo = source.mAutoLayoutInfo;
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return mAutoLayoutInfo;
        }

        public void setWHSize(int width, int height) {
            setWHSize(width, height, -1, -1);
        }

        /**
         * As in AutoConstraintLayout, height takes orientationType as its second argument while
         * width takes baseValue; a null info makes this a no-op.
         */
        public void setWHSize(int width, int height, int baseValue, int orientationType) {
            if (null != mAutoLayoutInfo) {
                mAutoLayoutInfo.setWithVal(width,baseValue);
                mAutoLayoutInfo.setHeightVal(height,orientationType);
            }
            }
        }
}
