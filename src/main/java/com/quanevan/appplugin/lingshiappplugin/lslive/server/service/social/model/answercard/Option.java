package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard;

import java.io.Serializable;

public class Option implements Serializable {
    public String option;
}
