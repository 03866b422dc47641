// Stand-in for Tencent COS Android SDK (an AAR whose client talks to Tencent Cloud; its service
// can't be reached from here): region, host and scheme.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    private final String region;
    private final String host;
    private final boolean https;

    private CosXmlServiceConfig(Builder b) {
        region = b.region;
        host = b.host;
        https = b.https;
    }

    public String getRegion() {
        return region;
    }

    public String getHost() {
        return host;
    }

    public boolean isHttps() {
        return https;
    }

    public static class Builder {
        private String region;
        private String host;
        private boolean https = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
