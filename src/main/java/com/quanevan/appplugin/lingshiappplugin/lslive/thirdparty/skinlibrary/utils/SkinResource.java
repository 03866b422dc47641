/*
 * Resolves colors, drawables, color state lists, strings, enum labels and raw streams through
 * SkinManager, optionally under a strategy prefix, and applies them to views. Two prefixes are
 * held: one for string resources and one for every other kind. When a prefix is set, the lookup
 * name becomes the prefix, an underscore and the resource name SkinManager reports for the id.
 * Non-string lookups prefer the non-string prefix and fall back to the string prefix, while
 * strings use only the string prefix. Lookup failures are caught and turned into fixed fallbacks,
 * and the view setters skip null views and non-positive ids.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader.SkinManager;

import java.io.InputStream;

class SkinResource {
    /**
     * Both prefixes start as null, which TextUtils.isEmpty treats the same as unset, so the plain
     * id lookup is used until a setter runs.
     */
    private String sPrefix;      //字符串资源的策略id
    private String sNotStringPrefix; //其他资源的策略id

    /**
     * When true, getString passes each resolved string through
     * SkinObjectUtils.getComplexFontString.
     */
    private boolean isComplexFont;

    public void setComplexFont(boolean isComplexFont) {
        this.isComplexFont = isComplexFont;
    }

    /**
     * 设置策略id
     *
     * @param resPrefix
     */
    public void setResPrefix(String resPrefix) {
        // Null, empty and the literal text "null" all clear the prefix to the empty string, which
        // later lookups treat as no prefix.
        if (!TextUtils.isEmpty(resPrefix) && !resPrefix.equals("null")) {
            this.sPrefix = resPrefix;
        } else {
            this.sPrefix = "";
        }
    }

    public void setNotStringResPrefix(String notStringResPrefix){
        if (!TextUtils.isEmpty(notStringResPrefix) && !notStringResPrefix.equals("null")) {
            this.sNotStringPrefix = notStringResPrefix;
        } else {
            this.sNotStringPrefix = "";
        }
    }


    public String getResPreFix() {
        return sPrefix;
    }
    public String getNotStringResPreFix(){
        return sNotStringPrefix;
    }


    /**
     * For example, with prefix "a" and a resource the manager names ls_color_theme, the result is
     * "a_ls_color_theme".
     */
    private String getRealResName(int resId) {
        String resourceName = SkinManager.getInstance().getResName(resId);
        String realResName = String.format("%s_%s", getResPreFix(), resourceName);
        return realResName;
    }

    private String getRealNotStringResName(int resId){
        String resourceName = SkinManager.getInstance().getResName(resId);
        String realResName = String.format("%s_%s",getNotStringResPreFix(),resourceName);
        return realResName;
    }

    /**
     * 获取color根据resId
     *
     * @param resId 资源的id
     * @return id在皮肤包中对应的color
     */
    public int getColor(int resId) {
        try {
            // There are three cases. With no prefix at all, the color is looked up by id alone. A
            // non-string prefix wins even when a string prefix is also set. Otherwise the string
            // prefix is used.
            if (TextUtils.isEmpty(getResPreFix()) && TextUtils.isEmpty(getNotStringResPreFix())) {
                return SkinManager.getInstance().getColor(resId);
            } else if (!TextUtils.isEmpty(getNotStringResPreFix())) {
                String realResName = getRealNotStringResName(resId);
                return SkinManager.getInstance().getColor(resId,realResName);
            }else {
                String realResName = getRealResName(resId);
                return SkinManager.getInstance().getColor(resId, realResName);
            }
        } catch (Exception e) {
            // Any exception during the lookup yields white instead of propagating.
            return Color.WHITE;
        }
    }

    /**
     * 获取drawable根据resId
     *
     * @param resId 资源的id
     * @return id在皮肤包中对应的drawable
     */
    public Drawable getDrawable(int resId) {
        try {
            if (TextUtils.isEmpty(getResPreFix()) && TextUtils.isEmpty(getNotStringResPreFix())) {
                return SkinManager.getInstance().getDrawable(resId);
            } else if (!TextUtils.isEmpty(getNotStringResPreFix())) {
                String realResName = getRealNotStringResName(resId);
                return SkinManager.getInstance().getDrawable(resId, realResName);
            } else {
                String realResName = getRealResName(resId);
                return SkinManager.getInstance().getDrawable(resId, realResName);
            }
        } catch (Exception e) {
            // A failed lookup gives a transparent drawable rather than an exception.
            return new ColorDrawable(Color.TRANSPARENT);
        }
    }

    /**
     * 获取colorstatelist根据resId
     *
     * @param resId 资源的id
     * @return id在皮肤包中对应的colorstatelist
     */
    public ColorStateList getColorStateList(int resId) {
        try {
            if (TextUtils.isEmpty(getResPreFix()) && TextUtils.isEmpty(getNotStringResPreFix())) {
                return SkinManager.getInstance().getColorStateList(resId);
            } else if (!TextUtils.isEmpty(getNotStringResPreFix())) {
                String realResName = getRealNotStringResName(resId);
                return SkinManager.getInstance().getColorStateList(resId, realResName);
            }
            else {
                String realResName = getRealResName(resId);
                return SkinManager.getInstance().getColorStateList(resId, realResName);
            }
        } catch (Exception e) {
            // On failure, the fallback list maps only the focused and pressed states to white.
            int transpaent = Color.WHITE;
            return new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_focused},
                    new int[]{android.R.attr.state_pressed},
            }, new int[]{transpaent, transpaent});
        }
    }

    /**
     * 获取String根据resId
     *
     * @param resId 资源的id
     * @return id在皮肤包中对应的string
     */
    public String getString(int resId){
        // Starts empty so that a failure inside the lookup returns the empty string and skips the
        // complex-font conversion.
        String s = "";
        try {
            // Strings ignore the non-string prefix and are prefixed only by the string prefix.
            if(TextUtils.isEmpty(getResPreFix())){
                s = SkinManager.getInstance().getText(resId);
            }else{
                String realResName = getRealResName(resId);
                s = SkinManager.getInstance().getText(resId, realResName);
            }
        } catch (Exception e) {
            return s;
        }
        if (isComplexFont){
            s = SkinObjectUtils.getComplexFontString(s);
        }
        return s;
    }


    /**
     * Turns a string resource name into an id within the application package and resolves it
     * through getString. A missing context or an unknown name (id 0) gives null.
     */
    public String geStringByStringId(String stringId) {
        if( CommonGlobal.sInst.appContext != null){
            int resId = CommonGlobal.sInst.appContext.getResources().getIdentifier(stringId, "string", CommonGlobal.sInst.appContext.getPackageName());
            if(resId!= 0){
                return getString(resId);
            }
        }
        return null;
    }


    public void setBackground(View view, int attrValueRefId) {
        // Ids of zero or below are ignored here and again in setBackgroundResource.
        if(attrValueRefId>0) {
            setBackgroundResource(view, attrValueRefId);
        }
    }
    public void setBackgroundResource(View view, int attrValueRefId) {
        if (view != null && attrValueRefId > 0) {
            // Because getDrawable catches lookup failures, a missing resource leaves a transparent
            // background rather than the previous one.
            Drawable drawable = getDrawable(attrValueRefId);
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 设置采用现成样式的背景
     *
     * @param view
     * @param roundSize 圆角大小
     */
    public void setBackgroundTheme(View view, int roundSize) {
        if (view == null)
            return;

        // Solid fill in the skinned theme color, with roundSize passed to GradientDrawable as the
        // corner radius in pixels.
        GradientDrawable background = new GradientDrawable();
        background.setColor(getColor(R.color.ls_color_theme));
        background.setCornerRadius(roundSize);
        view.setBackgroundDrawable(background);
    }

    /**
     * 设置采用现成样式的背景
     *
     * @param view
     * @param radius 设置圆角大小
     * @param inset  图层偏移
     */
    public void setLayerBackground(View view, int radius,int inset) {
        if (view == null)
            return;

        // Two rounded layers are stacked: the lower one in ls_color_1_alpha_black is inset from
        // the top, and the upper one in the theme color is inset from the bottom. On a 100 px tall
        // view with inset 4, the theme layer spans 0 to 96 and the darker one spans 4 to 100. Only
        // a 4 px band of the darker layer shows, along the bottom edge.
        GradientDrawable background=new GradientDrawable();
        background.setColor(getColor(R.color.ls_color_1_alpha_black));
        //设置圆角弧度
        background.setCornerRadius(radius);

        GradientDrawable secondBg=new GradientDrawable();
        secondBg.setColor(getColor(R.color.ls_color_theme));
        //设置圆角弧度
        secondBg.setCornerRadius(radius);

        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{background,secondBg});
        // The layer inset arguments are index, left, top, right, bottom.
        layerDrawable.setLayerInset(0,0,inset,0,0);
        layerDrawable.setLayerInset(1,0,0,0,inset);

        view.setBackgroundDrawable(layerDrawable);

    }

    /**
     * 设置采用现成样式的背景
     *
     * @param view
     * @param radius 设置圆角大小
     * @param inset  图层偏移
     */
    public void setLayerBackgroundNew(View view, int radius,int inset) {
        // Same two-layer shape as setLayerBackground, except that the upper layer uses
        // ls_color_white instead of the theme color.
        if (view == null)
            return;
        GradientDrawable background=new GradientDrawable();
        background.setColor(getColor(R.color.ls_color_1_alpha_black));
        //设置圆角弧度
        background.setCornerRadius(radius);

        GradientDrawable secondBg=new GradientDrawable();
        secondBg.setColor(getColor(R.color.ls_color_white));
        //设置圆角弧度
        secondBg.setCornerRadius(radius);

        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{background,secondBg});
        layerDrawable.setLayerInset(0,0,inset,0,0);
        layerDrawable.setLayerInset(1,0,0,0,inset);

        view.setBackgroundDrawable(layerDrawable);

    }




    /**
     * 设置采用现成样式的背景
     *
     * @param view
     * @param resResId   颜色
     * @param roundSize 圆角大小
     */
    public void setBackgroundTheme(View view, int resResId, int roundSize) {
        if (view == null)
            return;

        // Like the two-argument version, but the fill color is resolved from the given id, so a
        // failed lookup paints it white.
        GradientDrawable background = new GradientDrawable();
        background.setColor(getColor(resResId));
        background.setCornerRadius(roundSize);
        view.setBackgroundDrawable(background);
    }




    /**
     * 设置Image资源
     *
     * @param view        view
     * @param resResResId 资源的id
     */
    public void setImageResource(ImageView view, int resResResId) {
        if (view != null && resResResId > 0) {
            Drawable drawable = getDrawable(resResResId);
            view.setImageDrawable(drawable);
        }
    }

    /**
     * @param view      textview
     * @param attrValue 字符串对应资源的id
     */
    public void setText(TextView view, int attrValue) {
        // A failed lookup sets the empty string that getString returns on failure.
        if (view != null && attrValue > 0) {
            String text = getString(attrValue);
            view.setText(text);
        }
    }

    /**
     * 设置文本颜色
     *
     * @param view      textview
     * @param attrValue 颜色对应资源的id
     */
    public void setTextColor(TextView view, int attrValue) {
        if (view != null && attrValue > 0) {
            view.setTextColor(getColor(attrValue));
        }
    }


    public void setTextColorStateList(TextView view, int attrValue) {
        if (view != null && attrValue > 0) {
            // Uses the color state list, so a failed lookup sets white for the focused and pressed
            // states.
            view.setTextColor(getColorStateList(attrValue));
        }
    }


    public void setHint(TextView view, int attrValue) {
        if (view != null && attrValue > 0) {
            view.setHint(getString(attrValue));
        }
    }


    /**
     * enum相关主题适配
     */
    public String getEnumDesc(Enum obj){
        if(obj != null){
            try {
                // The key is enum_ followed by the enum's simple class name and the constant name,
                // all lower-cased. For a constant PLAYING of an enum LiveState it is
                // "enum_livestate_playing".
                String groupKeyId = String.format("enum_%s_%s",obj.getClass().getSimpleName().toLowerCase(),obj.name().toLowerCase());
                //获取 group Id 的值
                int textGroupKeyId = SkinManager.getInstance().getStringId(groupKeyId);

                // With a string prefix, the prefixed key is tried first in the skin. If it is
                // absent, getString resolves the id with the usual prefixed name and the
                // complex-font conversion. Without a prefix, the text comes straight from
                // SkinManager with no complex-font conversion.
                if(!TextUtils.isEmpty(getResPreFix())){
                    //拼接 skin key名称
                    String skinKey = String.format("%s_enum_%s_%s",getResPreFix(),obj.getClass().getSimpleName().toLowerCase(),obj.name().toLowerCase());

                    //查找皮肤包中的数据
                    if(SkinManager.getInstance().isValidStringRes(skinKey)){
                        return SkinManager.getInstance().getText(textGroupKeyId,skinKey);
                    }else{
                        return getString(textGroupKeyId);
                    }
                }else{
                    return SkinManager.getInstance().getText(textGroupKeyId);
                }

            }catch (Exception e){
                // Any exception along the way yields null, as does a null enum.
                return null;

            }
        }
        return null;
    }



    /**
     * 从皮肤中获取外部资源
     */
    public InputStream  getRaw(LottieAnimationView animationView, final int rawId) {
        try {
            // Same prefix choice as getColor. With no prefix, the name passed to SkinManager is
            // null, and any failure returns null instead of a stream.
            if (TextUtils.isEmpty(getResPreFix()) && TextUtils.isEmpty(getNotStringResPreFix())) {
                return SkinManager.getInstance().getRaw(animationView,rawId,null);
            } else if (!TextUtils.isEmpty(getNotStringResPreFix())) {
                String realResName = getRealNotStringResName(rawId);
                return SkinManager.getInstance().getRaw(animationView,rawId,realResName);
            }
            else {
                String realResName = getRealResName(rawId);
                return SkinManager.getInstance().getRaw(animationView,rawId, realResName);
            }
        } catch (Exception e) {
            return null;
        }
    }




}
