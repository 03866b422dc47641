/*
 * Keeps one LanLocalVar per language (ch, en, jp), each carrying a theme color and main, picture
 * and text version numbers, and persists them as JSON strings keyed by field name. The constructor
 * seeds all three with Global.config.themeColor, and load() then replaces any whose JSON was
 * saved; save() writes every non-null LanLocalVar field back. The version getters return a stored
 * number only when the requested theme color matches the stored one, so a theme change reads as
 * version 0.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigUtil;

import java.lang.reflect.Field;

public class ThemeLocalVar extends ConfigBase {
    public static final String TAG = "ThemeLocalVar";
    public LanLocalVar chVar;
    public LanLocalVar enVar;
    public LanLocalVar jpVar;


    /**
     * Global.config must already be set, since its themeColor seeds all three entries before
     * load() runs.
     */
    protected ThemeLocalVar(Context context) {
        super(context);
        chVar = new LanLocalVar(Global.config.themeColor,eLan.ch);
        enVar = new LanLocalVar(Global.config.themeColor,eLan.en);
        jpVar = new LanLocalVar(Global.config.themeColor,eLan.jp);
        load();
    }

    @Override
    public void load() {
        // 通过反射遍历field ，给field赋值
        Field[] fieldNames = ThemeLocalVar.class.getDeclaredFields();
        for (Field field : fieldNames) {
            String json = ConfigUtil.getStringValueByKey(mContext, Name(), field.getName());
            if(!TextUtils.isEmpty(json)){

                try {
                    // Unparseable JSON or a failed assignment is logged, and the field keeps the
                    // seeded value.
                    LanLocalVar var = new Gson().fromJson(json, LanLocalVar.class);
                    field.setAccessible(true);
                    field.set(this, var);
                } catch (Exception e) {
                    Log.e(TAG, "load error: "+e.getMessage());
                }

            }
        }

        Log.d(TAG, String.format("load result: ch:%s, en:%s, jp:%s", chVar, enVar, jpVar));

    }

    @Override
    public void save() {
        Field[] fieldNames = ThemeLocalVar.class.getDeclaredFields();
        for (Field field : fieldNames) {
            try {
                // instanceof is false for null values and for TAG, so only populated LanLocalVar
                // fields are written.
                if (field.get(this) instanceof LanLocalVar) {
                    LanLocalVar var = (LanLocalVar) field.get(this);
                    String json = new Gson().toJson(var);
                    ConfigUtil.savePreferences(mContext, Name(), field.getName(), json);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "save error: "+e.getMessage());
            }
        }

        Log.d(TAG, String.format("save result: ch:%s, en:%s, jp:%s", chVar, enVar, jpVar));

    }

    /**
     * For ch, en and jp the stored instance itself is returned, so changes to it show up in the
     * next save(); any other language gets a new placeholder built with color "fake" and a null
     * language argument, which no field holds and save() never writes.
     */
    public LanLocalVar getLocalVar(eLan pLan){
        LanLocalVar tmpVar;
        switch (pLan){
            case ch:
                tmpVar = chVar;
                break;
            case en:
                tmpVar = enVar;
                break;
            case jp:
                tmpVar = jpVar;
                break;
            default:
                String fakeColor = "fake";
                tmpVar = new LanLocalVar(fakeColor,null);
        }
        return tmpVar;
    }


    /**
     * A null lan returns Integer.MAX_VALUE before the switch, which would otherwise throw
     * NullPointerException. A known language returns its mainVersion only when pThemeColor equals
     * its stored color and 0 otherwise, e.g. en with "blue" against stored "red" gives 0.
     */
    public int getMainVersion(eLan lan, String pThemeColor){
        if(lan == null){
            return Integer.MAX_VALUE;
        }

        switch (lan){
            case ch:
                if(pThemeColor != null && pThemeColor.equals(chVar.themeColor)){
                    return chVar.mainVersion;
                }

                break;
            case en:
                if(pThemeColor != null && pThemeColor.equals(enVar.themeColor)){
                    return enVar.mainVersion;
                }
                break;
            case jp:
                if(pThemeColor != null && pThemeColor.equals(jpVar.themeColor)){
                    return jpVar.mainVersion;
                }
                break;
            default:
                return Integer.MAX_VALUE;
        }

        return 0;
    }

    /**
     * Same lookup as getMainVersion but returning picVersion: MAX_VALUE for a null or unlisted
     * language, 0 for a null or mismatched theme color.
     */
    public int getPicVersion(eLan lan, String pThemeColor){
        if(lan == null){
            return Integer.MAX_VALUE;
        }

        switch (lan){
            case ch:
                if(pThemeColor != null && pThemeColor.equals(chVar.themeColor)){
                    return chVar.picVersion;
                }

                break;
            case en:
                if(pThemeColor != null && pThemeColor.equals(enVar.themeColor)){
                    return enVar.picVersion;
                }
                break;
            case jp:
                if(pThemeColor != null && pThemeColor.equals(jpVar.themeColor)){
                    return jpVar.picVersion;
                }
                break;
            default:
                return Integer.MAX_VALUE;
        }

        return 0;

    }

    /**
     * Same lookup again for textVersion, with the same MAX_VALUE and 0 results.
     */
    public int getTextVersion(eLan lan, String pThemeColor) {

        if(lan == null) return Integer.MAX_VALUE;

        switch (lan){
            case ch:
                if(pThemeColor != null && pThemeColor.equals(chVar.themeColor)){
                    return chVar.textVersion;
                }

                break;
            case en:
                if(pThemeColor != null && pThemeColor.equals(enVar.themeColor)){
                    return enVar.textVersion;
                }
                break;
            case jp:
                if(pThemeColor != null && pThemeColor.equals(jpVar.themeColor)){
                    return jpVar.textVersion;
                }
                break;
            default:
                return Integer.MAX_VALUE;
        }
        return  0;
    }

}
