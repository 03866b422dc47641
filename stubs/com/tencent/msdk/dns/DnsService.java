// Stand-in for Tencent HTTPDNS SDK (com.tencent.msdk.dns: it asks Tencent's DNS service, which
// can't be reached from here): holds the config the resolver was initialised with.
package com.tencent.msdk.dns;

public class DnsService {

    private static volatile DnsConfig config;

    static void init(DnsConfig dnsConfig) {
        config = dnsConfig;
    }

    public static DnsConfig getDnsConfig() {
        return config;
    }
}
