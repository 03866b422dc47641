/*
 * Lets a page pull app state as one JSON string. getAppData returns three stored settings plus the
 * user's token type when all are present, and an empty object otherwise.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

/**
 * 获取H5页面所需要的数据
 */
class QPWebJsInterface {
    @JavascriptInterface
    public String getAppData(String data) {
        // Returned unchanged when any of the three settings is empty or the token type is null.
        String appData = "{}";
        if (!Global.setting.getStringValueByKey("h5_institution").isEmpty() && !Global.setting.getStringValueByKey("h5_profile").isEmpty() && !Global.setting.getStringValueByKey("h5_startup").isEmpty() && Global.user.profile.tokenType != null) {
            // The settings are spliced in raw, without quotes, so each must already hold valid
            // JSON; only tokenType is wrapped in quotes. For example, an institution value of
            // {"id":1} yields "institution":{"id":1}.
            appData = "{\"institution\":" + Global.setting.getStringValueByKey("h5_institution") + "," +
                    "\"myProfile\":" + Global.setting.getStringValueByKey("h5_profile") + "," +
                    "\"startup\":" + Global.setting.getStringValueByKey("h5_startup") + "," +
                    "\"tokenType\":" + "\"" + Global.user.profile.tokenType + "\"}";
            LSLogUtils.d("getAppData", appData);
        }
        return appData;
    }
}
