/*
 * A Dialog whose layout inflation goes through a skin-aware inflater factory, and whose show and
 * dismiss are skipped when the owning Activity is finishing or destroyed. The two setters
 * configure the factory, which is built in onCreate, so they must be called before the dialog is
 * first created.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.LayoutInflaterCompat;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base.SkinSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader.SkinInflaterFactory;

public class ThemeDialog extends Dialog {
    Context mContext;
    private boolean mDefaultXmlThemeChangeable = true;
    private SkinSetting mSkinSetting;

    /**
     * Uses the DiscoverDialog style when no theme is given.
     */
    public ThemeDialog(Context context) {
        this(context, R.style.DiscoverDialog);
    }

    public ThemeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public void setDefaultXmlThemeChangeable(boolean defaultXmlThemeChangeable) {
        mDefaultXmlThemeChangeable = defaultXmlThemeChangeable;
    }

    public void setSkinSetting(final SkinSetting skinSetting) {
        mSkinSetting = skinSetting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The factory must be installed before super.onCreate and any setContentView, since only
        // views inflated after it is set are routed through it.
        SkinInflaterFactory skinInflaterFactory = new SkinInflaterFactory(mDefaultXmlThemeChangeable, mSkinSetting);
        skinInflaterFactory.setAppCompatActivity(null);
        LayoutInflaterCompat.setFactory(getLayoutInflater(), skinInflaterFactory);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        /*---------------------------
        //避免dialog所依附的activity finishing问题
        -----------------------------*/
        if (mContext instanceof Activity) {
            // Only an Activity context is checked, and for any other context show goes straight to
            // the try.
            Activity theActivity = (Activity) mContext;
            if (theActivity.isFinishing() || theActivity.isDestroyed()) {
                return;
            }
        }
        // Any exception from showing is printed and swallowed, so callers get no signal that the
        // dialog did not appear.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        /*---------------------------
        //避免dialog所依附的activity finishing问题
        -----------------------------*/
        if (mContext instanceof Activity) {
            Activity theActivity = (Activity) mContext;
            if (theActivity.isFinishing() || theActivity.isDestroyed()) {
                return;
            }
        }
        // Dismiss failures are likewise printed and not rethrown.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    protected <VIEW_TYPE extends View> VIEW_TYPE findView(int id) {
        // Because the cast is unchecked, a wrong VIEW_TYPE fails with ClassCastException where the
        // caller assigns the result, not here.
        return (VIEW_TYPE) findViewById(id);
    }
}
