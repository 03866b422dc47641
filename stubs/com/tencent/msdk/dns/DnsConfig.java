// Stand-in for Tencent HTTPDNS SDK (com.tencent.msdk.dns: it asks Tencent's DNS service, which
// can't be reached from here): the resolver config; the resolver uses the system's, so the
// settings given to the builder are not kept.
package com.tencent.msdk.dns;

public class DnsConfig {

    public static class Builder {
        public Builder dnsId(String dnsId) {
            return this;
        }

        public Builder dnsKey(String dnsKey) {
            return this;
        }

        public Builder desHttp() {
            return this;
        }

        public Builder logLevel(int logLevel) {
            return this;
        }

        public Builder preLookupDomains(String... domains) {
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig();
        }
    }
}
