package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

/**
 * A target without a view: the loaded image is handed to the listener as a bitmap. Each instance
 * has its own key, so loads through it never replace each other.
 */
public class ILLoadBitmap implements iILView {
    private final String mKey;
    private volatile iILLoadBitmapListener mListener;

    public ILLoadBitmap(iILLoadBitmapListener listener) {
        mListener = listener;
        mKey = String.format("bitmap_%d", System.identityHashCode(this));
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public void invalid() {
        mListener = null;
    }

    @Override
    public boolean isValid() {
        return mListener != null;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        iILLoadBitmapListener listener = mListener;
        if (listener != null) {
            listener.onLoadBitmap(bitmap);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        setImageBitmap(drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null);
    }

    @Override
    public void setImageRes(int imageRes) {
        setImageBitmap(BitmapFactory.decodeResource(Global.context.getResources(), imageRes));
    }
}
