package com.quanevan.appplugin.lingshiappplugin.native_channel.flutter_request_data;

/**
 * Flutter请求的数据类型
 */
public enum ERequestDataType {
    // 用户设置
    settingType,
}
