// Stand-in for ByteDance/Volcengine AppLog (com.bytedance.applog is not served from Maven Central,
// and its collector is not reached): the report domain (not used: nothing is sent).
package com.bytedance.applog;

public class UriConfig {

    public static UriConfig createByDomain(String domain, String[] sendUris) {
        return new UriConfig();
    }
}
