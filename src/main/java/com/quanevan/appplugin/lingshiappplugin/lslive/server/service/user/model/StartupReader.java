package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Read-only view of a startup answer for the global set-up.
 */
public class StartupReader {
    public final String appVersion;
    private final Map<String, String> mBaseUrls;

    public StartupReader(StartupResponse response) {
        appVersion = response.appVersion;
        mBaseUrls = response.baseUrls == null ? new HashMap<>() : response.baseUrls;
    }

    /**
     * The base URL under this key, or null when the answer has none.
     */
    public String getBaseUrl(String key) {
        return mBaseUrls.get(key);
    }

    /**
     * A plain setting sent in the same key/value table (the Tencent app ids, for instance), or null.
     */
    public String getString(String key) {
        return mBaseUrls.get(key);
    }
}
