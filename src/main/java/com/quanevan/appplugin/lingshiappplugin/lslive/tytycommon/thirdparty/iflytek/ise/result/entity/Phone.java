package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.ise.result.entity;

/**
 * One evaluated phone of a syllable.
 */
public class Phone {
    public float phone_score;
}
