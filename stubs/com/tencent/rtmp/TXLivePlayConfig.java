// Stand-in for Tencent LiteAV player (com.tencent.rtmp, part of the LiteAV SDK: a native decoder
// and CDN streams that can't run or be reached here): reconnect settings (the cache settings are not used).
package com.tencent.rtmp;

public class TXLivePlayConfig {

    int connectRetryCount = 3;
    int connectRetryInterval = 3;

    public void setAutoAdjustCacheTime(boolean autoAdjustCacheTime) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }

    public void setConnectRetryCount(int count) {
        this.connectRetryCount = count;
    }

    public void setConnectRetryInterval(int seconds) {
        this.connectRetryInterval = seconds;
    }
}
