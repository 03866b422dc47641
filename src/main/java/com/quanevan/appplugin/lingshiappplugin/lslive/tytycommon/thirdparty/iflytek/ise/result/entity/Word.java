package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.ise.result.entity;

import java.util.ArrayList;

/**
 * One evaluated word with its syllables.
 */
public class Word {
    public String content;
    public int index;
    public float total_score;
    /** Engine mark for how the word was read; 32 marks an omitted word. */
    public int dp_message;
    public ArrayList<Syll> sylls;
    /** Set once Sentence has spread the word score over the phones. */
    public boolean initPhoneScore;

    public int getSyllCount() {
        return sylls == null ? 0 : sylls.size();
    }

    public float getSyllScoreSum() {
        float sum = 0;
        if (sylls != null) {
            for (Syll syll : sylls) {
                if (syll != null) {
                    sum += syll.syll_score;
                }
            }
        }
        return sum;
    }

    public float getSyllScoreAvg() {
        int count = getSyllCount();
        return count == 0 ? 0 : getSyllScoreSum() / count;
    }
}
