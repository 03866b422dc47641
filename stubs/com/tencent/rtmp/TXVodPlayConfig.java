// Stand-in for Tencent LiteAV player (com.tencent.rtmp, part of the LiteAV SDK: a native decoder
// and CDN streams that can't run or be reached here): connection settings (not used: no stream is
// fetched).
package com.tencent.rtmp;

public class TXVodPlayConfig {

    public void setConnectRetryCount(int count) {
    }

    public void setConnectRetryInterval(int seconds) {
    }

    public void setTimeout(int seconds) {
    }
}
