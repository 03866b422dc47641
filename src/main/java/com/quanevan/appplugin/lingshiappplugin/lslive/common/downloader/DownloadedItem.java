package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

public class DownloadedItem {
    public String targetFile;
    public boolean isNewFile;   // the bytes were written by this download

    public DownloadedItem(String targetFile, boolean isNewFile) {
        this.targetFile = targetFile;
        this.isNewFile = isNewFile;
    }
}
