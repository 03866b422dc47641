/*
 * Exposes four page actions to JavaScript and forwards each to a RemarkDetailJsInterface callback:
 * close, share, entering preview and video playback. The preview and play events hand their string
 * payload over untouched. The structure matches PreviewReportJs; only the names differ.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

public class RemarkDetailJs {

    /**
     * Sole receiver of all four events; assigned in the constructor only.
     */
    private RemarkDetailJsInterface mInterface;

    public RemarkDetailJs(RemarkDetailJsInterface handlerSucceed) {
        mInterface = handlerSucceed;
    }

    //点击关闭按钮事件
    @JavascriptInterface
    public void closeForAndroid() {
        // A null callback turns every bridge call into a silent no-op.
        if (mInterface != null) {
            mInterface.closeForAndroid();
        }
    }


    //点击分享按钮事件
    @JavascriptInterface
    public void shareForAndroid() {
        if (mInterface != null) {
            mInterface.shareForAndroid();
        }
    }

    //进入预览页面事件
    @JavascriptInterface
    public void previewForAndroid(String data) {
        if (mInterface != null) {
            mInterface.previewForAndroid(data);
        }
    }
    //播放视频事件
    @JavascriptInterface
    public void onPlayForAndroid(String data) {
        if (mInterface != null) {
            mInterface.onPlayForAndroid(data);
        }
    }

    public interface RemarkDetailJsInterface {
        void closeForAndroid();

        void shareForAndroid();

        void previewForAndroid(String data);

        void onPlayForAndroid(String data);
    }
}
