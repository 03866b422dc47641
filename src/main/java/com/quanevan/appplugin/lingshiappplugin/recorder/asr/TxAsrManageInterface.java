package com.quanevan.appplugin.lingshiappplugin.recorder.asr;

import com.quanevan.appplugin.lingshiappplugin.common.buff.iBufferReader;

public interface TxAsrManageInterface {
    void start(iBufferReader bufferReader, String resultUniqueId, TxResultCallBackListener txResultCallBackListener);

    void cancel();

    boolean stop();
}
