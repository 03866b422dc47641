/*
 * Lets iReflectHelper-based field writers fill a Log Service entry: each setter turns its value
 * into a string and adds it as key/value content of the wrapped Log. It only writes; every getter
 * ignores the key and returns a fixed default (0, false or null).
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog;

import android.text.TextUtils;

import com.aliyun.logsdk.Log;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect.iReflectHelper;

import java.io.Serializable;

public class AliLogReflectHelper implements iReflectHelper {

    /**
     * Setters change this Log in place, and getLog returns the same instance.
     */
    Log mAliLog;

    public AliLogReflectHelper(Log aliLog) {
        mAliLog = aliLog;
    }

    public Log getLog() {
        return mAliLog;
    }

    @Override
    public int getInt(String key) {
        return 0;
    }

    @Override
    public long getLong(String key) {
        return 0;
    }

    @Override
    public boolean contain(String key) {
        return false;
    }

    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public boolean getBool(String key) {
        return false;
    }

    @Override
    public Serializable getSerializable(String key) {
        return null;
    }

    @Override
    public Object getEnum(String key, Class<?> clzz) {
        return null;
    }

    @Override
    public void setInt(String key, int val) {
        mAliLog.PutContent(key, String.valueOf(val));
    }

    @Override
    public void setLong(String key, long val) {
        mAliLog.PutContent(key, String.valueOf(val));
    }

    @Override
    public void setString(String key, String val) {
        // Null and empty strings are skipped, so no content is added under that key.
        if (!TextUtils.isEmpty(val)) {
            mAliLog.PutContent(key, val);
        }
    }

    @Override
    public void setBool(String key, boolean val) {
        mAliLog.PutContent(key, String.valueOf(val));
    }

    @Override
    public void setSerializable(String key, Serializable s) {
        // A null Serializable is still written, as the text "null", unlike null enums, which are
        // skipped.
        mAliLog.PutContent(key, String.valueOf(s));
    }

    @Override
    public void setEnum(String key, Object val, Class<?> clzz) {
        if (val != null) {
            // Written through its string form; clzz is not consulted.
            mAliLog.PutContent(key, String.valueOf(val));
        }
    }

}
