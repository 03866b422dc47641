// Stand-in for ByteDance/Volcengine AppLog (com.bytedance.applog is not served from Maven Central,
// and its collector is not reached): the report domain.
package com.bytedance.applog;

public class UriConfig {

    private final String domain;

    private UriConfig(String domain) {
        this.domain = domain;
    }

    public static UriConfig createByDomain(String domain, String[] sendUris) {
        return new UriConfig(domain);
    }
}
