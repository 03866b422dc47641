/*
 * Forwards calls from a WebView page's JavaScript to one native listener. Each
 * @JavascriptInterface method checks whether a listener was supplied and passes its argument
 * through unchanged. When the listener is null, every call from the page is silently dropped.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

public class JSDynamicDetail {
    /**
     * Assigned only in the constructor and may be null. The WebView calls the bridge methods on
     * its own thread rather than the UI thread, so implementations that touch views must post to
     * the main thread.
     */
    private iJSDynamicDetailListener mListener;

    public interface iJSDynamicDetailListener {
        void onGoBack();
        void onShare(String content);
        void onPlay(String content);
        void Preview(String content);
    }

    public JSDynamicDetail(iJSDynamicDetailListener listener) {
        mListener = listener;
    }


    @JavascriptInterface
    public void onGoBack() {
        if (null != mListener)
            mListener.onGoBack();
    }

    @JavascriptInterface
    public void onShare(String content) {
        if (null != mListener)
            mListener.onShare(content);
    }

    @JavascriptInterface
    public void onPlay(String content) {
        if (null != mListener)
            mListener.onPlay(content);
    }

    @JavascriptInterface
    public void Preview(String content) {
        if (null != mListener)
            mListener.Preview(content);
    }
}
