// Stand-in for Tencent Cloud ASR SDK (com.tencent.aai; its recognition runs in Tencent Cloud, which
// can't be reached from here): one recognized segment.
package com.tencent.aai.model;

public class AudioRecognizeResult {

    private final String voiceId;
    private final int seq;
    private final String text;
    private final long startTimeMs;
    private final long endTimeMs;

    public AudioRecognizeResult(String voiceId, int seq, String text, long startTimeMs, long endTimeMs) {
        this.voiceId = voiceId;
        this.seq = seq;
        this.text = text;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    public String getVoiceId() {
        return voiceId;
    }
}
