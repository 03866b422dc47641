/*
 * Wraps a Tencent TXLivePlayer that pulls a live stream into a TXCloudVideoView. createPlayer must
 * run first; until then, and after release, start, pause, resume, stop and isPlaying do nothing or
 * return false. release tears everything down, so createPlayer can build a new player later.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.player;

import android.app.Activity;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播播放器
 */

public class LivingPlayer {
    private TXLivePlayer mLivePlayer;
    private TXCloudVideoView mLivePlayerVideo;

    /**
     * 创建直播播放器
     */
    public void createPlayer(Activity activity, TXCloudVideoView txCloudLivePlayerVideo, ITXLivePlayListener playerListener) {

        mLivePlayer = new TXLivePlayer(activity);
        //设置播放器的适配模式
        TXLivePlayConfig mTXPlayConfig = new TXLivePlayConfig();
        mTXPlayConfig.setAutoAdjustCacheTime(true);
        mTXPlayConfig.setMinAutoAdjustCacheTime(1);
        mTXPlayConfig.setMaxAutoAdjustCacheTime(2);
        //配置直播重连
        mTXPlayConfig.setConnectRetryCount(10);
        mTXPlayConfig.setConnectRetryInterval(3);
        mLivePlayer.setConfig(mTXPlayConfig);
        //设置播放模式
        mLivePlayer.setRenderMode(1);
        //设置播放界面的方向
        mLivePlayer.setRenderRotation(270);
        //设置播放器的监听器和播放界面
        mLivePlayer.setPlayListener(playerListener);
        mLivePlayer.setPlayerView(txCloudLivePlayerVideo);
        // Kept so release can destroy the view; isPlayerCreated reports on this field, not on the
        // player.
        mLivePlayerVideo = txCloudLivePlayerVideo;
    }

    public boolean isCreated() {
        return mLivePlayer != null;
    }

    public boolean isPlayerCreated() {
        return mLivePlayerVideo != null;
    }

    /**
     * 设置播放静音
     */
    public void mute(boolean flag) {
        // No null check here: call only between createPlayer and release, or this throws
        // NullPointerException.
        mLivePlayer.setMute(flag);
    }

    /**
     * 判断直播播放器是否在播放
     */
    public boolean isPlaying() {
        if (mLivePlayer == null) {
            return false;
        }

        return mLivePlayer.isPlaying();
    }

    /**
     * 开启播放器
     */
    public void startRemoteVideo(String pullUrl) {
        if (mLivePlayer == null) {
            return;
        }
        //设置播放界面的方向
        mLivePlayer.setRenderRotation(0);
        // The rotation is reset to 0 just before this call, so the 270 set in createPlayer no
        // longer applies once a stream starts.
        int code = mLivePlayer.startLivePlay(pullUrl, 1);
        // The return code is only logged, so a failed start is not reported to the caller.
        LSLogUtils.dAli("player.startRemoteVideo(pullUrl);后" + pullUrl + "code码" + code);
    }

    /**
     * 暂停播放
     */
    public void pauseRemoteVideo() {
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    /**
     * 重新开始
     */
    public void resumeRemoteVideo() {
        if (mLivePlayer == null) {
            return;
        }

        mLivePlayer.resume();
    }

    /**
     * 停止播放
     */
    public void stopRemoteVideo() {
        if (mLivePlayer == null) {
            return;
        }
        mLivePlayer.stopPlay(true);
    }

    /**
     * 销毁播放器
     */
    public void release() {
        if (mLivePlayer == null) {
            return;
        }
        // Playback stops and the view is detached from the player before the view is destroyed.
        // Both fields are then nulled, so isCreated and isPlayerCreated report false and a second
        // release returns at once.
        mLivePlayer.stopPlay(true);
        mLivePlayer.setPlayerView(null);
        mLivePlayerVideo.onDestroy();
        mLivePlayer = null;
        mLivePlayerVideo = null;
    }
}
