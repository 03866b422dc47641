package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc;

/**
 * Callbacks of TrtcHelper's room calls.
 */
public interface LiveCallback {
    interface EnterRoomCallback {
        void onResult(boolean success);
    }

    interface ExitRoomCallback {
        void onFinish(boolean success);
    }

    interface RemoteEnterRoomCallback {
        void onSuccess(String userId);
    }
}
