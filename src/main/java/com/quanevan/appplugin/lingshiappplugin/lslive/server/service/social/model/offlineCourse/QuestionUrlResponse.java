package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import java.util.List;

public class QuestionUrlResponse extends ServiceResponse {
    private List<Gate> gates;

    public List<Gate> getGates() {
        return gates;
    }

    /**
     * One gate of a word pass or word game, opened as a web page.
     */
    public static class Gate {
        private String wordQuestionUrl;

        public String getWordQuestionUrl() {
            return wordQuestionUrl;
        }
    }
}
