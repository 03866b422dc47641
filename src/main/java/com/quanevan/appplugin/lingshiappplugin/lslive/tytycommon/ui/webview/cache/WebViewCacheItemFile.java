/*
 * Holds the metadata of one cached web response as a JSON file, serialised with Gson and kept
 * beside the cached body. The cache writes it with toFile when it stores a response and reads it
 * with readFromFile at start-up. toItem then rebuilds the in-memory entry, pairing it with the
 * body file's path, which is not itself saved.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.webview.cache;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;

import java.util.Map;

public class WebViewCacheItemFile {

    public WebViewCacheItemFile(){
    }

    public WebViewCacheItemFile(String url, WebViewCacheItem item) {
        statusCode = item.statusCode;
        respMsg = item.respMsg;
        this.url = url;
        mime = item.mime;
        charset = item.charset;
        responseHeader = item.responseHeader;
        lastModifyTime = item.lastModifyTime;
    }

    public static WebViewCacheItemFile readFromFile(String path){
        String json = FileUtils.readStrFromSDCard(path);
        // Gson returns null for a null or empty string, so an empty file yields null here.
        return new Gson().fromJson(json, WebViewCacheItemFile.class);
    }

    WebViewCacheItem toItem(String filePath){
        WebViewCacheItem res = new WebViewCacheItem();
        res.statusCode = statusCode;
        res.respMsg = respMsg;
        res.filePath = filePath;
        res.mime = mime;
        res.charset = charset;
        res.responseHeader = responseHeader;
        res.lastModifyTime = lastModifyTime;
        return res;
    }

    public void toFile(String parentDir, String fileName){
        String json = new Gson().toJson(this);
        FileUtils.saveStrToSDCard(parentDir, fileName, json);
    }

    /**
     * The key the entry is filed under in the in-memory map when the cache reloads.
     */
    public String url;
    public String mime;
    public String charset;
    public Map<String,String> responseHeader;
    public long lastModifyTime;

    int statusCode;
    String respMsg;
}
