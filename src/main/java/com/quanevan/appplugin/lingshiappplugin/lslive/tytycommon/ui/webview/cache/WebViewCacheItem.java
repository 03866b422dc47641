package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.webview.cache;

import java.util.Map;

/**
 * A cached web response: where its body is stored and how to answer with it.
 */
public class WebViewCacheItem {
    public int statusCode;
    public String respMsg;
    public String filePath;
    public String mime;
    public String charset;
    public Map<String, String> responseHeader;
    public long lastModifyTime;
}
