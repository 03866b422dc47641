package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger;

public interface LogAdapter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
