/*
 * Snapshot of the request header values held in ServiceGlobal, taken once when the object is
 * constructed, for the Flutter side. Service4Flutter builds one, and SyncDataManager's Gson turns
 * its fields into JSON keys spelled exactly as they are declared. The constructor copies app and
 * config values, fixes a few constants, and asks getTimezone for a whole-hour GMT label. Later
 * changes in ServiceGlobal are not reflected here, so fresh values need a new instance.
 */
package com.quanevan.appplugin.lingshiappplugin.syncUserData;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;

import java.io.Serializable;
import java.util.Date;

public class Header4Flutter implements Serializable {
    public String deviceCategory;
    public String hostappinstid;
    public String token;
    public String serverId;
    public String InstId;
    public String IG;
    public String timeZone;
    public String AppType;
    public String AppScope;
    public String AppVersion;
    public String DeviceType;
    public String DeviceUniqueId;
    public String lan;
    public String FromAppName;
    public String username;
    public String smartEduKey;

    public Header4Flutter() {
        fillFromServiceRunnableHeader();
    }

// 来自serviceRunable
    private void fillFromServiceRunnableHeader() {
        this.AppVersion = ServiceGlobal.common.app.TYTY_AppVersion;
        this.DeviceType = "0";
        if (ServiceGlobal.common.app.language != null
                && ServiceGlobal.common.app.language != null) {
            this.lan = ServiceGlobal.common.app.language.toString();
        }
        if (!TextUtils.isEmpty(ServiceGlobal.common.config.token)) {
            this.token = ServiceGlobal.common.config.token;
        }

        if (!TextUtils.isEmpty(ServiceGlobal.common.config.serverIdUser)) {
            this.serverId = ServiceGlobal.common.config.serverIdUser;
        }

        this.AppType = ServiceGlobal.common.app.appType;
        this.AppScope = "";
        if (ServiceGlobal.common.config.institutionCode != null) {
            this.InstId = ServiceGlobal.common.config.institutionCode;
        }
        if (ServiceGlobal.common.app.appInstGroup != null) {
            this.IG = ServiceGlobal.common.app.appInstGroup;
        }

        this.DeviceUniqueId = ServiceGlobal.common.app.deviceId;
        this.FromAppName = "APP";

        if (!TextUtils.isEmpty(ServiceGlobal.common.config.userName)) {
            this.username = ServiceGlobal.common.config.userName;
        }

        this.smartEduKey = ServiceGlobal.common.app.smartEduKey;

        this.timeZone = getTimezone();

        this.deviceCategory = ServiceGlobal.common.app.mDeviceCategory.toString();
        this.hostappinstid = ServiceGlobal.common.app.hostAppInstId;


    }


    /**
     * Builds the label from the default time zone's current rule. Each offset is cut to whole
     * hours by integer division toward zero, so minutes are lost. A raw offset of 19800000 ms with
     * no daylight time gives 5 and "GMT+05". A raw offset of -18000000 with 3600000 of daylight
     * savings gives -5 + 1 = -4 and "GMT-04". A raw offset of -12600000 gives -3 and "GMT-03".
     */
    private static String getTimezone() {
        boolean isSummer = ServiceGlobal.common.mDefaultTimeZone.inDaylightTime(new Date());

        int additionalOffset = 0;
        if (isSummer) {
            additionalOffset = ServiceGlobal.common.mDefaultTimeZone.getDSTSavings();
        }

        int rawOffset = ServiceGlobal.common.mDefaultTimeZone.getRawOffset();
        // whole hours of each offset are added separately
        int timeZoneHours = rawOffset / (60 * 60 * 1000) + additionalOffset / (60 * 60 * 1000);

        String gmtString = "";
        // Zero counts as positive and gives "GMT+00". Values of ten or more drop the padding zero,
        // as in "GMT+10" or "GMT-11".
        if (timeZoneHours >= 0) {
            if (timeZoneHours < 10) {
                gmtString += "GMT+0" + timeZoneHours;
            } else {
                gmtString += "GMT+" + timeZoneHours;
            }
        } else if (timeZoneHours > -10) {
            gmtString += "GMT-0" + Math.abs(timeZoneHours);
        } else {
            gmtString += "GMT-" + Math.abs(timeZoneHours);
        }

        return gmtString;
    }
}
