// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, whose cloud service can't be reached here):
// receives the SDK's log lines.
package com.tencent.imsdk.v2;

public abstract class V2TIMLogListener {

    public void onLog(int logLevel, String logContent) {
    }
}
