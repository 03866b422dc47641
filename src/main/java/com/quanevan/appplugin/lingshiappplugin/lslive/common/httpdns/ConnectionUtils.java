/*
 * Static helpers for the HTTP-DNS request path. They decide which status codes are redirects to
 * follow, which responses can be handed on, and whether a URL counts as a page. They also turn a
 * Location header into an absolute URL.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.httpdns;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ConnectionUtils {
    /**
     * ".cfg" appears twice in the array; the set keeps one copy.
     */
    static Set<String> _resFileExt = new HashSet<String>(
            Arrays.asList(new String[]{".js", ".png", ".jpg", ".jpeg", ".xml", ".json",
                    ".mp3", ".mp4", ".exml", ".cfg", ".cfg", ".css", ".ico", ".svg",".otf", ".gif"}));
    /**
     * The empty string counts as a page, so a URL whose extension FileUtils reports as empty is
     * treated as a page.
     */
    static Set<String> _pageFileExt = new HashSet<String>(Arrays.asList(new String[]{"", ".html", ".htm"}));

    public static boolean needRedirect(int code) {
        // Only 3xx codes other than 304 need a redirect: 302 gives true, 304 and 200 give false.
        if (code < 300 || code >= 400)
            return false;

        if (isCachedInWebView(code))
            return false;

        return true;

    }

    public static boolean isPageUrl(String urlStr) {
        String ext = FileUtils.getURLExtension(urlStr);
        boolean isPage = _pageFileExt.contains(ext);
        return isPage;
    }

    public static String getRedirectLocation(HttpURLConnection connection, String urlStr) {
        String location = connection.getHeaderField("Location");
        // Both header spellings are tried in turn.
        if (location == null)
            location = connection.getHeaderField("location");

        if (location == null || location.startsWith("http://") || location.startsWith("https://")) {
            return location;
        }

        URL redUri;
        try {
            redUri = new URL(urlStr);
            location = new URL(redUri, location).toString();
        } catch (MalformedURLException e) {
            // An unparsable request URL makes the result null.
            return null;
        }
        return location;
    }

    public static boolean canProcessInWebView(int code) {
        // 206 and 303 are rejected; every other code, including errors, passes.
        return (code != 206 && code != 303);
    }

    public static boolean isCachedInWebView(int code) {
        return (code == 304);
    }

}
