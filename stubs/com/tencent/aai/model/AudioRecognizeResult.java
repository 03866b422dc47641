// Stand-in for Tencent Cloud ASR SDK (com.tencent.aai; its recognition runs in Tencent Cloud, which
// can't be reached from here): one recognized segment (callers read its voice id).
package com.tencent.aai.model;

public class AudioRecognizeResult {

    private final String voiceId;

    public AudioRecognizeResult(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getVoiceId() {
        return voiceId;
    }
}
