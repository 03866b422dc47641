package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer;

/**
 * A media player whose calls never throw to the caller; SafeIjkPlayer and SafeTXVodPlayer wrap the
 * real players behind it.
 */
public interface iSafePlayer {

    void release();

    void start();

    void pause();

    void stop();

    int getCurrentPosition();

    void seekTo(int msec);

    void setVolume(float leftVolume, float rightVolume);

    void safeExcute(Runnable runnable);

    boolean isPlaying();

    boolean isStarted();

    void setSpeed(float speed, String SEI_SPEED_PTS);

    float getSpeed();

    int getDuration();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    interface OnPreparedListener {
        void onPrepared(iSafePlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(iSafePlayer player);
    }

    interface OnErrorListener {
        /**
         * Returns true when the error was handled.
         */
        boolean onError(iSafePlayer player, int frameworkErr, int implErr);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(iSafePlayer player);
    }
}
