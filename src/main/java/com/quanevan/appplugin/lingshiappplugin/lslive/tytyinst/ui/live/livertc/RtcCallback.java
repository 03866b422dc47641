package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc;

public interface RtcCallback {
    interface SwitchRoleListener {
        void onSwitchRoleSuccess();

        void onSwitchRoleFailed(int errorCode, String msg);
    }
}
