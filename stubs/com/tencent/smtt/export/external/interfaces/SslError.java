// Stand-in for Tencent X5 WebView (TBS, com.tencent.smtt: its browser core is downloaded at run
// time from Tencent and can't be had here); built on android.webkit.WebView: a certificate problem,
// as the platform reported it (no caller reads its details).
package com.tencent.smtt.export.external.interfaces;

public class SslError {
}
