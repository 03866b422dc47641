package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

import java.util.List;

/**
 * An origin (oss) host and the CDN hosts that serve the same files.
 */
public class DownloadConfig {
    public String cndName;
    public String ossUrl;
    public List<String> cdnUrls;
}
