package com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect;

import java.io.Serializable;

/**
 * A key/value store that ReflectUtils saves objects' public fields into and loads them from.
 */
public interface iReflectHelper {
    boolean contain(String key);

    int getInt(String key);

    void setInt(String key, int val);

    long getLong(String key);

    void setLong(String key, long val);

    String getString(String key);

    void setString(String key, String val);

    boolean getBool(String key);

    void setBool(String key, boolean val);

    Object getEnum(String key, Class<?> clzz);

    void setEnum(String key, Object val, Class<?> clzz);

    Serializable getSerializable(String key);

    void setSerializable(String key, Serializable s);
}
