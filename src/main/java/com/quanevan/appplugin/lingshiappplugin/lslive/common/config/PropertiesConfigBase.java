package com.quanevan.appplugin.lingshiappplugin.lslive.common.config;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iNoObfuscateMember;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect.PropertiesReflectHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect.ReflectUtils;

/**
 * Fills this object's members from the properties file at path through ReflectUtils. A new
 * PropertiesUtil is built on every load call.
 */
public class PropertiesConfigBase implements iNoObfuscateMember {
    private static void loadConfig(String path, Object config) {
        ReflectUtils.loadObj(config, new PropertiesReflectHelper(new PropertiesUtil(path)));
    }

    public void load(String path) {
        loadConfig(path, this);
    }
}
