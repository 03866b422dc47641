/*
 * Reads one institution's app settings from the properties file whose name is passed to the
 * constructor. Each value is read with a default when its key is absent. appType and industryType
 * are then filled in when still empty, and appSpecialType falls back to eAppSpecialType.none. The
 * class is abstract, so a subclass supplies the file name. All fields are public and are set once,
 * in the constructor.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

import android.text.TextUtils;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eAppSpecialType;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eIndustryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.PropertiesUtil;

public abstract class InstKidsConfig {
    public String institutionCode;
    public String institutionGroup;
    public boolean hasDefaultWxAppID;

    // 语言
    public String language;

    // appId
    public String hostAppInstId;

    // appType
    public String appType;

    // appInstCode
    public String hostAppInstCode;

    // 行业类型
    public String industryType;

    // Android 各应用商店
    public boolean isAndroidAppStore;

    public String smartEduKey;

    // 更新策略
    public boolean updateByAndroidStore;

    public String developerName;

    // 应用特殊类型
    public String               appSpecialType;

    public String livingInstId;
    public String livingInstCode;

    /**
     * Every field is filled during construction, so a subclass sees final values as soon as the
     * super call returns.
     */
    public InstKidsConfig(String configFileName) {
        PropertiesUtil pu = new PropertiesUtil(configFileName);
        // 机构代号
        institutionCode = pu.readString("institutionCode", null);
        // IG
        institutionGroup = pu.readString("IG", null);
        // 是否有默认的微信AppID
        hasDefaultWxAppID = pu.readBoolean("hasDefaultWxAppID", false);
        // 语言
        language = pu.readString("language", "0");
        // appId
        hostAppInstId = pu.readString("hostAppInstId", null);
        // appType
        appType = pu.readString("appType", null);
        // appInstCode
        hostAppInstCode = pu.readString("hostAppInstCode", null);
        // 行业类型
        industryType = pu.readString("industryType", null);
        // 应用商店
        isAndroidAppStore = pu.readBoolean("isAndroidAppStore", false);
        // smartEduKey
        smartEduKey = pu.readString("smartEduKey", null);
        // 是否从商店更新
        updateByAndroidStore = pu.readBoolean("updateByAndroidStore", false);
        // 开发者名字
        developerName = pu.readString("developerName", "-");

        livingInstId = pu.readString("livingInstId",null);
        livingInstCode = pu.readString("livingInstCode",null);

        // TextUtils.isEmpty covers both a missing key, which returns the null default, and a key
        // present with an empty value.
        if (TextUtils.isEmpty(appType)) {
            appType = "4";
            Log.d("hy", "InstKidsConfig appType == null ");
        }

        if (TextUtils.isEmpty(industryType)) {
            industryType = eIndustryType.Education.toString();
            Log.d("hy", "InstKidsConfig industryType == null ");
        }

        // When the key is absent, the default is the name of eAppSpecialType.none.
        appSpecialType = pu.readString("appSpecialType", eAppSpecialType.none.toString());
    }
}
