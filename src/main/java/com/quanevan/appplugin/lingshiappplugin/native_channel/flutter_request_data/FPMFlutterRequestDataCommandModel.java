package com.quanevan.appplugin.lingshiappplugin.native_channel.flutter_request_data;

/**
 * flutterRequestDataForResult 的参数
 */
public class FPMFlutterRequestDataCommandModel {
    public ERequestDataType requestDataType;
}
