package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;

public class AudioUtils {

    /**
     * Length of a local audio file in milliseconds, 0 when it can't be read.
     */
    public static long getAudioLength(String path) {
        return FileUtils.getAudioDuration(path);
    }
}
