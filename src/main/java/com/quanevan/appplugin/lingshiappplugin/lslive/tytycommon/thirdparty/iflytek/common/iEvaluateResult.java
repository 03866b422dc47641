package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.iflytek.cloud.SpeechError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.listeners.WordsClickListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.ise.result.Result;

/**
 * The outcome of evaluating a text: success, scores and the text coloured by score.
 */
public interface iEvaluateResult {
    boolean isSuccess();

    boolean isResultValid();

    SpeechError getError();

    String getExceptInfo();

    float getScore();

    int getCount();

    String getText();

    String getTransText();

    int getRealLength();

    int getQuaneVanScore();

    void resetScore();

    String getInitialString();

    void logResult();

    SpannableStringBuilder getSpanText(TextView textView, Resources resources, WordsClickListener listener);

    SpannableStringBuilder getSpanText(TextView textView, Resources resources, boolean forScoreShow, WordsClickListener listener);

    /**
     * The engine's parsed result; a combined result has none.
     */
    default Result getResult() {
        return null;
    }

    /**
     * The page the result belongs to; -1 when it belongs to none.
     */
    default int getPageIndex() {
        return -1;
    }
}
