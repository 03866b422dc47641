package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common;

/**
 * A text prepared for evaluation (see EvaluateUtils.parseContent).
 */
public class SpeechContent {
    public eSpeechCategory category;
    /** The text shown to the user. */
    public String text;
    /** The text given to the evaluation engine. */
    public String evaluateText;
}
