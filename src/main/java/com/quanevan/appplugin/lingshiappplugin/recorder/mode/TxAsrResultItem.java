package com.quanevan.appplugin.lingshiappplugin.recorder.mode;

import com.quanevan.appplugin.lingshiappplugin.recorder.asr.TxResultCallBackListener;

/**
 * 排队等待识别的一段音频
 */
public class TxAsrResultItem {
    public com.quanevan.appplugin.lingshiappplugin.common.buff.iBufferReader iBufferReader;
    public String resultUniqueId;
    public TxResultCallBackListener txResultCallBackListener;
    public String voiceId;
    public int requestId;
}
