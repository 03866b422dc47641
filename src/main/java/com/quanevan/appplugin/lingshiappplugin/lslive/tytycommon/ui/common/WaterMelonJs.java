/*
 * Forwards two page events from JavaScript, a return to the home page and token expiry, to the
 * listener set at construction.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

public class WaterMelonJs {

    /**
     * Package-private, so classes in this package can replace it; when it is null, both bridge
     * methods do nothing.
     */
    WaterMelonJsListener waterMelonJsListener;

    public WaterMelonJs(WaterMelonJsListener waterMelonJsListener) {
        this.waterMelonJsListener = waterMelonJsListener;
    }


    @JavascriptInterface
    public void backToHomepageForAndroid() {
        // Both methods check for a null listener before forwarding.
        if (waterMelonJsListener != null) {
            waterMelonJsListener.backToHomepageForAndroid();
        }
    }

    @JavascriptInterface
    public void tokenExpiredForAndroid(String data) {
        if (waterMelonJsListener != null) {
            waterMelonJsListener.tokenExpiredForAndroid(data);
        }
    }

    public interface WaterMelonJsListener {
        void backToHomepageForAndroid();

        void tokenExpiredForAndroid(String data);
    }
}
