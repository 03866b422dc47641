/*
 * Inflates a layout holding a circle background image and a lock cover image, and exposes both
 * views to callers.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class LockView extends AutoRelativeLayout {
    private CircleImageView mBackgroundIv;
    private ImageView mCoverLockIv;

    public LockView(Context context) {
        super(context);
        initView(context);
    }

    public LockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflated with attachToRoot true, so root is this view and the ids are looked up among its
     * new children; every constructor runs this once.
     */
    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_lockview, this, true);
        mBackgroundIv = (CircleImageView) root.findViewById(R.id.background_iv);
        mCoverLockIv = (ImageView) root.findViewById(R.id.cover_lock_iv);
    }

    /**
     * The value is passed to SkinResourcesUtils.getDrawable as a resource id; the null check skips
     * the call when the layout has no background_iv.
     */
    public void setBackgroundFillColor(int color) {
        if (mBackgroundIv != null) {
            mBackgroundIv.setBackground(SkinResourcesUtils.getDrawable(color));
        }
    }

    public ImageView getCoverLockIv() {
        return mCoverLockIv;
    }

    public CircleImageView getBackgroundIv() {
        return mBackgroundIv;
    }

    /**
     * Returns the same view as getCoverLockIv.
     */
    public ImageView getLockIv(){
        return mCoverLockIv;
    }
}
