// Stand-in for Tencent X5 WebView (TBS, com.tencent.smtt: its browser core is downloaded at run
// time from Tencent and can't be had here); built on android.webkit.WebView: the X5 core's
// extension, which no view has here.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
}
