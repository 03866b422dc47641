package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

public class ExerciseCategory implements Serializable {
    public String id;
    public String name;
    public String title;
}
