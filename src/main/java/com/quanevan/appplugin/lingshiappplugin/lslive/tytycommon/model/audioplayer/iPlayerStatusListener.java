package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.ePlayerStatus;

/**
 * Told what the shared audio player is doing with an item.
 */
public interface iPlayerStatusListener {

    void onUpdateStatus(int time, ePlayerStatus status, iPlayItem playItem);

    /**
     * Returns the path of the next file to play, or null when there is none.
     */
    String onFinishPlayItem();

    void onPauseByOtherPlayer();

    default void stopAudioService() {
    }

    default void onPrepared(iSafePlayer player) {
    }

    default void onError(int what, int extra) {
    }
}
