package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends log lines on a background thread to <folder>/<yyyyMMdd>/<file>.txt, where the file is
 * the one set with setTargetFile (e.g. a lecture id) or "log" when none is set.
 */
public class DiskLogStrategy {
    private static final String kDefaultFile = "log";
    private static volatile String sTargetFile;

    private final String mFolder;
    private final Handler mHandler;

    public DiskLogStrategy(String folder) {
        mFolder = folder;
        HandlerThread thread = new HandlerThread("DiskLogStrategy");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public static void setTargetFile(String fileName) {
        sTargetFile = fileName;
    }

    public void log(final String line) {
        final String fileName = sTargetFile != null ? sTargetFile : kDefaultFile;
        final String day = CsvFormatStrategy.Builder.getToday("yyyyMMdd");
        mHandler.post(() -> {
            File dir = new File(mFolder, day);
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            try (FileWriter writer = new FileWriter(new File(dir, fileName + ".txt"), true)) {
                writer.append(line).append('\n');
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }
}
