// Stand-in for Tencent LiteAV player (com.tencent.rtmp, part of the LiteAV SDK: a native decoder
// and CDN streams that can't run or be reached here): the cache folder and size (MB) players would
// use.
package com.tencent.rtmp;

public class TXPlayerGlobalSetting {

    private static String cacheFolderPath;
    private static int maxCacheSizeMb;

    public static void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public static void setMaxCacheSize(int sizeMb) {
        maxCacheSizeMb = sizeMb;
    }
}
