package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops a repeat of the same call made within a short window.
 */
public class FastCallIUtils {
    private static final long kMinInterval = 1000;
    private static final Map<String, Long> sLastCallTime = new HashMap<>();

    public static synchronized boolean isFastDoubleCallback(String key) {
        long now = System.currentTimeMillis();
        Long last = sLastCallTime.get(key);
        sLastCallTime.put(key, now);
        return last != null && now - last < kMinInterval;
    }
}
