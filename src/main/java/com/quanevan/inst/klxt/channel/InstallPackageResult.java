/*
 * JSON reply body for the install command. code is 0 for success, -1 for cancel, or the
 * installer's own status code, several of which are named below.
 */
package com.quanevan.inst.klxt.channel;

class InstallPackageResult {
    int code;

    InstallPackageResult(int code) {
        this.code = code;
    }

    static final int kCodeSuccess = 0;
    static final int kCodeCanncel = -1;

    static final int INSTALL_FAILED_INVALID_APK = -2; // 无效的 APK 文件
    static final int INSTALL_FAILED_OLDER_SDK = -12; // SDK 版本过低
    static final int INSTALL_FAILED_INSUFFICIENT_STORAGE = -4; // 存储空间不足
    static final int INSTALL_FAILED_UPDATE_INCOMPATIBLE = -7; // 更新包与已安装版本的签名不一致
    static final int INSTALL_FAILED_USER_RESTRICTED = -111; // 禁止安装
}
