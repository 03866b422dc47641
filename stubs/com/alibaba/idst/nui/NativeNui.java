// Stand-in for Alibaba NUI TTS (native SDK from Alibaba's own site, not served from Maven Central,
// and its cloud voice service can't be reached): tts_initialize checks the ticket JSON, and
// startTts hands back, on the SDK's own thread, silent audio in the requested encoding whose length
// follows the text (about a quarter second a character, scaled by "speech_rate"). No voice is
// synthesised.
package com.alibaba.idst.nui;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeNui {

    private static final int ERROR_NOT_INITIALIZED = 140001;
    private static final int ERROR_INVALID_TICKET = 140002;
    private static final int ERROR_EMPTY_TEXT = 140003;
    private static final int MS_PER_CHAR = 250;

    private final Map<String, String> params = new HashMap<>();
    private INativeTtsCallback callback;
    private ExecutorService worker;

    public NativeNui(Constants.ModeType mode) {
    }

    public synchronized int tts_initialize(INativeTtsCallback callback, String ticket, Constants.LogLevel level, boolean saveLog) {
        try {
            JSONObject json = new JSONObject(ticket);
            if (TextUtils.isEmpty(json.optString("app_key")) || TextUtils.isEmpty(json.optString("token"))) {
                params.put("error_msg", "ticket lacks app_key or token");
                return ERROR_INVALID_TICKET;
            }
        } catch (Exception e) {
            params.put("error_msg", "ticket is not JSON");
            return ERROR_INVALID_TICKET;
        }
        this.callback = callback;
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        return 0;
    }

    public synchronized int setparamTts(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public synchronized String getparamTts(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public synchronized int startTts(String priority, String taskId, String text) {
        if (callback == null || worker == null) {
            params.put("error_msg", "not initialized");
            return ERROR_NOT_INITIALIZED;
        }
        if (TextUtils.isEmpty(text)) {
            params.put("error_msg", "empty text");
            return ERROR_EMPTY_TEXT;
        }
        final INativeTtsCallback cb = callback;
        final String id = TextUtils.isEmpty(taskId) ? UUID.randomUUID().toString().replace("-", "") : taskId;
        final String encode = getparamTts("encode_type");
        final int sampleRate = parseInt(getparamTts("sample_rate"), 16000);
        final float rate = parseInt(getparamTts("speech_rate"), 0);
        // speech_rate runs from -500 (half speed) to 500 (double speed).
        final long durationMs = (long) (text.codePointCount(0, text.length()) * MS_PER_CHAR / Math.pow(2, rate / 500f));
        worker.execute(() -> {
            cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, id, 0);
            byte[] audio = "mp3".equalsIgnoreCase(encode) ? silentMp3(sampleRate, durationMs) : silentPcm(sampleRate, durationMs);
            int chunk = 4096;
            for (int off = 0; off < audio.length; off += chunk) {
                int len = Math.min(chunk, audio.length - off);
                byte[] part = new byte[len];
                System.arraycopy(audio, off, part, 0, len);
                cb.onTtsDataCallback("", 0, part);
            }
            cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, id, 0);
        });
        return 0;
    }

    public synchronized int tts_release() {
        callback = null;
        if (worker != null) {
            worker.shutdown();
            worker = null;
        }
        return 0;
    }

    private static int parseInt(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return def;
        }
    }

    private static byte[] silentPcm(int sampleRate, long durationMs) {
        return new byte[(int) (sampleRate * durationMs / 1000) * 2];
    }

    // Mono MPEG-2 layer III frames at 32 kbit/s with empty granules: they decode to silence.
    private static byte[] silentMp3(int sampleRate, long durationMs) {
        int rateIndex;
        switch (sampleRate) {
            case 24000: rateIndex = 1; break;
            default: rateIndex = 2; sampleRate = 16000; break;
        }
        int frameLen = 72 * 32000 / sampleRate;
        int frames = (int) Math.max(1, Math.ceil(durationMs * sampleRate / 1000.0 / 576));
        byte[] out = new byte[frames * frameLen];
        for (int f = 0; f < frames; f++) {
            int o = f * frameLen;
            out[o] = (byte) 0xFF;
            out[o + 1] = (byte) 0xF3;
            out[o + 2] = (byte) ((4 << 4) | (rateIndex << 2));
            out[o + 3] = (byte) 0xC0;
        }
        return out;
    }
}
