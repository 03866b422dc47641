/*
 * Lists supported audio sample rates from highest to lowest, with parallel arrays that give each
 * constant's rate in hertz and map an arbitrary rate to the nearest constant.
 */
package com.quanevan.appplugin.lingshiappplugin.common;

/**
 * 音频采样率
 */

public enum eAudioSampleRate {
    SR_96000,
    SR_88200,
    SR_64000,
    SR_48000,
    SR_44100,
    SR_32000,
    SR_24000,
    SR_22050,
    SR_16000,
    SR_12000,
    SR_11025,
    SR_8000,
    SR_7350,
    ;

    /**
     * Indexed by ordinal, so it must stay in the same order as the constants and as mSRs.
     */
    private static int[] mValues = new int[] {
            96000,
            88200,
            64000,
            48000,
            44100,
            32000,
            24000,
            22050,
            16000,
            12000,
            11025,
            8000,
            7350,
    };
    private static eAudioSampleRate[] mSRs = new eAudioSampleRate[] {
            SR_96000,
            SR_88200,
            SR_64000,
            SR_48000,
            SR_44100,
            SR_32000,
            SR_24000,
            SR_22050,
            SR_16000,
            SR_12000,
            SR_11025,
            SR_8000,
            SR_7350,
    };

    public int getValueHz() {
        if (ordinal() < mValues.length) {
            return mValues[ordinal()];
        } else {
            return 0;
        }
    }

    public int getFrequencyIndex() {
        // The index is the declaration position, 0 for 96000 down to 12 for 7350, so reordering
        // the constants changes it.
        return ordinal();
    }

    public static eAudioSampleRate nearFromHz(int hz) {
        for (int i = 0; i < mValues.length; ++i) {
            if (mValues[i] == hz) {
                return mSRs[i];
            }
        }

        // With no exact match the table is walked from high to low: a rate above 96000 gives
        // SR_96000, and one between two entries gives the nearer, ties going to the lower rate, so
        // 47000 gives SR_48000 and 46050 gives SR_44100.
        for (int i = 0; i < mValues.length - 1; ++i) {
            if (hz >= mValues[i]) {
                return mSRs[i];
            } else if (hz > mValues[i+1]) {
                if (mValues[i] - hz < hz - mValues[i+1]) {
                    return mSRs[i];
                } else {
                    return mSRs[i+1];
                }
            }
        }

        // Reached only for rates below 7350.
        return SR_7350;
    }
}
