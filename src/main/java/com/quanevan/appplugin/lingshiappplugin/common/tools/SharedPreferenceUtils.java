package com.quanevan.appplugin.lingshiappplugin.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个SharedPreferences文件的读写, 值以字符串存取
 */
public class SharedPreferenceUtils {
    private final SharedPreferences mSharedPreferences;

    public SharedPreferenceUtils(Context context, String name) {
        mSharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        mSharedPreferences.edit().putString(key, value == null ? null : value.toString()).apply();
    }

    public Object getSharedPreference(String key, Object defaultValue) {
        return mSharedPreferences.getString(key, (String) defaultValue);
    }
}
