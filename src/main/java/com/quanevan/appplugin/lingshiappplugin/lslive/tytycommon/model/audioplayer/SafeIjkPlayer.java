/*
 * Wraps an IjkMediaPlayer behind the iSafePlayer interface so that playback calls do not throw.
 * create cleans up http URLs, sets player and format options, starts asynchronous preparation, and
 * releases the native player if any of that setup fails. Most control and listener methods pass a
 * Runnable to safeExcute, which drops any Exception, so failures are silent to callers. isStarted
 * is set by start and cleared on each onPrepared, so it shows whether start was called since the
 * last preparation. Listener setters adapt the ijk callbacks and pass this wrapper, not the raw
 * player, to the caller's listener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class SafeIjkPlayer implements iSafePlayer  {
    static final String TAG = "SafeIjkPlayer";

    private IjkMediaPlayer ijkMediaPlayer;
    private boolean isStarted;

    public SafeIjkPlayer(IjkMediaPlayer ijkMediaPlayer) {
        this.ijkMediaPlayer = ijkMediaPlayer;
    }


    public static iSafePlayer create(String path) throws IOException {
        if (path !=null && !TextUtils.isEmpty(path) && path.startsWith("http")){
            path = path.replace("https: //","https://").replaceAll("\\s+", "%20");
        }

        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
        ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);



        try {
        ijkMediaPlayer.setDataSource(path);
        // With auto-start off, a prepared source waits for an explicit start(), usually called
        // from the onPrepared listener.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);  // 关闭播放器准备即自动播放


        // isVideoFile opens the same path a second time, synchronously, with
        // MediaMetadataRetriever. Sources without video, including any source whose metadata
        // cannot be read, use the audio stream as the master clock.
        if( !isVideoFile(path) ) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sync", "audio");
        }


        // 100*1024 = 102400 bytes.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 100*1024);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probsize", 32 * 1024);
        // analyzeduration is in microseconds, so 1 * 1000 * 1000 gives one second of stream
        // analysis.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1 * 1000 * 1000);

        /* seek优化 */
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        // genpts asks the demuxer to generate missing presentation timestamps, which accurate
        // seeking relies on.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "genpts");
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", "10240");
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", "1000000");

        // prepareAsync returns at once. Completion is reported later through the listener
        // registered with setOnPreparedListener.
        ijkMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Releases the native player so a failed setup does not leak it, then rethrows the
            // original IOException or RuntimeException to the caller.
            ijkMediaPlayer.release();
            throw e;
        }
        return new SafeIjkPlayer(ijkMediaPlayer);
    }



    @Override
    public void release() {
        safeExcute(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "mediaplayer.release");
                ijkMediaPlayer.release();
            }
        });
    }

    @Override
    public void start() {
        safeExcute(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "mediaplayer.start");
                // The flag is set before the call, so it stays true even if start throws and
                // safeExcute swallows the exception.
                isStarted = true;
                ijkMediaPlayer.start();
            }
        });

    }

    @Override
    public void pause() {
        safeExcute(new Runnable() {

            @Override
            public void run() {
                Log.i(TAG, "mMediaPlayer.pause");
                ijkMediaPlayer.pause();
            }
        });

    }

    @Override
    public void stop() {
        safeExcute(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "mMediaPlayer.stop");
                ijkMediaPlayer.stop();

            }
        });
    }

    @Override
    public int getCurrentPosition() {
        try {
            long currentPosition = ijkMediaPlayer.getCurrentPosition();
            // Milliseconds narrowed from long to int. Values above Integer.MAX_VALUE, roughly 24.8
            // days, wrap around.
            return (int) currentPosition;
        } catch (Exception e) {
            // -1 tells the caller the position could not be read.
            return -1;
        }
    }

    @Override
    public void seekTo(final int mesc) {
        safeExcute(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "mMediaPlayer.seekTo" + mesc);
                ijkMediaPlayer.seekTo(mesc);

            }
        });
    }

    @Override
    public void setVolume(final float leftVolume, final float rightVolume) {
        safeExcute(new Runnable() {
            @Override
            public void run() {
                ijkMediaPlayer.setVolume(leftVolume, rightVolume);
            }
        });
    }

    @Override
    public void safeExcute(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            boolean playing = ijkMediaPlayer.isPlaying();
            return playing;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isStarted() {
        return isStarted;
    }

    @Override
    public void setSpeed(final float speed, String SEI_SPEED_PTS) {
        safeExcute(new Runnable() {
            @Override
            public void run() {
                ijkMediaPlayer.setSpeed(speed);
            }
        });
    }

    @Override
    public float getSpeed() {
        // Called directly rather than through safeExcute, so any exception from the player reaches
        // the caller.
        return ijkMediaPlayer.getSpeed(0f);
    }

    @Override
    public int getDuration() {
        long duration = ijkMediaPlayer.getDuration();

        return (int)duration;
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        safeExcute(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "mMediaPlayer.setOnPreparedListener");
                ijkMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(IMediaPlayer mediaPlayer) {
                        Log.i(TAG, "mMediaPlayer.onPrepared");
                        // Every preparation, including a re-prepare, resets isStarted before the
                        // caller's listener runs.
                        isStarted = false;
                        listener.onPrepared(SafeIjkPlayer.this);
                    }
                });
            }
        });

    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener onCompletionListener) {
        safeExcute(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "mMediaPlayer.setOnCompletionListener");

                ijkMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer mp) {
                        onCompletionListener.onCompletion(SafeIjkPlayer.this);
                    }
                });
            }
        });

    }

    @Override
    public void setOnErrorListener(final OnErrorListener onErrorListener) {
        safeExcute(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "mMediaPlayer.setOnErrorListener");

                ijkMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(IMediaPlayer mp, int what, int extra) {
                        // The caller's return value is passed back to ijk, which decides whether
                        // the error counts as handled.
                        return onErrorListener.onError(SafeIjkPlayer.this, what, extra);
                    }
                });
            }
        });
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        safeExcute(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "mMediaPlayer.setOnSeekCompleteListener");
                ijkMediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(IMediaPlayer mp) {
                        Log.i(TAG, "mMediaPlayer.onSeekComplete");
                        listener.onSeekComplete(SafeIjkPlayer.this);
                    }
                });
            }
        });

    }


    /**
     * Returns true only when the METADATA_KEY_HAS_VIDEO value is "yes", ignoring case. Any failure
     * to open or read the source yields false. The retriever is released in finally, and the
     * checked IOException from release is rethrown unchecked.
     */
    public static boolean isVideoFile(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            return "yes".equalsIgnoreCase(hasVideo);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }


}
