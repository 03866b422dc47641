// Stand-in for Tencent LiteAV player (com.tencent.rtmp, part of the LiteAV SDK: a native decoder
// and CDN streams that can't run or be reached here): the cache folder and size (MB); nothing is
// cached, so they are not kept.
package com.tencent.rtmp;

public class TXPlayerGlobalSetting {

    public static void setCacheFolderPath(String path) {
    }

    public static void setMaxCacheSize(int sizeMb) {
    }
}
