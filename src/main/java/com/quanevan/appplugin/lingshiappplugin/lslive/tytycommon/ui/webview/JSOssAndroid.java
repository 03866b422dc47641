/*
 * Bridges calls from web page script to native code: each of the four @JavascriptInterface methods
 * passes its call, with its string argument where it has one, on to the listener given at
 * construction.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.webview;

import android.webkit.JavascriptInterface;

public class JSOssAndroid {

    /**
     * Implementers receive the page's string arguments unchanged and must handle calls arriving in
     * any order.
     */
    public interface iJSOssAndroidListener {

        void readyToGetDataForAndroid();
        void paramsErrorForAndroid(String msg);
        void messageTipsForAndroid(String message);
        void pageStateForAndroid(String message);
    }

    /**
     * Set only by the constructor and may be null; in that case every call from the page is
     * dropped.
     */
    private iJSOssAndroidListener listener;

    public JSOssAndroid(iJSOssAndroidListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void readyToGetDataForAndroid() {

        if(listener != null) {

            listener.readyToGetDataForAndroid();
        }
    }

    @JavascriptInterface
    public void paramsErrorForAndroid(String param) {

        if(listener != null) {

            listener.paramsErrorForAndroid(param);
        }
    }

    @JavascriptInterface
    public void messageTipsForAndroid(String message) {

        if(listener != null) {

            listener.messageTipsForAndroid(message);
        }
    }

    @JavascriptInterface
    public void pageStateForAndroid(String state) {

        if(listener != null) {

            listener.pageStateForAndroid(state);
        }
    }
}
