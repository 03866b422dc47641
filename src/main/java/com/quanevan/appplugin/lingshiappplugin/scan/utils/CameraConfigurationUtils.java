package com.quanevan.appplugin.lingshiappplugin.scan.utils;

/**
 * 扫码的配置
 */
public final class CameraConfigurationUtils {
    // 系统属性, 为 true 时识别整个画面, 否则只识别扫描框内
    public static final String kFullScanningProperty = "scan.full";

    private CameraConfigurationUtils() {
    }

    public static boolean isFullScanning() {
        return Boolean.parseBoolean(System.getProperty(kFullScanningProperty, "false"));
    }
}
