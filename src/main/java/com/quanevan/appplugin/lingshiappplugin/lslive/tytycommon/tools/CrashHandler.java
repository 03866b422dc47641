package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog.AliLogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Writes an uncaught exception's stack trace to crash.log in the data folder, then hands the
 * exception on to the handler that was installed before. The log is read (once) on a later run.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String CRASH_FILE = "crash.log";
    private static CrashHandler sInstance;

    private File mCrashFile;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static void initCrashHandler(Context context, String cacheDir, AliLogHelper aliLog) {
        CrashHandler handler = getInstance();
        handler.mCrashFile = new File(cacheDir, CRASH_FILE);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            handler.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
    }

    public static synchronized CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (mCrashFile != null) {
            StringWriter trace = new StringWriter();
            trace.append("thread=").append(thread.getName()).append(" time=")
                    .append(String.valueOf(System.currentTimeMillis())).append('\n');
            ex.printStackTrace(new PrintWriter(trace));
            mCrashFile.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(mCrashFile, true)) {
                out.write(trace.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // Nothing more can be done while the process is going down.
            }
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * The saved crash log, deleted once read; null when there is none.
     */
    public String readCrashLog() throws IOException {
        if (mCrashFile == null || !mCrashFile.exists()) {
            return null;
        }
        String log = new String(Files.readAllBytes(mCrashFile.toPath()), StandardCharsets.UTF_8);
        mCrashFile.delete();
        return log;
    }
}
