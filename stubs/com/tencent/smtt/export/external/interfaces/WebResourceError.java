// Stand-in for Tencent X5 WebView (TBS, com.tencent.smtt: its browser core is downloaded at run
// time from Tencent and can't be had here); built on android.webkit.WebView: why a load failed.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {

    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
