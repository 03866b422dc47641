package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.listener;

public interface iPlayVideoListener {
    void onError();

    void onCancel();

    void onCompletion();

    void getPlayDuration(int duration);

    void getPlayTimes(int times);
}
