/*
 * Maps a bold flag or a style name to one of two font asset paths, which FontUtils uses both to
 * load the font and as its cache key.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils;

public enum FontStyle {
    BOLD("fonts/ResourceHanRoundedCN-Medium.ttf"),
   NORMAL("fonts/ResourceHanRoundedCN-Regular.ttf");

    private final String fontPath;

    FontStyle(String fontPath) {
        this.fontPath = fontPath;
    }

    public String getFontPath() {
        return fontPath;
    }

    public static FontStyle getStyle(boolean isBold) {
        return isBold ? BOLD : NORMAL;
    }

    /**
     * Case is ignored and unknown names give NORMAL, but a null value throws from toUpperCase
     * before the catch is reached.
     */
    public static FontStyle fromString(String value) {
        try {
            return FontStyle.valueOf(value.toUpperCase());
        } catch (IllegalArgumentException e) {
            return NORMAL;
        }
    }
}
