// Stand-in for Tencent HTTPDNS SDK (com.tencent.msdk.dns: it asks Tencent's DNS service, which
// can't be reached from here): the resolver settings.
package com.tencent.msdk.dns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DnsConfig {

    public final String dnsId;
    public final String dnsKey;
    public final String channel;
    public final int logLevel;
    public final List<String> preLookupDomains;

    private DnsConfig(Builder b) {
        dnsId = b.dnsId;
        dnsKey = b.dnsKey;
        channel = b.channel;
        logLevel = b.logLevel;
        preLookupDomains = b.preLookupDomains;
    }

    public static class Builder {
        private String dnsId;
        private String dnsKey;
        private String channel = "DesHttp";
        private int logLevel;
        private List<String> preLookupDomains = Collections.emptyList();

        public Builder dnsId(String dnsId) {
            this.dnsId = dnsId;
            return this;
        }

        public Builder dnsKey(String dnsKey) {
            this.dnsKey = dnsKey;
            return this;
        }

        public Builder desHttp() {
            this.channel = "DesHttp";
            return this;
        }

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder preLookupDomains(String... domains) {
            this.preLookupDomains = domains == null ? Collections.emptyList() : Arrays.asList(domains);
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig(this);
        }
    }
}
