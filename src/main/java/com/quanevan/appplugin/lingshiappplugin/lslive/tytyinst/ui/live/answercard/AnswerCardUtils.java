package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps answer options between the values sent to the server ("A".."G", "right", "wrong", see
 * AnswerOptionsView) and the text shown to the user (letters as they are, judgement as marks).
 */
public class AnswerCardUtils {
    private static final String ORIGIN_RIGHT = "right";
    private static final String ORIGIN_WRONG = "wrong";
    private static final String SHOW_RIGHT = "√";
    private static final String SHOW_WRONG = "×";

    // Shown text of one option.
    public static String getOptions(String origin) {
        if (ORIGIN_RIGHT.equals(origin)) {
            return SHOW_RIGHT;
        } else if (ORIGIN_WRONG.equals(origin)) {
            return SHOW_WRONG;
        }
        return origin;
    }

    public static List<String> getOptions(List<String> origins) {
        List<String> shown = new ArrayList<>();
        if (origins != null) {
            for (String origin : origins) {
                shown.add(getOptions(origin));
            }
        }
        return shown;
    }

    // Server value of one option, from its shown text.
    public static String getOriginOption(String shown) {
        if (SHOW_RIGHT.equals(shown)) {
            return ORIGIN_RIGHT;
        } else if (SHOW_WRONG.equals(shown)) {
            return ORIGIN_WRONG;
        }
        return shown;
    }

    public static List<String> getOriginOptions(List<String> shown) {
        List<String> origins = new ArrayList<>();
        if (shown != null) {
            for (String s : shown) {
                origins.add(getOriginOption(s));
            }
        }
        return origins;
    }

    // The options as one line of shown text, e.g. "A,C".
    public static String getOptionStr(List<String> options) {
        StringBuilder sb = new StringBuilder();
        if (options != null) {
            for (String option : options) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(getOptions(option));
            }
        }
        return sb.toString();
    }
}
