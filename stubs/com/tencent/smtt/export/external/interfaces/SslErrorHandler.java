// Stand-in for Tencent X5 WebView (TBS, com.tencent.smtt: its browser core is downloaded at run
// time from Tencent and can't be had here); built on android.webkit.WebView: cancels a load that
// had a certificate problem.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void cancel();
}
