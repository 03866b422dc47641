/*
 * Layout that shows the user's watermark text from the config in a single MarqueeTextView, which
 * fills the layout below a top margin and scrolls. The constructor builds the child. onSizeChanged
 * rescales its text size from the smaller side of the layout. release stops the scroll and removes
 * the child.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class WaterMarkView extends RelativeLayout {
    private static final String TAG = "WaterMarkView";
    private MarqueeTextView WaterMarkTv = null;
    public WaterMarkView(Context context) {
        this(context, null);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initialisers run after super() and before the rest of the constructor, so
     * showWaterMarkTv in the constructor uses this default.
     */
    int height = AutoUtils.getSizePercentHeightPx(20);

    public WaterMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showWaterMarkTv();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Text size is 20/425 of the smaller side, rounded: 850 px gives 40 and 1080 px gives 51.
        // A side under about 11 px rounds to 0, which falls back to the default.
        height = (int) ((Math.min(getMeasuredHeight(), getMeasuredWidth()) / (float)425) * 20 + 0.5f);
        if(height == 0){
            height = AutoUtils.getSizePercentHeightPx(20);
        }
        if(WaterMarkTv != null){
            WaterMarkTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, height);
        }
    }

    public void showWaterMarkTv(){
        // Removes any earlier marquee so repeated calls leave exactly one child.
        removeAllViews();
        WaterMarkTv = new MarqueeTextView(getContext());
        WaterMarkTv.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_5_e2));
        WaterMarkTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, height);
        // The text is read once here; a changed watermark needs another call to this method.
        WaterMarkTv.setText(CommonGlobal.sInst.config.getUserWaterMark());

        addSubView(WaterMarkTv);
        // Scrolling is started before the child is attached; onAttachedToWindow posts the frame
        // callback again when it attaches.
        WaterMarkTv.startScroll();
    }

    private void addSubView(View view){
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.MATCH_PARENT;
        LayoutParams layoutParams = new LayoutParams(w, h);
        int mspaceInHieght = AutoUtils.getPosPercentHeightPx(20);
        // Only the top margin is set, so the marquee sits below that offset across the full width.
        layoutParams.setMargins(0, mspaceInHieght, 0, 0);
        addView(view, layoutParams);
    }

    public void release(){
        try {
            if(WaterMarkTv != null){
                WaterMarkTv.release();
            }
            removeAllViews();
            // After release, onSizeChanged no longer resizes any text until showWaterMarkTv is
            // called again; exceptions are printed and swallowed.
            WaterMarkTv = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
