package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log file lines "date time,level,tag,message" written by DiskLogStrategy; day folders older than
 * storeDays are removed when the strategy is built.
 */
public class CsvFormatStrategy implements FormatStrategy {
    private static final String kSeparator = ",";

    private final DiskLogStrategy mLogStrategy;
    private final String mTag;

    private CsvFormatStrategy(Builder builder) {
        mLogStrategy = new DiskLogStrategy(builder.path);
        mTag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        String tag = onceOnlyTag == null || onceOnlyTag.isEmpty() ? mTag : mTag + "-" + onceOnlyTag;
        String time = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // one entry per line: line breaks inside the message are escaped
        String text = message.replace("\n", " <br> ");
        mLogStrategy.log(time + kSeparator + Utils.logLevel(priority) + kSeparator + tag + kSeparator + text);
    }

    public static class Builder {
        String path;
        String tag = "PRETTY_LOGGER";
        Context context;
        int storeDays = 15;

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder storeDays(int days) {
            storeDays = days;
            return this;
        }

        public static String getToday(String pattern) {
            return new SimpleDateFormat(pattern, Locale.US).format(new Date());
        }

        public CsvFormatStrategy build() {
            if (path == null && context != null) {
                File dir = context.getExternalFilesDir("logger");
                path = (dir != null ? dir : new File(context.getFilesDir(), "logger")).getAbsolutePath();
            }
            removeOldDays();
            return new CsvFormatStrategy(this);
        }

        // day folders are named yyyyMMdd, so names compare like dates
        private void removeOldDays() {
            File[] days = new File(path).listFiles();
            if (days == null) {
                return;
            }
            String oldest = new SimpleDateFormat("yyyyMMdd", Locale.US)
                    .format(new Date(System.currentTimeMillis() - storeDays * 24L * 3600 * 1000));
            for (File day : days) {
                if (day.isDirectory() && day.getName().matches("\\d{8}") && day.getName().compareTo(oldest) < 0) {
                    File[] files = day.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            f.delete();
                        }
                    }
                    day.delete();
                }
            }
        }
    }
}
