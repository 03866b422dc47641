/*
 * Keeps a disk cache of web responses keyed by URL. Each cached body is saved under a random UUID
 * name in the cache folder, with a JSON metadata file named after the same UUID plus .cacheitem
 * beside it. An in-memory map from URL to entry serves lookups. init must run first and loads that
 * map on the shared thread pool; until loading finishes, getCache returns null and cacheStream
 * returns the response untouched. Each cache hit also starts a background HEAD request that drops
 * the entry once the server reports a newer modification time.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.webview.cache;

import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class WebViewFileCache {

    public final String TAG = "WebViewFileCache";

    /**
     * Extensions, each with its leading dot, that _canCache accepts for URLs without a query
     * string; a URL's extension must match one exactly.
     */
    static Set<String> _extCanCache = new HashSet<String>();
    static {
        // js
        _extCanCache.add(".js");
        // img
        _extCanCache.add(".png");
        _extCanCache.add(".jpg");
        _extCanCache.add(".jpeg");
        // data
        _extCanCache.add(".xml");
        _extCanCache.add(".json");
        _extCanCache.add(".mp3");
        // page
        _extCanCache.add(".html");
        _extCanCache.add(".htm");
        _extCanCache.add(".exml");
        // other
        _extCanCache.add(".cfg");
        _extCanCache.add(".css");
        _extCanCache.add(".ico");
        _extCanCache.add(".svg");
        _extCanCache.add(".otf");
        _extCanCache.add(".gif");
    }

    private final String kCacheItemExt = ".cacheitem";
    /**
     * Two days in milliseconds: 1000 * 60 * 60 * 24 * 2 = 172,800,000, which fits in an int. At
     * start-up, files older than this by last-modified time are deleted.
     */
    private final long kExpireTime = 1000 * 60 * 60 * 24 * 2;

    /**
     * Maps each URL to its cached entry; the entry's filePath points at the body file, and the
     * metadata file is that path plus kCacheItemExt.
     */
    HashMap<String, WebViewCacheItem> _cacheMap;
    volatile boolean _initialized;
    String _fileCacheFolder;

    public WebViewFileCache() {
        _cacheMap = new HashMap<>();
        _initialized = false;
    }

    public void init(final String fileCacheFolder) {
        if (_initialized) return;
        this._fileCacheFolder = fileCacheFolder;
        // cacheStream joins this folder to file names with no separator added, so the folder
        // string is expected to end with one.
        FileUtils.createFileDir(_fileCacheFolder);
        Global.var.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    _initInThread();
                } catch (Exception ex) {

                }
                // Set even when loading throws, so the cache turns on with whatever entries were
                // loaded before the failure.
                _initialized = true;
            }
        });
    }

    public void clearCache(){
        if (!_initialized) return;
        // Paths are gathered and the map cleared under the lock; the files are then deleted
        // outside it, so disk work does not hold the lock.
        ArrayList<String> removeCaches = new ArrayList<>();
        synchronized (this) {
            for (WebViewCacheItem item : _cacheMap.values()) {
                removeCaches.add(item.filePath);
            }
            _cacheMap.clear();
        }

        for (String path : removeCaches){
            _removeCacheFile(path);
        }
    }

    WebResourceResponse responseFromCacheItem(WebViewCacheItem cacheItem){
        InputStream stream = FileUtils.readStream(cacheItem.filePath);
        WebResourceResponse res = new WebResourceResponse(cacheItem.mime, cacheItem.charset, stream);
        res.setResponseHeaders(cacheItem.responseHeader);
        res.setStatusCodeAndReasonPhrase(cacheItem.statusCode, cacheItem.respMsg);
        return res;
    }

    public WebResourceResponse getCache(String url) {
        if(_fileCacheFolder == null)
            return null;
        if(_initialized == false){
            return null;
        }

        WebViewCacheItem cacheItem = this._getCacheItem(url);
        if (cacheItem != null) {
            // The check runs in the background, so this call still serves the cached copy; a stale
            // entry disappears only for later requests.
            _checkModify(url, cacheItem);
            String log = String.format("Get Cached: %s", url);
            Log.v(TAG, log);
            return responseFromCacheItem(cacheItem);
        }
        return null;
    }

    public WebResourceResponse cacheStream(String url, WebResourceResponse response, long lastModifyTime) {
        if(_fileCacheFolder == null)
            return response;
        if(_initialized == false){
            return response;
        }

        if(_canCache(url, response.getStatusCode(), lastModifyTime) == false){
            String log = String.format("Not_Cache: %s", url);
            Log.v(TAG, log);
            return response;
        }

        String cacheFileName = UUID.randomUUID().toString();
        // Example: folder "/cache/web/" and name "<uuid>" give "/cache/web/<uuid>", and the
        // metadata goes to "/cache/web/<uuid>.cacheitem".
        String filePath = String.format("%s%s", _fileCacheFolder, cacheFileName);

        WebViewCacheItem item = new WebViewCacheItem();
        item.statusCode = response.getStatusCode();
        item.respMsg = response.getReasonPhrase();
        item.mime = response.getMimeType();
        item.charset = response.getEncoding();
        item.filePath = filePath;
        item.responseHeader = response.getResponseHeaders();
        item.lastModifyTime = lastModifyTime;

        // The body is written before any metadata file or map entry exists, so a failed write
        // leaves nothing cached and the response is returned as it is.
        if(FileUtils.saveStreamToFile(filePath, response.getData())==false){
            return response;
        }
        this._cacheItem(url, item, cacheFileName);
        try {
            // Saving consumed the stream; rewinding it lets the caller still hand the original
            // response to the web view. If the stream cannot be rewound, reset throws IOException
            // and a new response reading the saved file is returned instead.
            response.getData().reset();
            String log = String.format("Cached: %s", url);
            Log.v(TAG, log);
            return response;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseFromCacheItem(item);
    }

    //----------------------------------- private -------------------------------------

    private void _initInThread() {
        File folder = new File(_fileCacheFolder);
        File[] files = folder.listFiles();
        if (files != null) {
            long currentTime = new Date().getTime();
            for (File file : files) {
                if (currentTime - file.lastModified() > kExpireTime) {
                    file.delete();
                    continue;
                }
                String path = file.getAbsolutePath();
                String ext = FileUtils.getExtensionName(path);
                // Only metadata files are parsed; each leads to its body by stripping the
                // extension, e.g. "/cache/web/<uuid>.cacheitem" gives "/cache/web/<uuid>".
                if (ext.equals(kCacheItemExt)) {
                    // is cache item file
                    WebViewCacheItemFile cacheItem = WebViewCacheItemFile.readFromFile(path);
                    String cachePath = FileUtils.delFileExtension(path);
                    if (FileUtils.isFileExists(cachePath)) {
                        _cacheMap.put(cacheItem.url, cacheItem.toItem(cachePath));
                    } else {
                        FileUtils.delFile(path);
                        FileUtils.delFile(cachePath);
                    }
                }
            }
        }
    }

    private void _checkModify(final String url, final WebViewCacheItem item) {
        Global.var.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url_ = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection)url_.openConnection();
                    conn.setRequestMethod("HEAD");
                    // HttpURLConnection.getLastModified returns 0 when the server sends no
                    // Last-Modified header, so such entries are kept.
                    long modifyTime = conn.getLastModified();
                    conn.disconnect();
                    // Removes the map entry and both files, so the next getCache for this URL
                    // misses and the next cacheStream stores it again.
                    if(modifyTime>item.lastModifyTime){
                        String log = String.format("Cache Modified : %s", url);
                        Log.v(TAG, log);
                        _removeCache(url, item);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void _cacheItem(String url, WebViewCacheItem item, String cacheFileName) {
        WebViewCacheItemFile itemFile = new WebViewCacheItemFile(url, item);
        itemFile.toFile(_fileCacheFolder, cacheFileName + kCacheItemExt);
        synchronized (this) {
            _cacheMap.put(url, item);
        }
    }

    private WebViewCacheItem _getCacheItem(String url) {
        synchronized (this) {
            if (_cacheMap.containsKey(url)) {
                return _cacheMap.get(url);
            }
        }
        return null;
    }

    private void _removeCache(String url, WebViewCacheItem item) {
        synchronized (this) {
            _cacheMap.remove(url);
        }
        _removeCacheFile(item.filePath);
    }

    private void _removeCacheFile(String path) {
        FileUtils.delFile(path);
        FileUtils.delFile(path + kCacheItemExt);
    }

    private boolean _canCache(String url, int responseCode, long lastModifyTime) {
        if (url == null || responseCode != 200) {
            return false;
        }

        if (url.contains("?")) {
            if (url.contains("x-oss-process")) return true;
            return false;
        }

        if (lastModifyTime == 0) return false;

        String urlExt = FileUtils.getURLExtension(url);
        return _extCanCache.contains(urlExt);
    }

}
