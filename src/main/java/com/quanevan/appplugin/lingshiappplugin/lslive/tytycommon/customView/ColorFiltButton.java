/*
 * Button that gives touch feedback by tinting itself with a filter on press and removing it on
 * release or cancel. It optionally plays a shared sound on press and fires performClick only when
 * the finger lifts inside its own bounds. Layout bounds are cached in onLayout and turned into a
 * local hit rectangle in onDraw, and onTouchEvent reads that rectangle. On tablets, layered
 * backgrounds get fixed layer sizes and insets. Several setters pair enabled state with alpha 0.5
 * or 1 to show disabled or enabled.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ViewFilterUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class ColorFiltButton extends AutofitButton {
    private static final String LAYER_LEFT = "left";
    private static final String LAYER_TOP = "top";
    private static final String LAYER_WIDTH = "width";
    private static final String LAYER_HEIGHT = "height";
    int upX;
    int upY;

    int widthSize;
    int heightSize;
    /**
     * Parent-relative bounds from the last layout; onDraw turns them into width and height for the
     * hit rectangle.
     */
    int top,left,right,bottom;

    /**
     * Hit area in local coordinates, (0, 0, width, height). It stays empty until the first draw,
     * so before that no release counts as inside.
     */
    private RectF mTouchRect = new RectF();

    public boolean mIsSelected;

    /**
     * Cleared by every setEnabled call, and set again by setCustomEnable after its own setEnabled
     * call.
     */
    private boolean mCustomEnableControl = true;
    private boolean mHasAudio = true;
    private boolean clickAlpha20 = false;

    public ColorFiltButton(Context context) {
        this(context, null);
    }

    public ColorFiltButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorFiltButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHasAudio(boolean mHasAudio) {
        this.mHasAudio = mHasAudio;
    }

    public void setClickAlpha20(boolean clickAlpha20) {
        this.clickAlpha20 = clickAlpha20;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mTouchRect.left = 0;
        mTouchRect.top = 0;
        // For example, a layout of left 10, right 110 gives a rectangle right edge of 100,
        // matching local touch x values from 0 to 100.
        mTouchRect.right = right - left;
        mTouchRect.bottom = bottom - top;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setBackground(Drawable background) {
        // The press filter is cleared both before and after the swap, so a tint from an ongoing
        // press does not stay on the new background.
        ViewFilterUtils.removeFilter(this);
        super.setBackground(background);
        ViewFilterUtils.removeFilter(this);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setBackgroundDrawable(Drawable background) {
        // Resizing applies only when the context is an Activity judged to be a pad and the
        // background is a LayerDrawable; otherwise the drawable is set unchanged.
        if (getContext() instanceof Activity && UIUtils.isPad((Activity) getContext()) && background instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) background;
            int count = layerDrawable.getNumberOfLayers();

            int height;
            for (int index = 0; index < count; index++) {
                height = layerDrawable.getLayerHeight(index);

                // Only layers with an explicit positive height are resized. A layer with no set
                // size reports -1 and keeps its own bounds.
                if (height > 0) {
                    layerDrawable.setLayerWidth(index, calculateSize(LAYER_WIDTH, index));
                    layerDrawable.setLayerHeight(index, calculateSize(LAYER_HEIGHT, index));

                    layerDrawable.setLayerInsetLeft(index, calculateSize(LAYER_LEFT, index));
                    layerDrawable.setLayerInsetTop(index, calculateSize(LAYER_TOP, index));
                }
            }
        }

        super.setBackgroundDrawable(background);
    }

    @SuppressWarnings("all")
    private int calculateSize(String type, int layerIndex) {
        float baseSize = 0;
        switch (type) {
            case LAYER_WIDTH:
                if (layerIndex == 2) {
                    baseSize = 9;
                } else if (layerIndex == 3) {
                    baseSize = 27;
                }
                break;
            case LAYER_HEIGHT:
                baseSize = 9;
                break;
            case LAYER_LEFT:
                if (layerIndex == 2) {
                    baseSize = 28;
                } else if (layerIndex == 3) {
                    baseSize = 42;
                }
                break;
            case LAYER_TOP:
                baseSize = 10.5f; // 上边偏移基准值
                break;
        }
        return (int) baseSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button still consumes the event, but shows no filter and triggers no click.
        if (!isEnabled()) return true;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 点击时候为按钮加上蒙层
                if (clickAlpha20) {
                    // With clickAlpha20 set, a gray filter with value 0x33 is applied; otherwise
                    // the utility's standard gray filter is used.
                    ViewFilterUtils.setFilter(this, Color.GRAY, 0x33);
                } else {
                    ViewFilterUtils.setGrayFilter(this);
                }

                // Sound plays only if enabled for this button and the global sound pool has been
                // created.
                if (mHasAudio && Global.mSoundpoolUtil != null) {
                    Global.mSoundpoolUtil.play();
                }
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();

                // The release point must lie inside the hit rectangle, so a finger dragged off the
                // button before lifting cancels the click.
                if (mTouchRect.contains(upX, upY) && isClickable()) {
                    performClick();
                }
                // 继续执行，同样去除蒙层
            case MotionEvent.ACTION_CANCEL:
                // 去除按钮的蒙层
                ViewFilterUtils.removeFilter(this);
                break;
        }
        // Always returns true, so this view keeps receiving the rest of each gesture after
        // ACTION_DOWN.
        return true;
    }

    /**
     * 按钮的可点击状态
     *
     * @param canClickable 如果为true表示显示可点击，如果为false显示不可点击
     */
    public void setCanClickable(boolean canClickable) {
        super.setClickable(canClickable);
        setEnabled(canClickable);
        setFocusableInTouchMode(canClickable);
        if (!canClickable) {
            setAlpha(0.5f);
        } else {
            setAlpha(1f);
        }
    }

    /**
     * Unlike setCanClickable, leaves alpha as it is, so the current transparency is kept in both
     * states.
     */
    public void setClickableNoAlpha(boolean clickable) {
        super.setClickable(clickable);
        if (!clickable) {
            setEnabled(false);
            setFocusableInTouchMode(false);
        } else {
            setEnabled(true);
            setFocusableInTouchMode(true);
        }
    }

    /**
     * 按钮的可点击状态
     * 设置是否可点击， alpha是不会变化的
     *
     * @param canClickable 如果为true表示显示可点击，如果为false显示不可点击
     */
    public void setCanClickableWithoutAlpha(boolean canClickable) {
        super.setClickable(canClickable);
        setEnabled(canClickable);
        setFocusableInTouchMode(canClickable);
        setAlpha(1f);
    }

    public void setCustomEnable(boolean enable) {
        setEnabled(enable);
        if (enable) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.5f);
        }
        // Assigned after setEnabled, because the setEnabled override just reset this flag to
        // false.
        mCustomEnableControl = enable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Any direct enable change clears the custom-enable flag, so it only stays true after
        // setCustomEnable(true).
        mCustomEnableControl = false;
        super.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mIsSelected = selected;
    }

    public void setDark(boolean isDrak){
        setAlpha(isDrak ? 0.5f:1f);
    }

    /**
     * Removes any press filter left on the view, for example when a gesture ends without an up or
     * cancel reaching this view.
     */
    public void resetState() {
        ViewFilterUtils.removeFilter(this);
    }
}
