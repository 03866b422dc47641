package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common.iEvaluateResult;

/**
 * What a photo-show page asks its host about point reading and recording.
 */
public interface iPhotoshowStatus {
    boolean isPointReadMode();

    boolean isSupportNewPointReadMode();

    int getCurrentIndex();

    void closeRecordPlay();

    String getCurText();

    String getCurTransText();

    boolean isRecordingStatus();

    boolean hasRecordThisPageItem();

    boolean supportEvaluateThisPageItem();

    iEvaluateResult evaluateResultThisPageItem();
}
