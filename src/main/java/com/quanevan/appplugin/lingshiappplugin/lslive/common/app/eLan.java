package com.quanevan.appplugin.lingshiappplugin.lslive.common.app;

/**
 * App languages: simplified Chinese, traditional Chinese, English, Japanese.
 */
public enum eLan {
    ch,
    cht,
    en,
    jp
}
