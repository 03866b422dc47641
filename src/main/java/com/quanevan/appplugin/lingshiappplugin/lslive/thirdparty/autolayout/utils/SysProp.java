package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils;

import java.lang.reflect.Method;

/**
 * Reads a system property through the hidden android.os.SystemProperties.
 */
public class SysProp {
    public static String get(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
