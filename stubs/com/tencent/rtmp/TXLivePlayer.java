// Stand-in for Tencent LiteAV player (com.tencent.rtmp, part of the LiteAV SDK: a native decoder
// and CDN streams that can't run or be reached here): no stream can be pulled here, so
// startLivePlay checks the URL (a non-empty rtmp, http or https address; type 0 wants rtmp, 1 an
// .flv address) and then, as the SDK does when a CDN can't be reached, reports loading and, once
// its configured retries have run out (count x interval), -2301 "network disconnected". The view,
// render and mute settings are not kept. Events come on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    private static final int PLAY_EVT_PLAY_LOADING = 2007;
    private static final int PLAY_ERR_NET_DISCONNECT = -2301;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private ITXLivePlayListener listener;
    private String url;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setMute(boolean mute) {
    }

    public boolean isPlaying() {
        return playing;
    }

    public int startLivePlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        String scheme = Uri.parse(playUrl).getScheme();
        boolean rtmp = "rtmp".equalsIgnoreCase(scheme);
        boolean http = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        if ((playType == 0 && !rtmp) || (playType == 1 && !(http && Uri.parse(playUrl).getPath() != null
                && Uri.parse(playUrl).getPath().endsWith(".flv"))) || (!rtmp && !http)) {
            return -2;
        }
        stopPlay(false);
        url = playUrl;
        playing = true;
        event(PLAY_EVT_PLAY_LOADING, "loading " + playUrl);
        long giveUpMs = Math.max(1, config.connectRetryCount) * Math.max(1, config.connectRetryInterval) * 1000L;
        handler.postDelayed(() -> {
            playing = false;
            emit(PLAY_ERR_NET_DISCONNECT, "network disconnected: " + url + " could not be reached after "
                    + config.connectRetryCount + " retries");
        }, giveUpMs);
        return 0;
    }

    public void pause() {
        if (url != null) {
            handler.removeCallbacksAndMessages(null);
            playing = false;
        }
    }

    public void resume() {
        if (url != null && !playing) {
            startLivePlay(url, url.startsWith("rtmp") ? 0 : 1);
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        return 0;
    }

    private void event(int event, String msg) {
        handler.post(() -> emit(event, msg));
    }

    private void emit(int event, String msg) {
        ITXLivePlayListener l = listener;
        if (l != null) {
            Bundle bundle = new Bundle();
            bundle.putString("EVT_MSG", msg);
            l.onPlayEvent(event, bundle);
        }
    }
}
