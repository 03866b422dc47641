package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.SkinItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.attr.base.AttrFactory;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.attr.base.SkinAttr;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base.SkinSetting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates the views of inflated layouts and remembers, for each view, the skinnable attributes
 * that point at resources (background, src, text, textColor, hint), so they can be applied with
 * the skin's resources now and again on every skin change. A view takes part when its
 * skin:enable attribute is true, or by default when defaultXmlThemeChangeable is set.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory2 {
    private static final String SKIN_NS = "http://schemas.android.com/android/skin";
    private static final String ATTR_SKIN_ENABLE = "enable";
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    private final boolean mDefaultXmlThemeChangeable;
    private SkinSetting mSkinSetting;
    private Activity mActivity;
    private final Map<View, SkinItem> mSkinItems = new LinkedHashMap<>();

    public SkinInflaterFactory(boolean defaultXmlThemeChangeable, SkinSetting skinSetting) {
        mDefaultXmlThemeChangeable = defaultXmlThemeChangeable;
        mSkinSetting = skinSetting;
    }

    /**
     * The activity whose inflater creates the views; null uses the inflating context's.
     */
    public void setAppCompatActivity(Activity activity) {
        mActivity = activity;
    }

    public void setSkinSetting(SkinSetting skinSetting) {
        mSkinSetting = skinSetting;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        boolean enable = attrs.getAttributeBooleanValue(SKIN_NS, ATTR_SKIN_ENABLE, mDefaultXmlThemeChangeable);
        if (!enable) {
            return null;
        }
        View view = createView(context, name, attrs);
        if (view != null) {
            parseSkinAttr(context, attrs, view);
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    private View createView(Context context, String name, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(mActivity != null ? mActivity : context);
        try {
            if (name.indexOf('.') >= 0) {
                return inflater.createView(context, name, null, attrs);
            }
            for (String prefix : PREFIXES) {
                try {
                    return inflater.createView(context, name, prefix, attrs);
                } catch (ClassNotFoundException ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        // Left to the inflater's own creation.
        return null;
    }

    private void parseSkinAttr(Context context, AttributeSet attrs, View view) {
        Resources res = context.getResources();
        List<SkinAttr> viewAttrs = new ArrayList<>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            String attrValue = attrs.getAttributeValue(i);
            if (!AttrFactory.isSupportedAttr(attrName) || attrValue == null || !attrValue.startsWith("@")) {
                continue;
            }
            try {
                int id = Integer.parseInt(attrValue.substring(1));
                if (id <= 0) {
                    continue;
                }
                SkinAttr attr = AttrFactory.get(attrName, id, res.getResourceEntryName(id), res.getResourceTypeName(id));
                if (attr != null) {
                    viewAttrs.add(attr);
                }
            } catch (NumberFormatException | Resources.NotFoundException ignored) {
            }
        }
        if (!viewAttrs.isEmpty()) {
            SkinItem item = new SkinItem(mSkinSetting);
            item.view = view;
            item.attrs = viewAttrs;
            mSkinItems.put(view, item);
            item.apply();
        }
    }

    /**
     * Registers a view made in code: the attribute is applied now and again on skin changes.
     */
    public void dynamicAddSkinEnableView(Context context, View view, String attrName, int attrValueResId) {
        Resources res = context.getResources();
        SkinAttr attr = AttrFactory.get(attrName, attrValueResId,
                res.getResourceEntryName(attrValueResId), res.getResourceTypeName(attrValueResId));
        if (attr == null) {
            return;
        }
        SkinItem item = mSkinItems.get(view);
        if (item == null) {
            item = new SkinItem(mSkinSetting);
            item.view = view;
            mSkinItems.put(view, item);
        }
        // A later call for the same attribute replaces the earlier one.
        for (int i = item.attrs.size() - 1; i >= 0; i--) {
            if (item.attrs.get(i).attrName.equals(attrName)) {
                item.attrs.remove(i);
            }
        }
        item.attrs.add(attr);
        attr.apply(view, mSkinSetting);
    }

    public void applySkin() {
        for (SkinItem item : new ArrayList<>(mSkinItems.values())) {
            if (item.view != null) {
                item.apply();
            }
        }
    }

    public void clean() {
        for (SkinItem item : mSkinItems.values()) {
            item.clean();
        }
        mSkinItems.clear();
    }
}
