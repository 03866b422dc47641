// Stand-in for Umeng common SDK (com.umeng.umsdk:common, not served from Maven Central): preInit
// does nothing; no analytics are sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static synchronized void preInit(Context context, String appKey, String channel) {
    }
}
