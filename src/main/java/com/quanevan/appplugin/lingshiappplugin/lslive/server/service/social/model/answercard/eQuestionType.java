package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard;

public enum eQuestionType {
    judgement,
    multipleChoice,
    singleChoice;
}
