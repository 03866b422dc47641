package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard;

public class gson_SQuestionArgu {
    public SQuestionArgu QuestionArgu;
}
