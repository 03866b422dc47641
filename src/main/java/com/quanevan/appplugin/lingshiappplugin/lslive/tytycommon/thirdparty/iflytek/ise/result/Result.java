package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.ise.result;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.ise.result.entity.Sentence;

import java.util.ArrayList;

/**
 * Parsed evaluation result of one text (scores on the engine's 0-5 scale).
 */
public class Result {
    /** "en" for English, otherwise Chinese. */
    public String language;
    public float total_score;
    public boolean is_rejected;
    public String except_info;
    public ArrayList<Sentence> sentences;

    public boolean isEnglish() {
        return "en".equalsIgnoreCase(language);
    }

    /**
     * The sentences that were read (never null).
     */
    public ArrayList<Sentence> getEffectiveSentenceData() {
        ArrayList<Sentence> effective = new ArrayList<>();
        if (sentences != null) {
            for (Sentence sentence : sentences) {
                if (sentence != null) {
                    effective.add(sentence);
                }
            }
        }
        return effective;
    }
}
