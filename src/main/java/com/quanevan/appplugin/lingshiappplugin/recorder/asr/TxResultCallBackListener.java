package com.quanevan.appplugin.lingshiappplugin.recorder.asr;

import com.quanevan.appplugin.lingshiappplugin.recorder.mode.TxAsrBean;

/**
 * 识别结束的回调, 失败时code为TxAsrManage.ASR_FAIL
 */
public interface TxResultCallBackListener {
    void onSuccess(int code, String resultUniqueId, TxAsrBean asrBean);
}
