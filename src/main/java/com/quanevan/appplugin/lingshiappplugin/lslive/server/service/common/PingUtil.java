package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import android.net.Uri;

import java.net.InetAddress;

/**
 * Checks whether a server can be reached, for the log of a failed call.
 */
public class PingUtil {

    /**
     * Tries the host of url count times, each try waiting at most timeoutMs, and says how many
     * answered and how long they took on average.
     */
    public static String getPinResult(String url, int count, int timeoutMs) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || host.isEmpty()) {
            host = url;
        }
        try {
            InetAddress address = InetAddress.getByName(host);
            int received = 0;
            long totalMs = 0;
            for (int i = 0; i < count; i++) {
                long start = System.currentTimeMillis();
                if (address.isReachable(timeoutMs)) {
                    received++;
                    totalMs += System.currentTimeMillis() - start;
                }
            }
            if (received == 0) {
                return String.format("%s (%s): 0/%d received", host, address.getHostAddress(), count);
            }
            return String.format("%s (%s): %d/%d received, avg %d ms", host, address.getHostAddress(), received, count, totalMs / received);
        } catch (Exception e) {
            return String.format("%s: %s", host, e);
        }
    }
}
