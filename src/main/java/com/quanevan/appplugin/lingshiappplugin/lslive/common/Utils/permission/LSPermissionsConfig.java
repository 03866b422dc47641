package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.permission;

public class LSPermissionsConfig {
    // request code of the app settings page opened for the live room's camera/microphone
    public static final int sRequestCodeForLive = 0x1201;
}
