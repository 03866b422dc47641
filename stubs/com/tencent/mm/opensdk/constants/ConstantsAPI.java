// Stand-in for WeChat OpenSDK (com.tencent.mm.opensdk; the real SDK hands requests to the WeChat
// app, which is not here): command types.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {

    int COMMAND_PAY_BY_WX = 5;
    int COMMAND_LAUNCH_WX_MINIPROGRAM = 19;
}
