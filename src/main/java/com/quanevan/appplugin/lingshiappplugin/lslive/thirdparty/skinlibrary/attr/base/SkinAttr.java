/*
 * Abstract base for one skinnable view attribute. It holds the attribute name, the value's
 * resource id, entry name and type name, and a corner radius. Subclasses implement apply to set
 * the attribute on a view using a SkinSetting. Helpers classify the value's type as image
 * (drawable or mipmap) or color. isLivingSkin reports whether the setting's resource utility class
 * is LiveSkinResourceUtils.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.attr.base;

import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base.SkinSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;

public abstract class SkinAttr implements Cloneable {

    protected static final String RES_TYPE_NAME_COLOR = "color";
    protected static final String RES_TYPE_NAME_DRAWABLE = "drawable";
    protected static final String RES_TYPE_NAME_MIPMAP = "mipmap";
    protected static final String RES_TYPE_NAME_STRING = "string";

    /***
     * 属性名称
     * 如 background
     */
    public String attrName;


    public int cornerRadius; // 圆角 角度

    /**资源 id*/
    public int attrValueRefId;

    /*** 资源名称*/
    public String attrValueRefName;

    /**属性值类型(color/drawable...)*/
    public String attrValueTypeName;

    /*** 是否是 图片*/
    protected boolean isDrawable() {
        // Mipmap resources count as images along with drawables, so both take the image path.
        return RES_TYPE_NAME_DRAWABLE.equals(attrValueTypeName) || RES_TYPE_NAME_MIPMAP.equals(attrValueTypeName);
    }

    /** * 是否是颜色 */
    protected boolean isColor() {
        return RES_TYPE_NAME_COLOR.equals(attrValueTypeName);
    }

    @Override
    public String toString() {
        return "SkinAttr{" +
                     "attrName='" + attrName + '\'' +
                     ", attrValueRefId=" + attrValueRefId +
                     ", attrValueRefName='" + attrValueRefName + '\'' +
                     ", attrValueTypeName='" + attrValueTypeName + '\'' +
                     ", cornerRadius='" + cornerRadius+'\''+
                     '}';
    }
    @Override
    public SkinAttr clone() {
        try {
            // Object.clone copies the fields shallowly; the string fields end up shared, which is
            // harmless because strings are immutable.
            return (SkinAttr) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 是否是直播换肤
     */
    public boolean isLivingSkin(SkinSetting skinSetting){
        boolean isLiving = false;
        // The check compares Class objects by identity, so a subclass of LiveSkinResourceUtils
        // gives false, and so does a null setting.
        if(skinSetting!=null&&skinSetting.mSkinUtilClazz== LiveSkinResourceUtils.class){
            isLiving = true;
        }
        return  isLiving;
    }
    /**------------------------------ 抽象方法 ---------------------------------**/public abstract void apply(View view, SkinSetting skinSetting);

}
