package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger;

/**
 * Prints to logcat through the given format.
 */
public class AndroidLogAdapter implements LogAdapter {
    private final FormatStrategy mFormatStrategy;

    public AndroidLogAdapter(FormatStrategy formatStrategy) {
        mFormatStrategy = formatStrategy;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        mFormatStrategy.log(priority, tag, message);
    }
}
