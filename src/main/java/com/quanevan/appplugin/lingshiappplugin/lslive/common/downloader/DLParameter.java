package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

import java.util.List;

/**
 * The state of one download: its urls, target, retries and progress.
 */
public class DLParameter {
    public String urlKey;
    public String orgUrl;               // url without its query
    public boolean urlWithParam;
    public String target;
    public String tempDlFile;
    public DLCallbackList dlCallback;
    public int retryCont;
    public int timeout;
    public long startTime;
    public long fileSize;
    public String md5_64;
    public long downloadedByte;
    public int urlDownloadRetryIndex;
    public List<String> urlDownloadList;
    public List<String> orginalUrlDownloadList;
}
