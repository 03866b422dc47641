package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader;

/**
 * The skin layers SkinManager looks resources up in (text first, then image, then base).
 */
public enum eTheme {
    eBase,
    eTextTheme,
    eImageTheme
}
