/*
 * Maps origin storage hosts to lists of CDN mirror hosts, and uses the map to classify URLs and
 * rewrite them. The constructor seeds a built-in table, and initHostUrls can replace it from
 * configuration. isOss, isCDN and canUseOssProcess classify a URL by its host, and swapToCDNList
 * expands one URL into one candidate URL per mirror. A host is the text between the first "//" and
 * the next "/", so a URL with nothing after the host's slash has no host.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

import android.text.TextUtils;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class URLHelper {

    /**
     * Keys are origin hosts and values are CDN host lists, both stored exactly as given; lookups
     * lowercase and trim only the queried host. In the built-in table all three keys share one
     * list instance.
     */
    private Map<String, List<String>> mOssToCDNHostMap = new HashMap<>();

    public URLHelper() {
        initMap();
    }

    private void initMap() {
        List<String> cdnList = new ArrayList<>();
        cdnList.add("cdn-a.example");
        cdnList.add("cdn-b.example");

        addHostMap("res-a.example", cdnList);
        addHostMap("res-b.example", cdnList);
        addHostMap("oss-bucket.example", cdnList);
    }

    public void initHostUrls(List<DownloadConfig> downloadHost) {
        if (downloadHost == null) {
            return;
        }
        // The clear only runs for a non-null list, so any configuration (even an empty list)
        // replaces the built-in table entirely.
        mOssToCDNHostMap.clear();
        for (DownloadConfig downloadConfig : downloadHost) {
            try {
                URL ossUrl = new URL(downloadConfig.ossUrl);
                List<String> cdnList = new ArrayList<>();
                for (String cdnUrl : downloadConfig.cdnUrls) {
                    URL cdn = new URL(cdnUrl);
                    cdnList.add(cdn.getHost());
                }
                addHostMap(ossUrl.getHost(), cdnList);
            } catch (MalformedURLException e) {
                Log.e("OSSInitializer", "updateSDK: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public boolean isCDN(String path) {
        String host = getHost(path);
        if (host != null) {
            for (List<String> hosts : mOssToCDNHostMap.values()) {
                if (hosts.contains(host.trim().toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isOss(String path) {
        String host = getHost(path);
        return host != null && mOssToCDNHostMap.containsKey(host.trim().toLowerCase());
    }

    public boolean canUseOssProcess(String path) {
        // Any '?' disqualifies the URL, whatever its host; a null path throws NullPointerException
        // here.
        return (!(path.indexOf('?') != -1)) && (isOss(path) || isCDN(path));
    }

    public List<String> swapToCDNList(String path) {
        return swapHost(path, mOssToCDNHostMap);
    }

    private void addHostMap(String originOssHost, List<String> cdnHost) {
        mOssToCDNHostMap.put(originOssHost, cdnHost);
    }

    private List<String> swapHost(String url, Map<String, List<String>> map) {
        List<String> pathArray = checkOssUrl(url, map);
        return pathArray;
    }

    private List<String> checkOssUrl(String url, Map<String, List<String>> map) {
        List<String> pathList = new ArrayList<>();
        // A null or empty URL comes back as a one-element list holding that same value.
        if (TextUtils.isEmpty(url)) {
            pathList.add(url);
            return pathList;
        }
        int start = url.indexOf("//") + 2;
        int tail;
        String prefix = url.substring(0, start);
        if ((tail = url.indexOf((int) '/', start)) > start && tail < url.length() - 1) {
            List<String> cdnList = map.get(url.substring(start, tail).trim().toLowerCase());
            if (cdnList != null) {
                for (String cdn : cdnList) {
                    if(cdn != null) {
                        // Null CDN entries are skipped, so the list can be shorter than the mirror
                        // list, even empty.
                        pathList.add(prefix + cdn + url.substring(tail));
                    }
                }
                return pathList;
            }
        }
        pathList.add(url);
        return pathList;
    }

    public String getHost(String url) {
        // Same parsing as checkOssUrl; the host keeps its original case, and a null url throws
        // NullPointerException.
        int start = url.indexOf("//") + 2;
        int tail;
        if ((tail = url.indexOf((int) '/', start)) > start && tail < url.length() - 1) {
            return url.substring(start, tail);
        }
        return null;
    }
}
