package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger;

/**
 * Writes to log files through the given format (CsvFormatStrategy).
 */
public class DiskLogAdapter implements LogAdapter {
    private final FormatStrategy mFormatStrategy;

    public DiskLogAdapter(FormatStrategy formatStrategy) {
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
