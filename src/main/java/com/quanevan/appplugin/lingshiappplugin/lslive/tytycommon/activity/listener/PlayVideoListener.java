package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.listener;

/**
 * iPlayVideoListener with empty defaults, so callers override only what they need.
 */
public abstract class PlayVideoListener implements iPlayVideoListener {
    @Override
    public void onError() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void getPlayDuration(int duration) {
    }

    @Override
    public void getPlayTimes(int times) {
    }
}
