package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.devUtil;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eDeviceCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.ScreenUtils;

public class DeviceUtil {

    /**
     * The kind of device sent to the server with each request: a tablet or a phone.
     */
    public static eDeviceCategory getDeviceCategory(Context context) {
        return ScreenUtils.isTablet(context) ? eDeviceCategory.PAD : eDeviceCategory.MOBILE;
    }
}
