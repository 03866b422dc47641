package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;

/**
 * Versions of the theme packages installed for one language and theme colour; ThemeLocalVar
 * stores one per language as JSON.
 */
public class LanLocalVar {
    public String themeColor;
    public eLan lan;
    public int mainVersion;
    public int picVersion;
    public int textVersion;

    public LanLocalVar(String themeColor, eLan lan) {
        this.themeColor = themeColor;
        this.lan = lan;
    }

    @Override
    public String toString() {
        return String.format("{themeColor:%s, lan:%s, main:%d, pic:%d, text:%d}", themeColor, lan, mainVersion, picVersion, textVersion);
    }
}
