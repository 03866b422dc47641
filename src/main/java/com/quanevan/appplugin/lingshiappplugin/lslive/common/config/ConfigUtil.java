/*
 * Static helpers over SharedPreferences, addressed by file name and key. getPerf opens each named
 * file once through the application context and caches it in a static map, and every other method
 * goes through it. Writes use commit, so each save or remove finishes writing before it returns,
 * and each call opens its own editor.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect.PreferencesReflectHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect.ReflectUtils;

import java.util.HashMap;
import java.util.Map;

public class ConfigUtil {
    /**
     * Process-wide cache keyed by file name; only the context from the first request for a name is
     * used to open that file.
     */
    private static Map<String, SharedPreferences> mPerfMap = new HashMap();

    public static SharedPreferences getPerf(Context context, String prefName) {
        SharedPreferences sharedPreferences = mPerfMap.get(prefName);
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        // The application context is used so the cached instance does not hold the caller's
        // context.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Stored after the first open, so later calls with any context return the same instance.
        mPerfMap.put(prefName, sharedPreferences);
        return sharedPreferences;
    }

    public static void loadConfig(Context context, String prefName, Object config) {
        // Hands the object and a helper wrapping the preferences to ReflectUtils.loadObj, which
        // does the member mapping.
        ReflectUtils.loadObj(config, new PreferencesReflectHelper(getPerf(context, prefName)));
    }

    public static void saveConfig(Context context, String prefName, Object config) {
        // One editor collects every value that saveObj writes, and a single commit stores them
        // together.
        SharedPreferences.Editor edit = getPerf(context, prefName).edit();
        ReflectUtils.saveObj(config, new PreferencesReflectHelper(edit));
        edit.commit();
    }

    public static void clearConfig(Context context, String prefName) {
        // Removes every key in the named file, not only the keys the config object declares.
        getPerf(context, prefName).edit().clear().commit();
    }

    public static void savePreferences(Context context, String prefName, String key, String value) {
        getPerf(context, prefName).edit().putString(key, value).commit();
    }

    public static boolean getBooleanValueByKey(Context context, String prefName, String key) {
        // Absent keys read as false here, as an empty string for strings, as -1 for int and long,
        // and as 1.0f for float.
        return getPerf(context, prefName).getBoolean(key, false);
    }

    public static boolean getBooleanValueByKey(Context context, String prefName, String key, boolean defValue) {
        return getPerf(context, prefName).getBoolean(key, defValue);
    }

    public static String getStringValueByKey(Context context, String prefName, String key) {
        return getPerf(context, prefName).getString(key, "");
    }

    public static int getIntValueByKey(Context context, String prefName, String key) {
        return getPerf(context, prefName).getInt(key, -1);
    }

    public static float getFloatValueByKey(Context context, String prefName, String key) {
        return getPerf(context, prefName).getFloat(key, 1.0f);
    }

    public static Long getLongValueByKey(Context context, String prefName, String key) {
        // Returns a boxed Long; ConfigBase unboxes it into a long.
        return Long.valueOf(getPerf(context, prefName).getLong(key, -1));
    }

    public static void savePreferences(Context context, String prefName, String key, boolean value) {
        getPerf(context, prefName).edit().putBoolean(key, value).commit();
    }

    public static String loadStrPreferences(Context context, String prefName, String key) {
        // Same lookup as getStringValueByKey.
        return getPerf(context, prefName).getString(key, "");
    }

    public static void savePreferences(Context context, String prefName, String key, int value) {
        getPerf(context, prefName).edit().putInt(key, value).commit();
    }

    public static void savePreferences(Context context, String prefName, String key, long value) {
        getPerf(context, prefName).edit().putLong(key, value).commit();
    }

    public static void savePreferences(Context context, String prefName, String key, float value) {
        getPerf(context, prefName).edit().putFloat(key, value).commit();
    }

    public static void removeValueByKey(Context context, String prefName, String key) {
        getPerf(context, prefName).edit().remove(key).commit();
    }
}
