/*
 * Base for typed settings objects stored in SharedPreferences, with each subclass kept in its own
 * file named after its class. Single values are read and written by key through ConfigUtil, while
 * load and save move all of the object's members at once by reflection.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.config;

import android.content.Context;

import java.io.Serializable;

public class ConfigBase implements Serializable {
    protected Context mContext;

    public void clear() {
        ConfigUtil.clearConfig(this.mContext, Name());
    }

    public boolean getBooleanValueByKey(String key) {
        // An absent key reads as false.
        return ConfigUtil.getBooleanValueByKey(this.mContext, Name(), key);
    }

    public boolean getBooleanValueByKey(String key, boolean defValue) {
        return ConfigUtil.getBooleanValueByKey(this.mContext, Name(), key, defValue);
    }

    /**
     * Returns 1.0f when the key is absent, per ConfigUtil.
     */
    public float getFloatValueByKey(String key) {
        return ConfigUtil.getFloatValueByKey(this.mContext, Name(), key);
    }

    /**
     * Returns -1 when the key is absent, which cannot be told apart from a stored -1.
     */
    public int geIntValueByKey(String key) {
        return ConfigUtil.getIntValueByKey(this.mContext, Name(), key);
    }

    public long getLongValueByKey(String key) {
        return ConfigUtil.getLongValueByKey(this.mContext, Name(), key);
    }

    /**
     * An absent key reads as an empty string.
     */
    public String getStringValueByKey(String key) {
        return ConfigUtil.getStringValueByKey(this.mContext, Name(), key);
    }

    protected ConfigBase(Context context) {
        this.mContext = context;
    }

    /**
     * Uses the runtime class name, so a subclass such as a.b.UserConfig keeps its values in the
     * preferences file "a.b.UserConfig", apart from other subclasses.
     */
    protected String Name() {
        return getClass().getName();
    }

    public void load() {
        ConfigUtil.loadConfig(this.mContext, Name(), this);
    }

    public void removeByKey(String key) {
        ConfigUtil.removeValueByKey(this.mContext, Name(), key);
    }

    public void save() {
        ConfigUtil.saveConfig(this.mContext, Name(), this);
    }

    public void saveByKey(String key, float value) {
        ConfigUtil.savePreferences(this.mContext, Name(), key, value);
    }

    public void saveByKey(String key, int value) {
        ConfigUtil.savePreferences(this.mContext, Name(), key, value);
    }

    public void saveByKey(String key, long value) {
        ConfigUtil.savePreferences(this.mContext, Name(), key, value);
    }

    public void saveByKey(String key, String value) {
        ConfigUtil.savePreferences(this.mContext, Name(), key, value);
    }

    public void saveByKey(String key, boolean value) {
        ConfigUtil.savePreferences(this.mContext, Name(), key, value);
    }
}
