/*
 * Relays gate-page events from JavaScript to a single iJSGateListener. Each method checks for a
 * null listener and then forwards its arguments in the same order. Several callbacks take two or
 * three strings, so the page must call them with the matching number of arguments.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

public class JSGate {
    /**
     * Assigned only by the constructor. A null value makes every bridge method do nothing.
     */
    private iJSGateListener mListener;

    public interface iJSGateListener {
        void closes();
        void onGoBack(String content, String flag);
        void onShare(String content);
        /**
         * The three strings are passed on positionally and unchecked. Any conversion, such as
         * reading countindex as a number, happens in the listener.
         */
        void onNext(String countindex, String answer, String categoryId);
        void onReview(String articleId, String weekId);
        void onAnsWerSuccess();
        void onAnsWerFail();
        void play();
        void endForAndroid();
    }

    public JSGate(iJSGateListener listener) {
        mListener = listener;
    }

    @JavascriptInterface
    public void closes() {
        if (null != mListener) {
            mListener.closes();
        }
    }

    /**
     * Both strings are forwarded as received, and either may be null if the page passes none.
     */
    @JavascriptInterface
    public void onGoBack(String content, String flag) {
        if (null != mListener) {
            mListener.onGoBack(content, flag);
        }
    }

    @JavascriptInterface
    public void onShare(String content) {
        if (null != mListener) {
            mListener.onShare(content);
        }
    }

    @JavascriptInterface
    public void onNext(String countindex, String answer, String categoryId) {
        if (null != mListener) {
            mListener.onNext(countindex, answer, categoryId);
        }
    }

    @JavascriptInterface
    public void onReview(String articleId, String weekId) {
        if (null != mListener) {
            mListener.onReview(articleId, weekId);
        }
    }

    @JavascriptInterface
    public void onAnsWerSuccess() {
        if (null != mListener) {
            mListener.onAnsWerSuccess();
        }
    }

    @JavascriptInterface
    public void onAnsWerFail() {
        if (null != mListener) {
            mListener.onAnsWerFail();
        }
    }

    @JavascriptInterface
    public void play() {
        if (null != mListener) {
            mListener.play();
        }
    }

    /**
     * Takes no data. Like every method here, it runs on the WebView's bridge thread, not the UI
     * thread.
     */
    @JavascriptInterface
    public void endForAndroid() {
        if (null != mListener) {
            mListener.endForAndroid();
        }
    }
}
