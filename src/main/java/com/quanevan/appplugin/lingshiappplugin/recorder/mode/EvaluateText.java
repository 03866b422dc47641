package com.quanevan.appplugin.lingshiappplugin.recorder.mode;

import java.util.Map;

/**
 * 一页的评测内容, 由Flutter传入的JSON解析
 */
public class EvaluateText {
    private String text;
    private String evaluateText;
    private String category;
    private Map<String, String> evaluateParam;

    public String getText() {
        return text;
    }

    public String getEvaluateText() {
        return evaluateText;
    }

    public String getCategory() {
        return category;
    }

    public Map<String, String> getEvaluateParam() {
        return evaluateParam;
    }
}
