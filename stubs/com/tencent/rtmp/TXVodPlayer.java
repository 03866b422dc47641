// Stand-in for Tencent LiteAV VOD player (com.tencent.rtmp, part of the LiteAV SDK, a native
// decoder that can't run here): playback runs against the clock. startVodPlay reads the source's
// duration (the platform's metadata reader, or a WAV header) and reports loading (2007), prepared
// (2013) and loading end (2014); playing reports begin (2004), progress every 500 ms (2005) and the
// end (2006, or a restart when looping); a seek reports 2019. A missing local file gives -2303, a
// source whose duration can't be read gives -6004. Rate and pause move the clock; no sound or
// picture is made, so the view, render, volume, decoder and TRTC publishing settings are not kept.
// Events come on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import java.io.File;

public class TXVodPlayer {

    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    private static final int PLAY_EVT_PLAY_END = 2006;
    private static final int PLAY_EVT_PLAY_LOADING = 2007;
    private static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    private static final int PLAY_EVT_VOD_LOADING_END = 2014;
    private static final int PLAY_EVT_SEEK_COMPLETE = 2019;
    private static final int PLAY_ERR_FILE_NOT_FOUND = -2303;
    private static final int PLAY_ERR_DECODE_FAILED = -6004;
    private static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private boolean loop;
    private float rate = 1f;
    private long durationMs;      // 0 while nothing is prepared
    private long positionMs;
    private long startedAt = -1;  // elapsedRealtime while playing

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setRequestAudioFocus(boolean request) {
    }

    public void setAudioPlayoutVolume(int volume) {
    }

    public void attachTRTC(TRTCCloud trtcCloud) {
    }

    public void detachTRTC() {
    }

    public void publishVideo() {
    }

    public void publishAudio() {
    }

    public void unpublishVideo() {
    }

    public void unpublishAudio() {
    }

    public int startVodPlay(String url) {
        stopPlay(true);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        event(PLAY_EVT_PLAY_LOADING, "loading");
        boolean remote = url.startsWith("http://") || url.startsWith("https://");
        if (!remote && !new File(url).isFile()) {
            event(PLAY_ERR_FILE_NOT_FOUND, "file not found: " + url);
            return 0;
        }
        long duration = TXAudioEffectManager.durationMs(url);
        if (duration <= 0) {
            event(PLAY_ERR_DECODE_FAILED, "can't decode " + url);
            return 0;
        }
        durationMs = duration;
        positionMs = 0;
        event(PLAY_EVT_VOD_PLAY_PREPARED, "prepared");
        event(PLAY_EVT_VOD_LOADING_END, "loading end");
        if (autoPlay) {
            handler.post(this::begin);
        }
        return 0;
    }

    private void begin() {
        if (durationMs > 0 && startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
            emit(PLAY_EVT_PLAY_BEGIN, "play begin");
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void onTick() {
        long pos = position();
        emit(PLAY_EVT_PLAY_PROGRESS, "progress");
        if (pos >= durationMs) {
            if (loop) {
                positionMs = 0;
                startedAt = SystemClock.elapsedRealtime();
            } else {
                positionMs = durationMs;
                startedAt = -1;
                emit(PLAY_EVT_PLAY_END, "play end");
                return;
            }
        }
        handler.postDelayed(tick, TICK_MS);
    }

    private long position() {
        long pos = positionMs + (startedAt >= 0 ? (long) ((SystemClock.elapsedRealtime() - startedAt) * rate) : 0);
        return Math.min(durationMs, pos);
    }

    public boolean isPlaying() {
        return startedAt >= 0;
    }

    public float getCurrentPlaybackTime() {
        return position() / 1000f;
    }

    public float getDuration() {
        return durationMs / 1000f;
    }

    public void pause() {
        if (startedAt >= 0) {
            positionMs = position();
            startedAt = -1;
            handler.removeCallbacks(tick);
        }
    }

    public void resume() {
        if (durationMs > 0 && startedAt < 0) {
            if (positionMs >= durationMs) {
                positionMs = 0;
            }
            begin();
        }
    }

    public void seek(float seconds) {
        if (durationMs <= 0) {
            return;
        }
        boolean playing = startedAt >= 0;
        positionMs = Math.max(0, Math.min(durationMs, (long) (seconds * 1000)));
        if (playing) {
            startedAt = SystemClock.elapsedRealtime();
        }
        event(PLAY_EVT_SEEK_COMPLETE, "seek complete");
    }

    public void setRate(float rate) {
        if (startedAt >= 0) {
            positionMs = position();
            startedAt = SystemClock.elapsedRealtime();
        }
        this.rate = rate;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        startedAt = -1;
        positionMs = 0;
        durationMs = 0;
        return 0;
    }

    private void event(int event, String msg) {
        handler.post(() -> emit(event, msg));
    }

    private void emit(int event, String msg) {
        ITXVodPlayListener l = listener;
        if (l != null) {
            Bundle bundle = new Bundle();
            bundle.putString("EVT_MSG", msg);
            if (event == PLAY_EVT_PLAY_PROGRESS) {
                bundle.putFloat("EVT_PLAY_PROGRESS", getCurrentPlaybackTime());
                bundle.putFloat("EVT_PLAY_DURATION", getDuration());
            }
            l.onPlayEvent(this, event, bundle);
        }
    }
}
