// Stand-in for Umeng common SDK (com.umeng.umsdk:common, not served from Maven Central): preInit
// only records the context, app key and channel it was given; no analytics are sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    private static Context preInitContext;
    private static String preInitAppKey;
    private static String preInitChannel;

    public static synchronized void preInit(Context context, String appKey, String channel) {
        preInitContext = context;
        preInitAppKey = appKey;
        preInitChannel = channel;
    }

    // What the last preInit was given (read by tests).
    public static synchronized Context getPreInitContext() {
        return preInitContext;
    }

    public static synchronized String getPreInitAppKey() {
        return preInitAppKey;
    }

    public static synchronized String getPreInitChannel() {
        return preInitChannel;
    }
}
