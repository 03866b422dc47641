package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.ePlayerStatus;

/**
 * One item that the shared player plays: where its audio is, where to start and how fast, and the
 * callbacks it gets while it plays.
 */
public interface iPlayItem {

    String audioPath();

    int timeToStart();

    /**
     * Milliseconds between status updates; 0 or less sends none.
     */
    int updateStatusInterval();

    float getSpeed();

    void onUpdateStatus(int time, ePlayerStatus status, iPlayItem playItem);

    String onFinishPlayItem();

    void onPauseByOtherPlayer();

    void stopAudioService();

    void onPrepared(iSafePlayer player);

    void onError(int what, int extra);
}
