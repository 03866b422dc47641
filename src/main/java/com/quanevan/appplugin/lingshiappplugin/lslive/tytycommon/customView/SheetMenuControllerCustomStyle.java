/*
 * Sheet-menu picker variant that only changes the inflated layout. The base constructor calls
 * getlayout through initView, so this override already applies during construction.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.quanevan.appplugin.lingshiappplugin.R;

public class SheetMenuControllerCustomStyle extends SheetMenuControllerView {
    public SheetMenuControllerCustomStyle(Context context) {
        super(context);
    }

    public SheetMenuControllerCustomStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SheetMenuControllerCustomStyle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getlayout() {
        return R.layout.spinner_with_arrow2;
    }
}
