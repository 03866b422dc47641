package com.quanevan.appplugin.lingshiappplugin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The sound devices Robolectric leaves to the host: a microphone that hears a broken tone in real time
 * and goes quiet once its recording is stopped, and an encoder registered for AAC. Also the media
 * recorder ({@link Recorder}, named in robolectric.properties), which Robolectric keeps as a state
 * machine that writes nothing.
 */
public final class AudioDevices {
    /** One AAC frame takes 1024 samples; 16-bit mono makes 2048 bytes. */
    public static final int AAC_FRAME_INPUT = 2048;

    private AudioDevices() {
    }

    public static void install() {
        microphone(440, 8000);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(AAC_FRAME_INPUT, AAC_FRAME_INPUT / 4, AudioDevices::encode));
    }

    /** The microphone hears a sine of this pitch and peak (0 is silence), 0.4 s on and 0.2 s off, as speech comes. */
    public static void microphone(int hz, int peak) {
        // Robolectric asks the provider on every read, so each recorder's place in the tone is kept here.
        Map<AudioRecord, long[]> heard = Collections.synchronizedMap(new WeakHashMap<>());
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    return 0;
                }
                int channels = record.getChannelCount();
                int rate = record.getSampleRate();
                int frames = size / 2 / channels;
                long[] at = heard.computeIfAbsent(record, r -> new long[1]);
                long sample = at[0];
                for (int i = 0; i < frames; i++, sample++) {
                    boolean on = sample % (rate * 6 / 10) < rate * 4 / 10;
                    short v = on ? (short) (peak * Math.sin(2 * Math.PI * hz * sample / rate)) : 0;
                    for (int c = 0; c < channels; c++) {
                        int pos = offset + (i * channels + c) * 2;
                        data[pos] = (byte) v;
                        data[pos + 1] = (byte) (v >> 8);
                    }
                }
                at[0] = sample;
                // A real microphone hands over audio as fast as it is heard.
                try {
                    Thread.sleep(frames * 1000L / rate);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return frames * 2 * channels;
            }
        });
    }

    /** Packs a frame of 16-bit PCM 4:1 (the high byte of every other sample); not an AAC bitstream. */
    private static void encode(java.nio.ByteBuffer in, java.nio.ByteBuffer out) {
        while (in.remaining() >= 4) {
            in.get();
            out.put(in.get());
            in.get();
            in.get();
        }
        in.position(in.limit());
    }

    /**
     * A MediaRecorder that records what it is fed, in real time, from start to stop less its pauses:
     * its surface shows the app's screen (the mirror a VirtualDisplay would give), packed each frame
     * to the bytes its video bit rate allows, and its microphone's audio packed as {@link #encode}
     * does; both go through MediaMuxer (Robolectric's writes each sample to the output file).
     */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        private volatile boolean paused;
        private volatile Thread feed;
        private volatile byte[] screen = new byte[0];

        @Override
        @Implementation
        protected void start() {
            super.start();
            paused = false;
            MediaMuxer muxer;
            try {
                muxer = new MediaMuxer(getOutputPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            int fps = getVideoFrameRate();
            int video = getVideoSource() == MediaRecorder.VideoSource.SURFACE
                    ? muxer.addTrack(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, getVideoWidth(), getVideoHeight()))
                    : -1;
            int audio = muxer.addTrack(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                    getAudioSamplingRate(), getAudioChannels()));
            muxer.start();
            AudioRecord mic = new AudioRecord(getAudioSource(), getAudioSamplingRate(),
                    getAudioChannels() == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, AAC_FRAME_INPUT);
            mic.startRecording();
            Handler main = new Handler(Looper.getMainLooper());
            feed = new Thread(() -> {
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                byte[] pcm = new byte[getAudioSamplingRate() * getAudioChannels() * 2 / fps];
                long us = 0;
                while (!Thread.currentThread().isInterrupted()) {
                    // The microphone paces the recording: one frame's worth of sound is heard in 1/fps s.
                    int n = mic.read(pcm, 0, pcm.length);
                    if (n <= 0 || paused) {
                        continue;
                    }
                    if (video >= 0) {
                        main.post(this::showScreen);
                        byte[] frame = screen;
                        info.set(0, frame.length, us, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                        muxer.writeSampleData(video, ByteBuffer.wrap(frame), info);
                    }
                    ByteBuffer packed = ByteBuffer.allocate(n / 4);
                    encode(ByteBuffer.wrap(pcm, 0, n - n % 4), packed);
                    packed.flip();
                    info.set(0, packed.remaining(), us, 0);
                    muxer.writeSampleData(audio, packed, info);
                    us += 1_000_000L / fps;
                }
                mic.stop();
                mic.release();
                muxer.stop();
                muxer.release();
            }, "MediaRecorder feed");
            feed.start();
        }

        /** Draws the top window, scaled down so one frame fills the video bit rate's share, as grey bytes. */
        private void showScreen() {
            ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            if (windows.isEmpty() || feed == null) {
                return;
            }
            View top = windows.get(windows.size() - 1);
            int bytes = getVideoEncodingBitRate() / 8 / getVideoFrameRate();
            float scale = (float) Math.sqrt(bytes / (double) (getVideoWidth() * getVideoHeight()));
            int w = Math.max(1, (int) (getVideoWidth() * scale));
            int h = Math.max(1, (int) (getVideoHeight() * scale));
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(w / (float) Math.max(1, top.getWidth()), h / (float) Math.max(1, top.getHeight()));
            top.draw(canvas);
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            byte[] frame = new byte[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                frame[i] = (byte) ((((p >> 16) & 0xff) * 3 + ((p >> 8) & 0xff) * 6 + (p & 0xff)) / 10);
            }
            screen = frame;
        }

        @Implementation
        protected void pause() {
            paused = true;
        }

        @Implementation
        protected void resume() {
            paused = false;
        }

        @Override
        @Implementation
        protected void stop() {
            finish();
            super.stop();
        }

        @Override
        @Implementation
        protected void release() {
            finish();
            super.release();
        }

        private void finish() {
            Thread t = feed;
            feed = null;
            if (t != null) {
                t.interrupt();
                try {
                    t.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
