/*
 * Shows one of two drawable resources in an ImageView according to an on/off flag. The
 * constructors start the switch off with the off drawable. setOn, toggle and setDrawable all swap
 * the image through setOn. When radius is nonzero, each image change is followed by
 * DrawableScaleUtils.changeRadios with the stored scale and radius.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow;

import android.view.View;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.iswitch.iSwitch;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DrawableScaleUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

public class ImageSwitch implements iSwitch {

    protected boolean mOn;

    protected int mOnDrawableRes;
    protected int mOffDrawableRes;
    protected ImageView mImageView;
    int radius = 0;
    float scale = 1f;

    public ImageSwitch(ImageView imageView, int onDrawableRes, int offDrawableRes, int radius) {
        this(imageView, onDrawableRes, offDrawableRes);
        // Assigned after the delegated constructor has run, so the rounding of the initial
        // drawable is applied here.
        this.radius = radius;
        if (radius != 0) {
            DrawableScaleUtils.changeRadios(mImageView, scale, radius);
        }
    }

    public ImageSwitch(ImageView imageView, int onDrawableRes, int offDrawableRes) {
        mImageView = imageView;
        mOnDrawableRes = onDrawableRes;
        mOffDrawableRes = offDrawableRes;

        mOn = false;

        SkinResourcesUtils.setImageResource(imageView, offDrawableRes);

        if (radius != 0) {
            DrawableScaleUtils.changeRadios(mImageView, scale, radius);
        }
    }

    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * Replaces both resources and re-applies the current state so the new image shows at once.
     */
    protected void setDrawable(int onDrawableRes, int offDrawableRes) {
        mOnDrawableRes = onDrawableRes;
        mOffDrawableRes = offDrawableRes;

        setOn(mOn);
    }

    @Override
    public void setOn(boolean on) {
        mOn = on;

        // The runnable reads mOn and the resource fields when it executes, not when it is posted.
        // So setOn(true) followed by setOn(false) from another thread shows the off image both
        // times.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mOn)
                    SkinResourcesUtils.setImageResource(mImageView, mOnDrawableRes);
                else
                    SkinResourcesUtils.setImageResource(mImageView, mOffDrawableRes);
                if (radius != 0) {
                    DrawableScaleUtils.changeRadios(mImageView, scale, radius);
                }
            }
        };
        // Views are touched on the main thread, so calls from other threads are posted to the
        // shared main-thread handler instead of running inline.
        if (KidsUtils.isMainThread()) {
            runnable.run();
        } else {
            Global.var.mainthreadHandler.post(runnable);
        }
    }

    public void setEnable(boolean enabled) {
        mImageView.setEnabled(enabled);
    }

    @Override
    public boolean isOn() {
        return mOn;
    }

    public void setVisibility(boolean visibility) {
        mImageView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void toggle() {
        setOn(!isOn());
    }

    /**
     * Only stores the value; it is applied the next time setOn rounds the drawable.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public int getRadius() {
        return radius;
    }
}
