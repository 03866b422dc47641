/*
 * Black full-size FrameLayout that gives its first child an aspect ratio clamped to an
 * orientation-dependent range and centers it, leaving bars around it. onMeasure picks the child
 * size and onLayout centers it. activityOrientation, set through requestLayout(int), chooses
 * between the portrait and landscape bounds.
 */
package com.quanevan.inst.klxt;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFlutterContainer extends FrameLayout {


    /**
     * These are width-to-height bounds. The portrait pair is used when activityOrientation is
     * portrait, and the other pair otherwise.
     */
    private static final float MIN_ASPECT_RATIO_PORTRAIT = 0.45000452F;
    private static final float MAX_ASPECT_RATIO_PORTRAIT = 0.7500188F;
    private static final float MIN_ASPECT_RATIO = 1.3333F;
    private static final float MAX_ASPECT_RATIO = 2.2222F;

    public AspectRatioFlutterContainer(Context context) {
        super(context);
        init();
    }

    public AspectRatioFlutterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AspectRatioFlutterContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private float getMinAspectRatio() {
        return isPortrait() ? MIN_ASPECT_RATIO_PORTRAIT : MIN_ASPECT_RATIO;
    }

    private float getMaxAspectRatio() {
        return isPortrait() ? MAX_ASPECT_RATIO_PORTRAIT : MAX_ASPECT_RATIO;
    }

    private void init() {
        this.setBackgroundColor(Color.BLACK);
        this.setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are read from the specs, not their modes, so the container always takes
        // the full size it is offered.
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);

        int calculatedWidth = originalWidth;
        int calculatedHeight = originalHeight;

        float aspectRatio = (float) originalWidth / originalHeight;

        // A view that is too tall keeps its width and shrinks its height; one that is too wide
        // keeps its height and shrinks its width. Landscape 1000x400 has ratio 2.5, above 2.2222,
        // so the child gets 889x400. Portrait 400x1000 has ratio 0.4, below the minimum, so the
        // child gets 400x889.
        if (aspectRatio < getMinAspectRatio()) {
            calculatedHeight = Math.round(calculatedWidth / getMinAspectRatio());
        } else if (aspectRatio > getMaxAspectRatio()) {
            calculatedWidth = Math.round(calculatedHeight * getMaxAspectRatio());
        }

        if (getChildCount() > 0) {
            // 调整一次 Flutter 的宽高即可生效
            int childWidthSpec = MeasureSpec.makeMeasureSpec(calculatedWidth, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY);
            // Only child 0 is measured and laid out; any further children are ignored.
            getChildAt(0).measure(childWidthSpec, childHeightSpec);
        }

        // 设置 Container 的实际宽高
        setMeasuredDimension(originalWidth, originalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;

        if (getChildCount() == 0) return;

        int childWidth = getChildAt(0).getMeasuredWidth();
        int childHeight = getChildAt(0).getMeasuredHeight();

        // This centers the child: for a container 1000 wide and a child 889 wide, left is
        // (1000-889)/2 = 55.
        int leftOffset = (width - childWidth) / 2;
        int topOffset = (height - childHeight) / 2;

        getChildAt(0).layout(leftOffset, topOffset, leftOffset + childWidth, topOffset + childHeight);
    }

    // **************************横竖屏视图处理**********************************

    public int activityOrientation = Configuration.ORIENTATION_LANDSCAPE;

    /**
     * 横竖屏
     */
    private boolean isPortrait() {
        int orientation = activityOrientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 监听到横竖屏切换后，需要手动调用此方法
     */
    public void requestLayout(int newOrientation) {
        // The orientation is stored before super.requestLayout() so the next onMeasure reads the
        // new bounds.
        activityOrientation = newOrientation;
        // 重新请求 onMeasure
        super.requestLayout();
    }

}
