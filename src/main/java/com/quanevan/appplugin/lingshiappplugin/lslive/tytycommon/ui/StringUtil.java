package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

public class StringUtil {
    /**
     * Mode prefixes that evaluation texts may start with (see EvaluateUtils).
     */
    private static final String[] PREFIXES = {"words::", "syllable::"};

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The text without a leading evaluation mode prefix (matched ignoring case); null stays null.
     */
    public static String removePrefix(String text) {
        if (text == null) {
            return null;
        }
        for (String prefix : PREFIXES) {
            if (text.regionMatches(true, 0, prefix, 0, prefix.length())) {
                return text.substring(prefix.length());
            }
        }
        return text;
    }
}
