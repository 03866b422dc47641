// Stand-in for Tencent LiteAV audio effects (part of the TRTC SDK, a native engine that can't run
// here): music is "played" against the clock. startPlayMusic reads the file's duration (the
// platform's metadata reader, or a WAV header), then the observer hears onStart, onPlayProgress
// every 250 ms and onComplete on the main thread; pause, resume, seek and stop move that clock. A
// file whose duration can't be read starts with error -4001. No sound is made.
package com.tencent.liteav.audio;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public class TXAudioEffectManager {

    private static final int ERR_OPEN_FAILED = -4001;
    private static final long TICK_MS = 250;

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public static class AudioMusicParam {
        public int id;
        public String path;
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Track> tracks = new HashMap<>();
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();

    private final class Track implements Runnable {
        final int id;
        final long durationMs;
        long positionMs;
        long startedAt = -1;   // elapsedRealtime when running, -1 when paused

        Track(int id, long durationMs) {
            this.id = id;
            this.durationMs = durationMs;
        }

        long position() {
            return Math.min(durationMs, positionMs + (startedAt >= 0 ? SystemClock.elapsedRealtime() - startedAt : 0));
        }

        void pause() {
            positionMs = position();
            startedAt = -1;
            handler.removeCallbacks(this);
        }

        void resume() {
            if (startedAt < 0) {
                startedAt = SystemClock.elapsedRealtime();
                handler.postDelayed(this, TICK_MS);
            }
        }

        @Override
        public void run() {
            if (tracks.get(id) != this) {
                return;
            }
            long pos = position();
            TXMusicPlayObserver observer = observers.get(id);
            if (observer != null) {
                observer.onPlayProgress(id, pos, durationMs);
            }
            if (pos >= durationMs) {
                tracks.remove(id);
                if (observer != null) {
                    observer.onComplete(id, 0);
                }
                return;
            }
            handler.postDelayed(this, TICK_MS);
        }
    }

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        observers.put(id, observer);
    }

    public void setMusicPlayoutVolume(int id, int volume) {
    }

    public boolean startPlayMusic(AudioMusicParam param) {
        stopPlayMusic(param.id);
        final int id = param.id;
        long duration = durationMs(param.path);
        if (duration <= 0) {
            handler.post(() -> {
                TXMusicPlayObserver observer = observers.get(id);
                if (observer != null) {
                    observer.onStart(id, ERR_OPEN_FAILED);
                }
            });
            return false;
        }
        Track track = new Track(id, duration);
        tracks.put(id, track);
        handler.post(() -> {
            if (tracks.get(id) != track) {
                return;
            }
            TXMusicPlayObserver observer = observers.get(id);
            if (observer != null) {
                observer.onStart(id, 0);
            }
            track.resume();
        });
        return true;
    }

    public void seekMusicToPosInMS(int id, int pts) {
        Track track = tracks.get(id);
        if (track != null) {
            track.positionMs = Math.max(0, Math.min(track.durationMs, pts));
            if (track.startedAt >= 0) {
                track.startedAt = SystemClock.elapsedRealtime();
            }
        }
    }

    public void pausePlayMusic(int id) {
        Track track = tracks.get(id);
        if (track != null) {
            track.pause();
        }
    }

    public void resumePlayMusic(int id) {
        Track track = tracks.get(id);
        if (track != null) {
            track.resume();
        }
    }

    public void stopPlayMusic(int id) {
        Track track = tracks.remove(id);
        if (track != null) {
            handler.removeCallbacks(track);
        }
    }

    // Duration in ms from the platform's metadata reader, else from a WAV header; 0 if unknown.
    // The TXVodPlayer and IjkMediaPlayer stand-ins read durations through it too.
    public static long durationMs(String path) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<>());
            } else {
                retriever.setDataSource(path);
            }
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d != null && Long.parseLong(d) > 0) {
                return Long.parseLong(d);
            }
        } catch (Exception ignored) {
            // fall through to the WAV header
        }
        File file = new File(path);
        if (!file.isFile()) {
            return 0;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] header = new byte[44];
            in.readFully(header);
            if (!new String(header, 0, 4).equals("RIFF") || !new String(header, 8, 4).equals("WAVE")) {
                return 0;
            }
            int byteRate = (header[28] & 0xff) | (header[29] & 0xff) << 8 | (header[30] & 0xff) << 16 | (header[31] & 0xff) << 24;
            return byteRate > 0 ? (file.length() - 44) * 1000 / byteRate : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
