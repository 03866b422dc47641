package com.quanevan.appplugin.lingshiappplugin.recorder.mode;

/**
 * 一页的录音及评测结果
 */
public class RecordResultItem {
    private int code;
    private String text;
    private String wavFile;
    private int durationMs;
    private String evaluateFile;
    private String sessionId;

    public void setCode(int code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getWavFile() {
        return wavFile;
    }

    public void setWavFile(String wavFile) {
        this.wavFile = wavFile;
    }

    public void setDurationMs(int durationMs) {
        this.durationMs = durationMs;
    }

    public String getEvaluateFile() {
        return evaluateFile;
    }

    public void setEvaluateFile(String evaluateFile) {
        this.evaluateFile = evaluateFile;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
