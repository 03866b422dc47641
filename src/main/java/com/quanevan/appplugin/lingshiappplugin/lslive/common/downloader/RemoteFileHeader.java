package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

public class RemoteFileHeader {
    public long fileSize;
    public long lastModified;
    public String md5_64;           // Base64 of the content MD5, when the server gives one
    public Throwable lastException;
}
