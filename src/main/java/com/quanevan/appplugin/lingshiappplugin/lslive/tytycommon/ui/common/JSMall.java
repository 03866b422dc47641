/*
 * Connects a store page in a WebView to native code through one OnPurchaseSuccess listener. Each
 * method forwards its call only when a listener was supplied. Calls arrive on the WebView's bridge
 * thread.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

public class JSMall {
    /**
     * Set only in the constructor. When it is null, purchase, back and title calls from the page
     * are ignored.
     */
    private OnPurchaseSuccess listener;

    public interface OnPurchaseSuccess {
        void purBingdingSuc(); // 购买绑定成功

        void backPage(); // 处理返回按钮
        void setTitleForAndroid(String content); // 设置顶部标题
    }

    public JSMall(OnPurchaseSuccess listener) {
        this.listener = listener;
    }

    // 购买绑定成功
    @JavascriptInterface
    public void purBingdingSuc() {
        if (null != this.listener)
            this.listener.purBingdingSuc();
    }

    // 处理返回按钮
    @JavascriptInterface
    public void backPage() {
        if (null != this.listener)
            this.listener.backPage();
    }

    // 设置顶部标题
    @JavascriptInterface
    public void setTitleForAndroid(String content) {
        // The title string is forwarded unchanged. Applying it to a view must be done on the main
        // thread, because this call comes from the bridge thread.
        if (null != this.listener)
            this.listener.setTitleForAndroid(content);
    }

}
