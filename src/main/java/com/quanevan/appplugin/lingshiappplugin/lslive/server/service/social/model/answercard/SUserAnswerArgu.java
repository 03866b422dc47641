package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard;

import java.util.List;

public class SUserAnswerArgu {
    public String questionId;
    public List<String> userAnswer;
}
