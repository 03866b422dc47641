package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard;

import java.io.Serializable;
import java.util.List;

/**
 * One student's answer to a question.
 */
public class SUserAnswer implements Serializable {
    public String userId;
    public String nickname;
    public List<String> userAnswer;
    public boolean correct;
    public int flowers;
    public String duration;
}
