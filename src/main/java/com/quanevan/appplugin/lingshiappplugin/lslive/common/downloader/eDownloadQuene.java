package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

public enum eDownloadQuene {
    normal,
    priority
}
