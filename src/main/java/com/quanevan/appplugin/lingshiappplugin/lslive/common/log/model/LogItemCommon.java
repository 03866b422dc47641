/*
 * Snapshots user, institution and device details from CommonGlobal into final public fields.
 * AliLogBase copies these into each record through ReflectUtils.saveObj.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;

public class LogItemCommon {
    public final String appType;                  // app类型
    public final String instGroup;                // 机构分组
    public final String instId;                   // 机构Id
    public final String deviceType;               // 设备类型
    public final String deviceDesc;               // 设备描述
    public final String appVersion;               // app版本
    public final String mobile;                   // 登录账户手机号
    public final String deviceId;                 // 设备唯一ID
    public final String userId;
    public final String userName;
    public final String token;
    public final String uc;                       // 统计渠道


    /**
     * Each field is assigned once here, so an instance keeps the values present when it was built;
     * with no config loaded, the user fields are null and userName is stranger.
     */
    public LogItemCommon() {
        if (CommonGlobal.sInst.config != null) {
            instId = CommonGlobal.sInst.config.institutionCode;
            userId = CommonGlobal.sInst.config.userId;
            mobile = CommonGlobal.sInst.config.mobile;
            // A loaded config without a user name still reports stranger, matching the no-config
            // case.
            userName = CommonGlobal.sInst.config.userName != null ? CommonGlobal.sInst.config.userName : "stranger";
            token = CommonGlobal.sInst.config.token;
        } else {
            instId = null;
            userId = null;
            mobile = null;
            userName = "stranger";
            token = null;
        }

        // deviceType is fixed to android; the remaining app fields are read from
        // CommonGlobal.sInst.app whether or not config exists.
        deviceType = "android";
        deviceDesc = CommonGlobal.sInst.app.deviceDesc;
        appVersion = CommonGlobal.sInst.app.TYTY_AppVersion;
        deviceId = CommonGlobal.sInst.app.deviceId;
        instGroup = CommonGlobal.sInst.app.appInstGroup;
        appType = CommonGlobal.sInst.app.appType;
        uc = CommonGlobal.sInst.app.umeng_channel;
    }
}
