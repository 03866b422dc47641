package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view;


/**
 * Whether a member's audio, video or screen share is available.
 */
public interface ILiveViewStatus {
    boolean isAudioAvaliable(String userId);
    boolean isScreenShareAvaliable();
    boolean isVideoAvaliable(String userId);
}
