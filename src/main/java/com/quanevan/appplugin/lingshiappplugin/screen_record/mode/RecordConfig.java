package com.quanevan.appplugin.lingshiappplugin.screen_record.mode;

import android.media.MediaRecorder;

/**
 * 录屏尺寸与dpi, 以及按它准备好的MediaRecorder
 */
public class RecordConfig {
    private int width;
    private int height;
    private int dpi;
    private MediaRecorder mediaRecorder;

    public RecordConfig(int width, int height, int dpi) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDpi() {
        return dpi;
    }

    public MediaRecorder getMediaRecorder() {
        return mediaRecorder;
    }

    public void setMediaRecorder(MediaRecorder mediaRecorder) {
        this.mediaRecorder = mediaRecorder;
    }
}
