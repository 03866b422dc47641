package com.quanevan.appplugin.lingshiappplugin;

import android.media.AudioRecord;
import android.media.MediaFormat;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The sound devices Robolectric leaves to the host: a microphone that hears a broken tone in real time
 * and goes quiet once its recording is stopped, and an encoder registered for AAC.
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
}
