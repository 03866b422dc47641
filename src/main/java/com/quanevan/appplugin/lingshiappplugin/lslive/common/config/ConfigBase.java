package com.quanevan.appplugin.lingshiappplugin.lslive.common.config;

import android.content.Context;

import java.io.Serializable;

/**
 * Typed key/value access to one SharedPreferences file named after the runtime class, so each
 * subclass gets its own file.
 */
public class ConfigBase implements Serializable {
    protected Context mContext;

    public void clear() {
        ConfigUtil.clearConfig(this.mContext, Name());
    }

    public boolean getBooleanValueByKey(String str) {
        return ConfigUtil.getBooleanValueByKey(this.mContext, Name(), str);
    }

    public boolean getBooleanValueByKey(String str, boolean z) {
        return ConfigUtil.getBooleanValueByKey(this.mContext, Name(), str, z);
    }

    /**
     * A missing key reads as 1.0f here, as -1 for int and long, as "" for String and as false for
     * boolean by default.
     */
    public float getFloatValueByKey(String str) {
        return ConfigUtil.getFloatValueByKey(this.mContext, Name(), str);
    }

    public int geIntValueByKey(String str) {
        return ConfigUtil.getIntValueByKey(this.mContext, Name(), str);
    }

    public long getLongValueByKey(String str) {
        return ConfigUtil.getLongValueByKey(this.mContext, Name(), str);
    }

    public String getStringValueByKey(String str) {
        return ConfigUtil.getStringValueByKey(this.mContext, Name(), str);
    }

    protected ConfigBase(Context context) {
        this.mContext = context;
    }

    /**
     * This uses getClass(), so a subclass and its parent store into different files. Renaming a
     * subclass leaves its stored values under the old name.
     */
    protected String Name() {
        return getClass().getName();
    }

    /**
     * Passes this object and the class's preferences file to ReflectUtils. save() below does the
     * same through one editor.
     */
    public void load() {
        ConfigUtil.loadConfig(this.mContext, Name(), this);
    }

    public void removeByKey(String str) {
        ConfigUtil.removeValueByKey(this.mContext, Name(), str);
    }

    public void save() {
        ConfigUtil.saveConfig(this.mContext, Name(), this);
    }

    public void saveByKey(String str, float f) {
        ConfigUtil.savePreferences(this.mContext, Name(), str, f);
    }

    public void saveByKey(String str, int i) {
        ConfigUtil.savePreferences(this.mContext, Name(), str, i);
    }

    public void saveByKey(String str, long j) {
        ConfigUtil.savePreferences(this.mContext, Name(), str, j);
    }

    public void saveByKey(String str, String str2) {
        ConfigUtil.savePreferences(this.mContext, Name(), str, str2);
    }

    public void saveByKey(String str, boolean z) {
        ConfigUtil.savePreferences(this.mContext, Name(), str, z);
    }
}
