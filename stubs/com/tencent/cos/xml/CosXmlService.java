// Stand-in for Tencent COS Android SDK (an AAR whose client talks to Tencent Cloud; its service
// can't be reached from here): objects live in this process, keyed by host, bucket and key.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CosXmlService {

    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private final CosXmlServiceConfig config;
    private final ShortTimeCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }

    public ShortTimeCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    public void putObject(String bucket, String key, byte[] data) {
        objects.put(storeKey(bucket, key), data.clone());
    }

    public String getAccessUrl(String bucket, String key) {
        String host = config.getHost() != null ? config.getHost() : bucket + ".cos." + config.getRegion() + ".myqcloud.com";
        return (config.isHttps() ? "https://" : "http://") + host + "/" + key;
    }

    private String storeKey(String bucket, String key) {
        return config.getHost() + "|" + config.getRegion() + "|" + bucket + "|" + key;
    }
}
