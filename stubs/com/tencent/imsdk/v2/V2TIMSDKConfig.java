// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, whose cloud service can't be reached here):
// the log listener (the log level is not used).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {

    private V2TIMLogListener logListener;

    public void setLogLevel(int logLevel) {
    }

    public void setLogListener(V2TIMLogListener logListener) {
        this.logListener = logListener;
    }

    V2TIMLogListener getLogListener() {
        return logListener;
    }
}
