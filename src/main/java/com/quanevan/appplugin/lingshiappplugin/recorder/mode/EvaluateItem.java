package com.quanevan.appplugin.lingshiappplugin.recorder.mode;

import com.quanevan.appplugin.lingshiappplugin.common.buff.EvaluateParam;
import com.quanevan.appplugin.lingshiappplugin.recorder.evaluator.LSSpeechEvaluator;

/**
 * 一次评测请求及其结果
 */
public class EvaluateItem {
    // 可重试的次数
    private static final int kMaxRetryCount = 1;

    public EvaluateParam param;
    public LSSpeechEvaluator.OnEvaluatorListener finishListener;
    public String resultUniqueId;

    public String strResult;
    public String sessionId;
    public int code;

    private int retryCount = 0;

    /**
     * 还能重试时计数并返回true
     */
    public boolean performRetry() {
        if (retryCount >= kMaxRetryCount) {
            return false;
        }
        retryCount++;
        return true;
    }
}
