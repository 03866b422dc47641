/*
 * Spinner-style control made of a title text and an arrow image, inflated from a layout that
 * subclasses choose through getlayout. The constructor inflates the layout and looks up both
 * children before anything else, so every setter expects spinner_text and spinner_arrow to exist
 * in that layout. After each layout pass, a listener clamps the view to an optional maximum width
 * and height. On tablets, a layered background has its layer sizes and insets rewritten before it
 * is applied.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler.UIScale;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class SheetMenuControllerView extends AutoLinearLayout {

    protected ImageView mArrowView;
    protected TextView mTitleTv;
    /**
     * When true, the arrow rests at 90 degrees instead of 0, and setArrowUp rotates from that
     * base.
     */
    private boolean hasInitRotation = false;
    private ArrowHiddenListener mListener;
    /**
     * Size caps in pixels; -1 means no cap.
     */
    private int maxWidth = -1;
    private int maxHeight = -1;

    private boolean isWhiteBlackStyle;

    /**
     * Keys that tell calculateSize which layer dimension to compute.
     */
    private final static String LAYER_HEIGHT = "height";
    private final static String LAYER_WIDTH = "width";
    private final static String LAYER_LEFT = "left";
    private final static String LAYER_TOP = "top";

    public SheetMenuControllerView(Context context) {
        this(context, null);
    }

    public SheetMenuControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SheetMenuControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    protected void initView() {
        // Inflates into this view itself. Because getlayout is overridable and called here,
        // subclasses choose the layout while the base constructor runs, before their own fields
        // are set.
        LayoutInflater.from(getContext()).inflate(getlayout(), this, true);
        mTitleTv = (TextView) findViewById(R.id.spinner_text);
        mArrowView = (ImageView) findViewById(R.id.spinner_arrow);

        setTextSize(R.dimen.font_text_t4);
        setGravity(Gravity.CENTER);

        // Runs after every global layout. If the size exceeds a set cap, the layout width or
        // height is forced to that cap and layout is requested again, so the next pass comes in
        // within the cap.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (getWidth() > maxWidth && maxWidth != -1) {
                getLayoutParams().width = maxWidth;
                requestLayout();
            }

            if (getHeight() > maxHeight && maxHeight != -1) {
                getLayoutParams().height = maxHeight;
                requestLayout();
            }
        });
    }

    /**
     * Takes effect on the next global layout, not immediately.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight){
        this.maxHeight = maxHeight;
    }

    public void setOnArrowHiddenListener(ArrowHiddenListener pListener) {
        mListener = pListener;
    }

    public int getlayout() {
        return R.layout.spinner_with_arrow;
    }

    public String getText() {
        return mTitleTv.getText().toString();
    }

    public void setText(String pText) {
        mTitleTv.setText(pText);
    }


    public void setText(int pText) {
        SkinResourcesUtils.setText(mTitleTv, pText);
    }

    public void setTextColor(int colorValue) {
        SkinResourcesUtils.setTextColor(mTitleTv, colorValue);
    }


    public void setspinnerIcon(int pIcon) {
        SkinResourcesUtils.setImageResource(mArrowView, pIcon);
    }

    public void setspinnerIconParam(LinearLayout.LayoutParams layoutParam) {
        mArrowView.setLayoutParams(layoutParam);
    }

    /**
     * Changes the arrow's existing params. If they are not LinearLayout params, the cast fails and
     * the exception is only printed, leaving the margins unchanged.
     */
    public void setSpinnerIconMargin(int pLeft, int pTop, int pRight, int pBottom) {
        try {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mArrowView.getLayoutParams();
            p.leftMargin = pLeft;
            p.rightMargin = pRight;
            p.topMargin = pTop;
            p.bottomMargin = pBottom;
            mArrowView.setLayoutParams(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Without the initial rotation, the arrow rests at 0 and turns to 180 when up; with it, the
     * rest is 90 and up is 270.
     */
    public void setArrowUp(boolean up) {
        if (hasInitRotation) {
            mArrowView.setRotation(up ? 270 : 90);
        } else {
            mArrowView.setRotation(up ? 180 : 0);
        }

    }

    /**
     * The listener is told after the visibility changes, with the same hidden flag.
     */
    public void setArrowHidden(boolean hidden) {
        mArrowView.setVisibility(hidden ? GONE : VISIBLE);
        if (mListener != null) {
            mListener.onArrowHidden(hidden);
        }
    }

    /**
     * Double padding puts 12 scaled units on both the left and the right; single puts 8 on the
     * left only. Top and bottom are always 0.
     */
    public void setCommonPadding(boolean isDouble) {
        setPadding(Global.var.scale.padding().scaleX(isDouble ? 12 : 8)
                , 0,
                isDouble ? Global.var.scale.padding().scaleX(12) : 0, 0);
    }

    public void setArrowAlpha(float pAlpha) {
        mArrowView.setAlpha(pAlpha);
    }

    /**
     * 自适应字体大小
     */
    public void setTextSize(int dimenId) {
        UIUtils.fitFontSize(mTitleTv.getContext(), mTitleTv, dimenId);
    }

    /**
     * Applies the base rotation at once, so a later setArrowUp(false) keeps the same angle.
     */
    public void setHasInitRotation(boolean hasInitRotation) {
        this.hasInitRotation = hasInitRotation;
        mArrowView.setRotation(hasInitRotation ? 90 : 0);
    }

    public interface ArrowHiddenListener {
        void onArrowHidden(boolean isHidden);
    }

    public void setWhiteBlackStyle(boolean isWhite) {
        isWhiteBlackStyle = isWhite;
        setTextColor(com.quanevan.appplugin.lingshiappplugin.R.color.ls_color_black);
        setspinnerIcon(com.quanevan.appplugin.lingshiappplugin.R.drawable.ls_title_below);
        // The icon is 20 scaled units wide and 20 percent-height units tall, placed 10 units from
        // the text.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIScale.inst().size().scaleX(20),
                AutoUtils.getSizePercentHeightPx(20));
        layoutParams.leftMargin = AutoUtils.getPosPercentWidthPx(10);
        setspinnerIconParam(layoutParams);
    }

    public void setArrowStyleWhite() {
    }

    public void setTaskStyle() {
        setTextColor(com.quanevan.appplugin.lingshiappplugin.R.color.ls_color_black);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIScale.inst().size().scaleX(38),
                AutoUtils.getSizePercentHeightPx(38));
        layoutParams.leftMargin = AutoUtils.getPosPercentWidthPx(14);
        setspinnerIconParam(layoutParams);
    }

    public void setCustomEnable(boolean enable) {
        setEnabled(enable);
        // The disabled state is shown at half opacity.
        setAlpha(enable ? 1 : 0.5f);
    }

    /**
     * 平板上调整背景图层尺寸
     */
    @Override
    public void setBackground(Drawable background) {
        // Only acts when the context is an Activity, the device counts as a pad and the drawable
        // is layered; in any other case the drawable passes through untouched. Layers with no set
        // height are left alone.
        if (getContext() instanceof Activity && UIUtils.isPad((Activity) getContext()) && background instanceof LayerDrawable) {
            LayerDrawable b = (LayerDrawable) background;
            for (int i = 0; i < b.getNumberOfLayers(); i++) {
                if (b.getLayerHeight(i) > 0) {
                    b.setLayerWidth(i, calculateSize(LAYER_WIDTH, i));
                    b.setLayerHeight(i, calculateSize(LAYER_HEIGHT, i));
                    b.setLayerInsetLeft(i, calculateSize(LAYER_LEFT, i));
                    b.setLayerInsetTop(i, calculateSize(LAYER_TOP, i));
                }
            }
        }
        super.setBackground(background);
    }

    /**
     * Returns pixel values despite the variable name. Worked values: height is 6 * 1.5 = 9, and
     * top is 7 * 1.5 = 10.5, cast to 10. Width is 9 for layer 2 and 27 for layer 3, while left is
     * 28 for layer 2 and 42 for layer 3. Other layers get a width and left of 0.
     */
    private int calculateSize(String attr, int index) {
        float percent;
        //平板放大1.5
        float amplificationFactor = 1.5f;
        switch (attr) {
            case LAYER_WIDTH:
                if (index == 2)
                    percent = 6 * amplificationFactor;
                else if (index == 3)
                    percent = 18 * amplificationFactor;
                else
                    percent = 0;
                break;
            case LAYER_HEIGHT:
                percent = 6 * amplificationFactor;
                break;
            case LAYER_TOP:
                percent = 7 * amplificationFactor;
                break;
            case LAYER_LEFT:
                if (index == 2)
                    percent = 28;
                else if (index == 3)
                    percent = 42;
                else
                    percent = 0;
                break;
            default:
                percent = 0;
                break;
        }
        return (int) percent;
    }
}
