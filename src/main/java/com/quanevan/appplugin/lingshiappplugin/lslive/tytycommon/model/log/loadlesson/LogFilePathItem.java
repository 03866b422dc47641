package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.log.loadlesson;

/**
 * One file of a lesson in a load-failure log: its URL, where it is stored and its size in bytes.
 */
public class LogFilePathItem {
    public String fileUrl;
    public String fileLocal;
    public long fileSize;

    @Override
    public String toString() {
        return String.format("url:%s, local:%s, size:%d", fileUrl, fileLocal, fileSize);
    }
}
