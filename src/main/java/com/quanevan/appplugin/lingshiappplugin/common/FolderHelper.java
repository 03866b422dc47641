/*
 * Lazily creates one shared FolderHelper and records a temporary data folder path in a static
 * field, creating that directory on disk.
 */
package com.quanevan.appplugin.lingshiappplugin.common;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.recorder.config.EvaluatorConfig;

import java.io.File;

public class FolderHelper {

    private static volatile FolderHelper instance;

    public static String tempFolder;

    public static FolderHelper initConfig(Context context) {
        if (instance == null) {
            // The lock is taken on EvaluatorConfig.class; the volatile instance field makes the
            // double check work.
            synchronized (EvaluatorConfig.class) {
                if (instance == null) {
                    instance = new FolderHelper();
                }
            }
        }

        return instance;
    }

    public void createTempDataFolder(String basePath) {
        // Only the first base path is kept; later calls reuse it but still ask FileUtils to create
        // the directory.
        if ((tempFolder == null)) {
            tempFolder = basePath + File.separator;
        }

        FileUtils.createFileDir(tempFolder);
    }


}
