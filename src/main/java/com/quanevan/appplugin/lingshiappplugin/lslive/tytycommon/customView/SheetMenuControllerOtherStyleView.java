/*
 * Sheet-menu picker variant with its own layout that clears its padding on every measure pass.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.quanevan.appplugin.lingshiappplugin.R;

public class SheetMenuControllerOtherStyleView extends SheetMenuControllerView {

    public SheetMenuControllerOtherStyleView(Context context) {
        this(context, null);
    }

    public SheetMenuControllerOtherStyleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SheetMenuControllerOtherStyleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zeroes padding before each measure, so padding set elsewhere, such as by
        // setCommonPadding, is dropped at the next layout.
        setPadding(0, 0, 0, 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public int getlayout() {
        return R.layout.spinner_with_arrow_other;
    }
}
