// Stand-in for Tencent LiteAV player (com.tencent.rtmp, part of the LiteAV SDK: a native decoder
// and CDN streams that can't run or be reached here): connection settings.
package com.tencent.rtmp;

public class TXVodPlayConfig {

    int connectRetryCount = 3;
    int connectRetryInterval = 3;
    int timeout = 10;

    public void setConnectRetryCount(int count) {
        this.connectRetryCount = count;
    }

    public void setConnectRetryInterval(int seconds) {
        this.connectRetryInterval = seconds;
    }

    public void setTimeout(int seconds) {
        this.timeout = seconds;
    }
}
