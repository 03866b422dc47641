package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;

/**
 * One player shared by many items; only the current item plays.
 */
public interface iAudioSharePlayer {

    boolean isStopping();

    boolean isPausing();

    boolean isComplete();

    void release();

    boolean isSimplePlayer(iPlayItem item);

    void play(iPlayItem item);

    void resetSeekWhenPrepared();

    void pause(iPlayItem item);

    void stop(iPlayItem item);

    void seek(iPlayItem item);

    void seek(iPlayItem item, iAsyncCallListener listener);

    void seekTo(int time);

    void stop();

    void mute();

    void unMute();

    int duration();

    int getCurrentPosition();

    void setSpeed(float speed, String url);
}
