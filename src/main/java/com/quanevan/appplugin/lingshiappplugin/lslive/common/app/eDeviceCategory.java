package com.quanevan.appplugin.lingshiappplugin.lslive.common.app;

public enum eDeviceCategory {
    MOBILE,
    PAD,
    NO_NEED_DEVICE_CATEGORY     // the request sends no deviceCategory header
}
