package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view;


public interface ILiveViewStatus {
    boolean isAudioAvaliable(String userId);
    boolean isScreenShareAvaliable();
    boolean isVideoAvaliable(String userId);
}
