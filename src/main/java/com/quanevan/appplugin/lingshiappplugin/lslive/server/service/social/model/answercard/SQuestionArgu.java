package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard;

import java.io.Serializable;
import java.util.List;

/**
 * An answer card question: created by the teacher, also the question a student receives.
 */
public class SQuestionArgu implements Serializable {
    public String questionId;
    public String roomId;
    public eQuestionType questionType;
    public List<String> answer;
    public List<Option> items;
}
