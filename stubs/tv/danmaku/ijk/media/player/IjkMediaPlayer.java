// Stand-in for bilibili ijkplayer (tv.danmaku.ijk.media.player: native FFmpeg libraries, not served
// from Maven Central): playback runs against the clock. prepareAsync reads the source's duration
// (the platform's metadata reader, or a WAV header) and reports prepared, or an error (-1004 when a
// local file is missing, -1010 when its duration can't be read); start-on-prepared (option, default
// 1) starts it. Position follows elapsed time and speed; the end reports completion. Callbacks come
// on the main thread; no sound is made.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final int MEDIA_ERROR_IO = -1004;
    private static final int MEDIA_ERROR_UNSUPPORTED = -1010;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endCheck = this::checkEnd;
    private final Map<String, String> options = new HashMap<>();
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private String dataSource;
    private float speed = 1f;
    private long durationMs;
    private long positionMs;
    private long startedAt = -1;
    private boolean released;

    public void setAudioStreamType(int streamType) {
    }

    public void setDataSource(String path) throws IOException {
        this.dataSource = path;
    }

    public void setOption(int category, String name, long value) {
        options.put(category + "/" + name, String.valueOf(value));
    }

    public void setOption(int category, String name, String value) {
        options.put(category + "/" + name, value);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    public void prepareAsync() {
        final String path = dataSource;
        new Thread(() -> {
            boolean remote = path != null && (path.startsWith("http://") || path.startsWith("https://"));
            int error = 0;
            long duration = 0;
            if (path == null || (!remote && !new File(path).isFile())) {
                error = MEDIA_ERROR_IO;
            } else {
                duration = TXAudioEffectManager.durationMs(path);
                if (duration <= 0) {
                    error = MEDIA_ERROR_UNSUPPORTED;
                }
            }
            final int err = error;
            final long d = duration;
            handler.post(() -> {
                if (released) {
                    return;
                }
                if (err != 0) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(this, err, 0);
                    }
                    return;
                }
                durationMs = d;
                positionMs = 0;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(this);
                }
                if (!"0".equals(options.get(OPT_CATEGORY_PLAYER + "/start-on-prepared"))) {
                    start();
                }
            });
        }, "IjkMediaPlayer").start();
    }

    public void start() {
        if (durationMs > 0 && startedAt < 0) {
            if (positionMs >= durationMs) {
                positionMs = 0;
            }
            startedAt = SystemClock.elapsedRealtime();
            scheduleEnd();
        }
    }

    public void pause() {
        if (startedAt >= 0) {
            positionMs = getCurrentPosition();
            startedAt = -1;
            handler.removeCallbacks(endCheck);
        }
    }

    public void stop() {
        pause();
        positionMs = 0;
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        startedAt = -1;
        durationMs = 0;
    }

    public boolean isPlaying() {
        return startedAt >= 0;
    }

    public long getCurrentPosition() {
        long pos = positionMs + (startedAt >= 0 ? (long) ((SystemClock.elapsedRealtime() - startedAt) * speed) : 0);
        return Math.min(durationMs, pos);
    }

    public long getDuration() {
        return durationMs;
    }

    public void seekTo(long msec) {
        if (durationMs <= 0) {
            return;
        }
        positionMs = Math.max(0, Math.min(durationMs, msec));
        if (startedAt >= 0) {
            startedAt = SystemClock.elapsedRealtime();
            scheduleEnd();
        }
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    public void setVolume(float leftVolume, float rightVolume) {
    }

    public void setSpeed(float speed) {
        if (startedAt >= 0) {
            positionMs = getCurrentPosition();
            startedAt = SystemClock.elapsedRealtime();
        }
        this.speed = speed;
        if (startedAt >= 0) {
            scheduleEnd();
        }
    }

    public float getSpeed(float defaultSpeed) {
        return speed;
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        long left = (long) ((durationMs - getCurrentPosition()) / Math.max(0.01f, speed));
        handler.postDelayed(endCheck, Math.max(0, left));
    }

    private void checkEnd() {
        if (startedAt < 0) {
            return;
        }
        if (getCurrentPosition() < durationMs) {
            scheduleEnd();
            return;
        }
        positionMs = durationMs;
        startedAt = -1;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }
}
