package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.ePlayerStatus;

public interface iAudioPlayer {

    void setPlayerStatusCallback(iPlayerStatusCallback callback);

    void play();

    void pause();

    void stop();

    void playAtTime(int milliseconds);

    int getCurrentTime();

    void mute();

    void unMute();

    void seek(int milliseconds);

    void seek(int milliseconds, iAsyncCallListener listener);

    ePlayerStatus getStatus();

    int getDuration();

    void setSpeed(float value, String tempo);

    boolean isComplete();

    void release();
}
