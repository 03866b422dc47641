package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

/**
 * General bridge for pages: save an image or video, set the page title.
 */
public class JSGeneral {

    private JSGeneralListener mListener;

    public JSGeneral(JSGeneralListener listener) {
        mListener = listener;
    }

    public interface JSGeneralListener {
        void saveImageForAndroid(String imageUrl);

        void saveVideoForAndroid(String videoUrl);

        void setTitleForAndroid(String title);
    }

    @JavascriptInterface
    public void saveImageForAndroid(String imageUrl) {
        if (mListener != null) {
            mListener.saveImageForAndroid(imageUrl);
        }
    }

    @JavascriptInterface
    public void saveVideoForAndroid(String videoUrl) {
        if (mListener != null) {
            mListener.saveVideoForAndroid(videoUrl);
        }
    }

    @JavascriptInterface
    public void setTitleForAndroid(String title) {
        if (mListener != null) {
            mListener.setTitleForAndroid(title);
        }
    }
}
