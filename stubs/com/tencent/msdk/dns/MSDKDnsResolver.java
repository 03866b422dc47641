// Stand-in for Tencent HTTPDNS SDK (com.tencent.msdk.dns: it asks Tencent's DNS service, which
// can't be reached from here): getAddrByName resolves through the system resolver and answers
// "ipv4;ipv6", each part "0" when there is no address of that kind. Pre-lookup domains are resolved
// at the first request for them, not ahead.
package com.tencent.msdk.dns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

public class MSDKDnsResolver {

    private static final MSDKDnsResolver instance = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return instance;
    }

    public void init(Context context, DnsConfig config) {
        DnsService.init(config);
    }

    public String getAddrByName(String domain) {
        String v4 = "0";
        String v6 = "0";
        try {
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if ("0".equals(v4) && address instanceof Inet4Address) {
                    v4 = address.getHostAddress();
                } else if ("0".equals(v6) && address instanceof Inet6Address) {
                    v6 = address.getHostAddress();
                }
            }
        } catch (Exception e) {
            // unresolvable: both parts stay "0"
        }
        return v4 + ";" + v6;
    }
}
