package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Formats a message (String.format with the args, if any) and hands it to every adapter added.
 */
public final class Logger {
    private static final List<LogAdapter> sAdapters = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addLogAdapter(LogAdapter adapter) {
        sAdapters.add(adapter);
    }

    public static void d(Object object) {
        log(Log.DEBUG, null, Utils.toString(object));
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, null, format(message, args));
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, null, format(message, args));
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, null, format(message, args));
    }

    public static void log(int priority, String tag, String message) {
        for (LogAdapter adapter : sAdapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    private static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            // a message that is not a format string: append the args as text
            StringBuilder builder = new StringBuilder(message);
            for (Object arg : args) {
                builder.append(' ').append(Utils.toString(arg));
            }
            return builder.toString();
        }
    }
}
