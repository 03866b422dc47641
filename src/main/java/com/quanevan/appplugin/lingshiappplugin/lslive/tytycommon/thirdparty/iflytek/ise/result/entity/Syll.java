package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.ise.result.entity;

import java.util.ArrayList;

/**
 * One evaluated syllable with its phones.
 */
public class Syll {
    public float syll_score;
    public ArrayList<Phone> phones;

    /**
     * This syllable's share of the word score: its score moved by the gap between the word score
     * and the syllables' average, kept within the 0-5 scale. With no syllable scores the word
     * score itself.
     */
    public float getOffsetScore(float wordScore, float syllAvg, float syllSum, int syllCount) {
        if (syllCount == 0 || syllSum <= 0) {
            return wordScore;
        }
        return Math.max(0f, Math.min(5f, syll_score + (wordScore - syllAvg)));
    }
}
