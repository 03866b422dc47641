package com.quanevan.appplugin.lingshiappplugin.recorder.mode;

/**
 * 语音识别结果, 以JSON回传Flutter
 */
public class ASRResult {
    private int code;
    private String resultUniqueId;
    private String text;
    private String evaluteAudioFile;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResultUniqueId() {
        return resultUniqueId;
    }

    public void setResultUniqueId(String resultUniqueId) {
        this.resultUniqueId = resultUniqueId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getEvaluteAudioFile() {
        return evaluteAudioFile;
    }

    public void setEvaluteAudioFile(String evaluteAudioFile) {
        this.evaluteAudioFile = evaluteAudioFile;
    }
}
