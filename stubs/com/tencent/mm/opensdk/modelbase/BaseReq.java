// Stand-in for WeChat OpenSDK (com.tencent.mm.opensdk; the real SDK hands requests to the WeChat
// app, which is not here): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
