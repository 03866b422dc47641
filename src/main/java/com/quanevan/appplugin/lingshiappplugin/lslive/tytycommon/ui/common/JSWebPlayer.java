/*
 * Relays three web player events from JavaScript (close, video end and token expiry) to the
 * listener given at construction. Any string payload is passed through untouched.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

/**
 * web player 接口 java类
 *
 * @description 用于js调用Android传值
 */

public class JSWebPlayer {

    @JavascriptInterface
    public void closeForAndroid() {
        // Each bridge method checks for a null listener before forwarding.
        if (listener != null) {
            listener.closeForAndroid();
        }
    }

    @JavascriptInterface
    public void videoEndForAndroid(String data) {
        if (listener != null) {
            listener.videoEndForAndroid(data);
        }
    }

    @JavascriptInterface
    public void tokenExpiredForAndroid(String data) {
        if (listener != null) {
            listener.tokenExpiredForAndroid(data);
        }
    }

    /**
     * Set once in the constructor and never reassigned. When it is null, every bridge method does
     * nothing.
     */
    private iJSWebPlayerListener listener;

    public interface iJSWebPlayerListener {
        void closeForAndroid();

        void videoEndForAndroid(String data);

        void tokenExpiredForAndroid(String data);
    }

    public JSWebPlayer(iJSWebPlayerListener listener) {
        this.listener = listener;
    }
}
