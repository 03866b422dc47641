package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.util.List;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class RelatedLessonResponse extends ServiceResponse {

    public List<RelatedLesson> lessons;
}
