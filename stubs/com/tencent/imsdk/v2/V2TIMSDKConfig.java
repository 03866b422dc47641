// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, whose cloud service can't be reached here):
// log settings.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {

    private int logLevel;
    private V2TIMLogListener logListener;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setLogListener(V2TIMLogListener logListener) {
        this.logListener = logListener;
    }

    V2TIMLogListener getLogListener() {
        return logListener;
    }
}
