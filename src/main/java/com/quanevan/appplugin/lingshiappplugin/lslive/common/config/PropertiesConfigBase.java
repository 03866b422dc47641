package com.quanevan.appplugin.lingshiappplugin.lslive.common.config;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iNoObfuscateMember;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect.PropertiesReflectHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect.ReflectUtils;

/**
 * Fills this object's members from the properties named by str through ReflectUtils. A new
 * PropertiesUtil is built on every load call.
 */
public class PropertiesConfigBase implements iNoObfuscateMember {
    private static void loadConfig(String str, Object obj) {
        ReflectUtils.loadObj(obj, new PropertiesReflectHelper(new PropertiesUtil(str)));
    }

    public void load(String str) {
        loadConfig(str, this);
    }
}
