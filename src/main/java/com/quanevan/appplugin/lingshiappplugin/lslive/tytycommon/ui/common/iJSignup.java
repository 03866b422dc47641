/*
 * Forwards four signup-page actions from JavaScript to the listener given at construction: going
 * back, placing a call, submitting and long-pressing an image. String arguments pass through
 * unchanged.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

public class iJSignup {
    /**
     * May be null, in which case every bridge call is ignored.
     */
    private iJSignupListener mJSignupListener;

    public iJSignup(iJSignupListener listener) {
        mJSignupListener = listener;
    }

    @JavascriptInterface
    public void onGoBack() {
        if (mJSignupListener != null) {
            mJSignupListener.onGoBack();
        }
    }

    @JavascriptInterface
    public void callPhone(String phoneNum) {
        // No format check is made here; the listener receives the number string exactly as the
        // page sent it.
        if (mJSignupListener != null) {
            mJSignupListener.callPhone(phoneNum);
        }
    }

    @JavascriptInterface
    public void onSubmit(String eventType) {
        // The page's event type string becomes the listener's type parameter.
        if (mJSignupListener != null) {
            mJSignupListener.onSubmit(eventType);
        }
    }

    @JavascriptInterface
    public void webImgLongPressHandler(String type, String data, String text) {
        // The three strings keep the order the page supplies them in; per the listener's own note,
        // text is the popup label.
        if (mJSignupListener != null) {
            mJSignupListener.webImgLongPressHandler(type, data, text);
        }
    }

    public interface iJSignupListener {

        // 客户点击返回按钮
        void onGoBack();

        void callPhone(String phoneNum);

        // 前端提交时回调
        void onSubmit(String type);

        // 长按网页图片时回调，text：弹出框的文案
        void webImgLongPressHandler(String type, String data, String text);

    }
}
