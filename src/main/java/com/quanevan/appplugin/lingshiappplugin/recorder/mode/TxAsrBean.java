package com.quanevan.appplugin.lingshiappplugin.recorder.mode;

/**
 * 腾讯语音识别的最终文本
 */
public class TxAsrBean {
    private String text;
    private String voiceId;

    public TxAsrBean(String text, String voiceId) {
        this.text = text;
        this.voiceId = voiceId;
    }

    public String getText() {
        return text;
    }
}
