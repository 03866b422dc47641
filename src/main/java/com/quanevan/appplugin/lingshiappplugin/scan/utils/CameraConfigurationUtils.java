package com.quanevan.appplugin.lingshiappplugin.scan.utils;

/**
 * 扫码的配置
 */
public final class CameraConfigurationUtils {

    private CameraConfigurationUtils() {
    }

    // 只识别扫描框内, 不识别整个画面
    public static boolean isFullScanning() {
        return false;
    }
}
