/*
 * Puts loaded images on a view's background instead of its content. Bitmaps and drawables are set
 * directly, while resource ids are passed to SkinResourcesUtils.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class ILViewBackground extends ILViewBase<View>{
    public ILViewBackground(View view) {
        super(view);
    }

    @Override
    public void setImageBitmap(Bitmap bmp) {
        View view = getView();
        // Each setter does nothing once the weakly held view has been collected or invalidated.
        if(view != null)
            view.setBackgroundDrawable(new BitmapDrawable(bmp));
    }

    @Override
    public void setImageRes(int imageRes) {
        View view = getView();
        if(view != null)
            SkinResourcesUtils.setBackground(view, imageRes);
    }

    @Override
    public void setImageDrawable(Drawable d) {
        View view = getView();
        if(view != null)
            view.setBackgroundDrawable(d);
    }
}
