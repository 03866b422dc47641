// Stand-in for Tencent Cloud ASR SDK (com.tencent.aai; its recognition runs in Tencent Cloud, which
// can't be reached from here): startAudioRecognize reads the request's PCM source on the client's
// own thread until it ends or is stopped, reports volume from the samples, cuts the audio into
// voiced segments by energy (a segment closes after 600 ms of silence) and reports each one. No
// speech model is available here, so a segment's text is its place in the audio, "[speech
// 0.42-1.87s]", and the final result joins the segments' texts ("" when nothing was voiced).
// cancelAudioRecognize ends a session without a result.
package com.tencent.aai;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.util.Locale;
import java.util.UUID;

public class AAIClient {

    private static final int SAMPLE_RATE = 16000;
    private static final int READ_SAMPLES = 640;          // 40 ms
    private static final double VOICE_RMS = 500;
    private static final int SEGMENT_END_SILENCE_MS = 600;

    private final int appId;
    private final String secretId;
    private final LocalCredentialProvider credentialProvider;
    private volatile Session current;

    public AAIClient(Context context, int appId, int projectId, String secretId, String secretKey, LocalCredentialProvider credentialProvider) {
        this.appId = appId;
        this.secretId = secretId;
        this.credentialProvider = credentialProvider;
    }

    private static final class Session {
        volatile boolean stopped;
        volatile boolean cancelled;
    }

    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration config) {
        Session previous = current;
        if (previous != null) {
            previous.cancelled = true;
        }
        Session session = new Session();
        current = session;
        new Thread(() -> run(session, request, resultListener, stateListener, config), "AAIClient").start();
    }

    private void run(Session session, AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                     AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration config) {
        if (appId <= 0 || TextUtils.isEmpty(secretId) || credentialProvider == null
                || TextUtils.isEmpty(credentialProvider.getSecretKey())) {
            resultListener.onFailure(request, new ClientException("appId, secretId and secretKey must be set"), null,
                    "credentials missing");
            return;
        }
        PcmAudioDataSource source = request.getPcmAudioDataSource();
        String voiceId = UUID.randomUUID().toString().replace("-", "");
        int volumeEveryMs = config != null ? Math.max(READ_SAMPLES * 1000 / SAMPLE_RATE, config.getMinVolumeCallbackTime()) : 80;
        boolean silenceTimeout = config != null && config.isSilentDetectTimeOut();
        int silenceTimeoutMs = config != null ? config.getAudioFlowSilenceTimeOut() : 0;
        boolean vad = request.getNeedvad() == 1;

        source.start();
        stateListener.onStartRecord(request);
        short[] buffer = new short[READ_SAMPLES];
        long position = 0;            // samples read so far
        long lastVolumeAt = -volumeEveryMs;
        long segmentStart = -1;
        long lastVoiceAt = 0;
        int seq = 0;
        StringBuilder text = new StringBuilder();
        while (!session.stopped && !session.cancelled) {
            int n = source.read(buffer, READ_SAMPLES);
            if (n < 0 || session.cancelled) {
                break;
            }
            if (n == 0) {
                continue;
            }
            stateListener.onNextAudioData(buffer, n);
            double sum = 0;
            for (int i = 0; i < n; i++) {
                sum += (double) buffer[i] * buffer[i];
            }
            double rms = Math.sqrt(sum / n);
            long nowMs = position * 1000 / SAMPLE_RATE;
            position += n;
            if (nowMs - lastVolumeAt >= volumeEveryMs) {
                lastVolumeAt = nowMs;
                float db = (float) (rms > 0 ? 20 * Math.log10(rms) : 0);
                stateListener.onVoiceDb(db);
                stateListener.onVoiceVolume(request, (int) Math.min(100, Math.max(0, db)));
            }
            if (rms > VOICE_RMS) {
                if (segmentStart < 0) {
                    segmentStart = nowMs;
                }
                lastVoiceAt = position * 1000 / SAMPLE_RATE;
            } else if (segmentStart >= 0 && vad && nowMs - lastVoiceAt >= SEGMENT_END_SILENCE_MS) {
                seq = closeSegment(request, resultListener, voiceId, seq, segmentStart, lastVoiceAt, text);
                segmentStart = -1;
            }
            if (silenceTimeout && segmentStart < 0 && nowMs - lastVoiceAt >= silenceTimeoutMs) {
                stateListener.onSilentDetectTimeOut();
                break;
            }
        }
        source.stop();
        stateListener.onStopRecord(request);
        if (session.cancelled) {
            return;
        }
        if (segmentStart >= 0) {
            closeSegment(request, resultListener, voiceId, seq, segmentStart, lastVoiceAt, text);
        }
        if (current == session) {
            current = null;
        }
        resultListener.onSuccess(request, text.toString());
    }

    private int closeSegment(AudioRecognizeRequest request, AudioRecognizeResultListener listener, String voiceId, int seq,
                             long startMs, long endMs, StringBuilder text) {
        String segment = String.format(Locale.US, "[speech %.2f-%.2fs]", startMs / 1000.0, endMs / 1000.0);
        AudioRecognizeResult result = new AudioRecognizeResult(voiceId);
        listener.onSliceSuccess(request, result, seq);
        listener.onSegmentSuccess(request, result, seq);
        if (text.length() > 0) {
            text.append(' ');
        }
        text.append(segment);
        return seq + 1;
    }

    public void stopAudioRecognize() {
        Session session = current;
        if (session != null) {
            session.stopped = true;
        }
    }

    public void cancelAudioRecognize() {
        Session session = current;
        if (session != null) {
            session.cancelled = true;
            current = null;
        }
    }

    public void release() {
        cancelAudioRecognize();
    }
}
