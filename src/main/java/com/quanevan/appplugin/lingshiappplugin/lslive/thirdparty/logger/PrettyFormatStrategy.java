package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger;

import android.util.Log;

/**
 * Logcat output: the tag, optionally the thread and the calling methods, then the message split
 * into lines of at most 4000 characters.
 */
public class PrettyFormatStrategy implements FormatStrategy {
    private static final int kChunkSize = 4000;
    private static volatile boolean sNextShowThreadInfo = true;

    private final int mMethodCount;
    private final boolean mShowThreadInfo;
    private final String mTag;

    private PrettyFormatStrategy(Builder builder) {
        mMethodCount = builder.methodCount;
        mShowThreadInfo = builder.showThreadInfo;
        mTag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    // the next entry only is printed without the thread line
    public static void setNextLogShowThreadInfo(boolean show) {
        sNextShowThreadInfo = show;
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        String tag = onceOnlyTag == null || onceOnlyTag.isEmpty() ? mTag : mTag + "-" + onceOnlyTag;
        boolean showThread = mShowThreadInfo && sNextShowThreadInfo;
        sNextShowThreadInfo = true;
        if (showThread) {
            Log.println(priority, tag, "Thread: " + Thread.currentThread().getName());
        }
        if (mMethodCount > 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            int printed = 0;
            for (StackTraceElement element : trace) {
                String cls = element.getClassName();
                if (cls.startsWith(Logger.class.getPackage().getName()) || cls.startsWith("java.lang.Thread")
                        || cls.startsWith("dalvik.")) {
                    continue;
                }
                Log.println(priority, tag, "  " + cls + "." + element.getMethodName()
                        + " (" + element.getFileName() + ":" + element.getLineNumber() + ")");
                if (++printed >= mMethodCount) {
                    break;
                }
            }
        }
        for (String line : message.split("\n")) {
            for (int i = 0; i < line.length() || i == 0; i += kChunkSize) {
                Log.println(priority, tag, line.substring(i, Math.min(line.length(), i + kChunkSize)));
            }
        }
    }

    public static class Builder {
        int methodCount = 2;
        boolean showThreadInfo = true;
        String tag = "PRETTY_LOGGER";

        public Builder methodCount(int count) {
            methodCount = count;
            return this;
        }

        public Builder showThreadInfo(boolean show) {
            showThreadInfo = show;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
