// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, whose cloud service can't be reached here):
// hears new messages.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
