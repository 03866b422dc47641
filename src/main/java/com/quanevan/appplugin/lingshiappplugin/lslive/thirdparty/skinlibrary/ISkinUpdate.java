package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary;

/**
 * Told by SkinManager when the skin changes, so it can re-apply its skin items.
 */
public interface ISkinUpdate {
    void onThemeUpdate();
}
