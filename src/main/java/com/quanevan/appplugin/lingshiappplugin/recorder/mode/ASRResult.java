package com.quanevan.appplugin.lingshiappplugin.recorder.mode;

/**
 * 语音识别结果, 以JSON回传Flutter
 */
public class ASRResult {
    private int code;
    private String resultUniqueId;
    private String text;
    private String evaluteAudioFile;

    public void setCode(int code) {
        this.code = code;
    }

    public void setResultUniqueId(String resultUniqueId) {
        this.resultUniqueId = resultUniqueId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setEvaluteAudioFile(String evaluteAudioFile) {
        this.evaluteAudioFile = evaluteAudioFile;
    }
}
