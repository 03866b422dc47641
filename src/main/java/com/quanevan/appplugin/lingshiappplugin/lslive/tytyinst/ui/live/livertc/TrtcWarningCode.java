package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc;

/**
 * Text for the warning codes that TRTC reports through onWarning, for the live log.
 */
public class TrtcWarningCode {

    public static String getWarningMsg(int warningCode) {
        return "TRTC warning " + warningCode;
    }
}
