package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

/**
 * Bridge of the exam preview page: the page asks to go back.
 */
public class JSPreview {

    private JSPreviewListener mListener;

    public JSPreview(JSPreviewListener listener) {
        mListener = listener;
    }

    public interface JSPreviewListener {
        void onGoBack();
    }

    @JavascriptInterface
    public void onGoBack() {
        if (mListener != null) {
            mListener.onGoBack();
        }
    }
}
