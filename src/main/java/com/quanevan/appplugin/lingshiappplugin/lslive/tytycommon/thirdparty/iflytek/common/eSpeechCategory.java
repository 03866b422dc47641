package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common;

/**
 * Evaluation categories, named as the evaluation engine's category parameter.
 */
public enum eSpeechCategory {
    read_syllable, read_word, read_sentence, read_chapter
}
