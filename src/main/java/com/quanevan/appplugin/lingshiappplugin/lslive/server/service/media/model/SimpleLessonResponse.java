package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.util.ArrayList;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class SimpleLessonResponse extends ServiceResponse {
    public ArrayList<SSimpleLesson> simpleLessons;
}
