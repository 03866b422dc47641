/*
 * Exposes four page actions to JavaScript and forwards each to a PreviewReportJsInterface
 * callback: close, share, entering preview and video playback. The preview and play events pass
 * their string payload on unchanged. The structure matches RemarkDetailJs; only the class and
 * interface names differ.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

public class PreviewReportJs {
    /**
     * Sole receiver of all four events; held from construction and never reassigned.
     */
    private PreviewReportJsInterface commentAndroid;

    public PreviewReportJs(PreviewReportJsInterface handlerSucceed) {
        commentAndroid = handlerSucceed;
    }

    //点击关闭按钮事件
    @JavascriptInterface
    public void closeForAndroid() {
        // With a null callback the event is dropped without error.
        if (commentAndroid != null) {
            commentAndroid.closeForAndroid();
        }
    }


    //点击分享按钮事件
    @JavascriptInterface
    public void shareForAndroid() {
        if (commentAndroid != null) {
            commentAndroid.shareForAndroid();
        }
    }

    //进入预览页面事件
    @JavascriptInterface
    public void previewForAndroid(String data) {
        if (commentAndroid != null) {
            commentAndroid.previewForAndroid(data);
        }
    }
    //播放视频事件
    @JavascriptInterface
    public void onPlayForAndroid(String data) {
        if (commentAndroid != null) {
            commentAndroid.onPlayForAndroid(data);
        }
    }

    public interface PreviewReportJsInterface {
        void closeForAndroid();

        void shareForAndroid();

        void previewForAndroid(String data);

        void onPlayForAndroid(String data);
    }
}
