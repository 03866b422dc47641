package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger;

public interface FormatStrategy {
    void log(int priority, String tag, String message);
}
