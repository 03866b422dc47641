/*
 * Bridges two page callbacks, a timer status change and a dice shake, from JavaScript into the
 * Java listener given at construction. Each annotated method passes its string on unchanged. The
 * WebView calls these methods on its own thread, not the main thread.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

/**
 * 供前端JS调用的接口类
 */
public class JSTool {

    private jSToolActionListener mListener;

    public JSTool(jSToolActionListener listener) {
        mListener = listener;
    }

    public interface jSToolActionListener {
        void onTimerStatusChange(String status);

        void onDiceShake(String data);
    }

    /**
     * 计时功能，计时状态变化时前端JS会回调
     */
    @JavascriptInterface
    public void onTimerStatusChange(String status) {
        // With a null listener the call is dropped without error.
        if (mListener != null) {
            mListener.onTimerStatusChange(status);
        }

    }

    /**
     * 骰子功能，前端JS骰子摇动时候会回调
     */
    @JavascriptInterface
    public void onDiceShake(String data) {
        if (mListener != null) {
            mListener.onDiceShake(data);
        }
    }

}
