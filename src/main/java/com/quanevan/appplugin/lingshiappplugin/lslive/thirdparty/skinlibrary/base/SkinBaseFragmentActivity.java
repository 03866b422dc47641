package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.IDynamicNewView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.ISkinUpdate;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.attr.base.AttrFactory;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.iMarkLanguageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader.SkinInflaterFactory;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader.SkinManager;

/**
 * Base activity of the skinnable screens: its layouts are inflated through a SkinInflaterFactory,
 * views can be registered for skinning, and all are re-skinned when SkinManager
 * reports a skin change. Its lifecycle is the one presenters observe.
 */
public class SkinBaseFragmentActivity extends FragmentActivity
        implements IDynamicNewView, iMarkLanguageView, ISkinUpdate {

    private SkinInflaterFactory mSkinInflaterFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SkinManager reads through the application context; nothing else in the app sets it up.
        if (SkinManager.getInstance().getContext() == null) {
            SkinManager.getInstance().init(this);
        }
        // Installed before super.onCreate so every layout this activity inflates goes through it.
        // Only views marked skin:enable="true" are skinned from XML; others are registered in code.
        mSkinInflaterFactory = new SkinInflaterFactory(false, null);
        mSkinInflaterFactory.setAppCompatActivity(this);
        getLayoutInflater().setFactory2(mSkinInflaterFactory);
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().attach(this);
    }

    @Override
    protected void onDestroy() {
        SkinManager.getInstance().detach(this);
        mSkinInflaterFactory.clean();
        super.onDestroy();
    }

    /**
     * Views inflated or registered after this read their resources through the given setting.
     */
    public void setSkinSetting(SkinSetting skinSetting) {
        mSkinInflaterFactory.setSkinSetting(skinSetting);
    }

    @Override
    public void onThemeUpdate() {
        mSkinInflaterFactory.applySkin();
    }

    @Override
    public void dynamicAddView(View view, String attrName, int attrValueResId) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, attrName, attrValueResId);
    }

    @Override
    public void setThemeBackground(View view, int attrRid) {
        dynamicAddView(view, AttrFactory.BACKGROUND_ATTR, attrRid);
    }

    @Override
    public void setThemeBackground(int viewId, int attrRid) {
        setThemeBackground(findViewById(viewId), attrRid);
    }

    @Override
    public void setText(TextView view, int attrRid) {
        dynamicAddView(view, AttrFactory.TEXT_ATTR, attrRid);
    }

    @Override
    public void setText(int viewId, int attrRid) {
        setText((TextView) findViewById(viewId), attrRid);
    }

    @Override
    public void setThemeImageResource(int imageViewId, int attrRid) {
        setThemeImageResource((ImageView) findViewById(imageViewId), attrRid);
    }

    @Override
    public void setThemeImageResource(View imageView, int attrRid) {
        dynamicAddView(imageView, AttrFactory.SRC_ATTR, attrRid);
    }

    @Override
    public void setThemeTextColor(TextView colorTextView, int attrRid) {
        dynamicAddView(colorTextView, AttrFactory.TEXT_COLOR_ATTR, attrRid);
    }
}
