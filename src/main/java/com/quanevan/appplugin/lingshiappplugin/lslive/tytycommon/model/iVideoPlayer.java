package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.listener.iPlayVideoListener;

/**
 * Plays a video: a local file, a URL, or a video id of the video service.
 */
public interface iVideoPlayer {

    void playLocalVideo(Context context, String filePath, String title);

    void playUrlVideoBySystem(Context context, String url, String title);

    void playUrlVideoByAliyun(BaseActivity activity, String url, String title, boolean played);

    void playVidVideo(BaseActivity activity, String vid, String url, String title, String cover, boolean autoPlay, iPlayVideoListener listener);
}
