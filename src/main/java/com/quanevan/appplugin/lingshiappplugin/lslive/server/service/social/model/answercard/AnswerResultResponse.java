package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import java.util.List;

/**
 * Results of a question: every answer, the right answer and how many got it right.
 */
public class AnswerResultResponse extends ServiceResponse {
    public List<SUserAnswer> userListAnswer;
    public List<String> rightAnswer;
    public int totalSubmit;
    public int rightAnswerNumbers;
    public eQuestionType questionType;
}
