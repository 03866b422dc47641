// Stand-in for Tencent X5 WebView (TBS, com.tencent.smtt: its browser core is downloaded at run
// time from Tencent and can't be had here); built on android.webkit.WebView: a certificate problem,
// as the platform reported it.
package com.tencent.smtt.export.external.interfaces;

public class SslError {

    private final android.net.http.SslError error;

    public SslError(android.net.http.SslError error) {
        this.error = error;
    }

    public String getUrl() {
        return error == null ? null : error.getUrl();
    }
}
