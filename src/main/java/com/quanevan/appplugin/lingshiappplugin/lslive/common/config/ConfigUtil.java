package com.quanevan.appplugin.lingshiappplugin.lslive.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect.PreferencesReflectHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect.ReflectUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers around SharedPreferences. Every write calls commit(), so it reaches storage
 * before the method returns.
 */
public class ConfigUtil {
    /**
     * One SharedPreferences per file name, so later lookups skip getSharedPreferences.
     */
    private static Map<String, SharedPreferences> mPerfMap = new HashMap();

    public static SharedPreferences getPerf(Context context, String str) {
        SharedPreferences sharedPreferences = mPerfMap.get(str);
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        // The application context is used so the cached instance does not hold the caller's
        // context. Mode 0 is MODE_PRIVATE.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(str, 0);
        mPerfMap.put(str, sharedPreferences);
        return sharedPreferences;
    }

    public static void loadConfig(Context context, String str, Object obj) {
        ReflectUtils.loadObj(obj, new PreferencesReflectHelper(getPerf(context, str)));
    }

    public static void saveConfig(Context context, String str, Object obj) {
        // All fields go into one editor and are committed together, so a save is written as a
        // single commit.
        SharedPreferences.Editor edit = getPerf(context, str).edit();
        ReflectUtils.saveObj(obj, new PreferencesReflectHelper(edit));
        edit.commit();
    }

    public static void clearConfig(Context context, String str) {
        getPerf(context, str).edit().clear().commit();
    }

    public static void savePreferences(Context context, String str, String str2, String str3) {
        getPerf(context, str).edit().putString(str2, str3).commit();
    }

    public static boolean getBooleanValueByKey(Context context, String str, String str2) {
        return getPerf(context, str).getBoolean(str2, false);
    }

    public static boolean getBooleanValueByKey(Context context, String str, String str2, boolean z) {
        return getPerf(context, str).getBoolean(str2, z);
    }

    public static String getStringValueByKey(Context context, String str, String str2) {
        // A missing string reads as "" rather than null, so absent and empty look the same.
        return getPerf(context, str).getString(str2, "");
    }

    public static int getIntValueByKey(Context context, String str, String str2) {
        // A missing int reads as -1, so a stored -1 cannot be told apart from an absent key. The
        // same holds for long (-1) and float (1.0f).
        return getPerf(context, str).getInt(str2, -1);
    }

    public static float getFloatValueByKey(Context context, String str, String str2) {
        return getPerf(context, str).getFloat(str2, 1.0f);
    }

    /**
     * Returns a boxed Long, which ConfigBase unboxes to long.
     */
    public static Long getLongValueByKey(Context context, String str, String str2) {
        return Long.valueOf(getPerf(context, str).getLong(str2, -1));
    }

    public static void savePreferences(Context context, String str, String str2, boolean z) {
        getPerf(context, str).edit().putBoolean(str2, z).commit();
    }

    public static String loadStrPreferences(Context context, String str, String str2) {
        return getPerf(context, str).getString(str2, "");
    }

    public static void savePreferences(Context context, String str, String str2, int i) {
        getPerf(context, str).edit().putInt(str2, i).commit();
    }

    public static void savePreferences(Context context, String str, String str2, long j) {
        getPerf(context, str).edit().putLong(str2, j).commit();
    }

    public static void savePreferences(Context context, String str, String str2, float f) {
        getPerf(context, str).edit().putFloat(str2, f).commit();
    }

    public static void removeValueByKey(Context context, String str, String str2) {
        getPerf(context, str).edit().remove(str2).commit();
    }
}
