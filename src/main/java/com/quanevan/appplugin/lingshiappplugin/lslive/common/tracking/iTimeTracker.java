package com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking;

public interface iTimeTracker {
    void start();

    void finish();
}
